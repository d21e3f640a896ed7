/*
 * Runs a countdown on a TextView. start disables the view and starts a CountDownTimer whose ticks
 * rewrite the text as the initial text, the remaining seconds and a unit string. onFinish
 * re-enables the view, restores the initial text and notifies the optional listener.
 */
package com.calnelin.dadloan.custom;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.utils.App;

public class CountDownButton {

	private OnFinishListener listener;

	private TextView button;

	private CountDownTimer countDownTimer;

	/**
	 * 
	 * @param button
	 *            计时的按钮
	 * @param buttonInitString
	 *            按钮的初始文字，如“获取验证码”
	 * @param countSecond
	 *            计时时间，单位：秒
	 * @param countInterval
	 *            计时间隔，单位：秒
	 */
	public CountDownButton(final TextView button, final String buttonInitString, int countSecond,
			int countInterval) {
		this.button = button;
		// The total is countSecond * 1000 ms, so 60 gives 60000 ms. The tick interval is 10 ms
		// shorter than countInterval seconds, so 1 gives 990 ms.
		this.countDownTimer = new CountDownTimer(countSecond * 1000,
				countInterval * 1000 - 10) {
			// 第一个参数，总的倒计时时间，第二个参数倒计时时间间隔
			@Override
			public void onTick(long millisUntilFinished) {
				// Adding 15 ms before the integer division rounds a slightly early tick up: 58995
				// ms becomes 59010 / 1000 = 59, not 58.
				button.setText(buttonInitString +(15 + millisUntilFinished) / 1000 +App.getInstance().getResources().getString(R.string.unit_second));

			}

			@Override
			public void onFinish() {
				button.setEnabled(true);
				button.setText(buttonInitString);
				if (listener != null) {
					listener.finish();
				}
			}

		};
	}

	public void start() {
		button.setEnabled(false);
		countDownTimer.start();
	}

	/**
	 * cancel does not call onFinish, so the text keeps its last tick value and the listener is not
	 * notified.
	 */
	public void stop() {
		button.setEnabled(true);

		countDownTimer.cancel();
	}

	public void setOnFinishListener(OnFinishListener listener) {
		this.listener = listener;
	}

	public interface OnFinishListener {
		void finish();
	}
}
