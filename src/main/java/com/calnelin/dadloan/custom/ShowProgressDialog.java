/*
 * A progress dialog using the ProgressDialog style and the dialog_view layout, drawn at 90%
 * opacity. Neither a touch outside nor the standard cancel path closes it. setContent writes a
 * message into its text view, and the back key dismisses it.
 */
package com.calnelin.dadloan.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnelin.dadloan.R;

public class ShowProgressDialog extends Dialog {
	private String content;
	public ShowProgressDialog(Context context) {
		super(context, R.style.ProgressDialog);
		initView();
	}
	
	/**
	 * This works at any time after construction, because initView sets the content view in the
	 * constructor, so tvcontent can be found.
	 */
	public void setContent(String content) {
		this.content = content;
		// 提示内容
		TextView textView = (TextView) findViewById(R.id.tvcontent);
		textView.setText(content);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(isShowing()) {
				dismiss();
			}
			break;
			default:
			break;
		}
		// Every key is reported as handled, so back closes the dialog only through the branch
		// above.
		return true;
	}
	
	private void initView() {
		setContentView(R.layout.dialog_view);
		setCanceledOnTouchOutside(false);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.alpha = 0.9f;
		window.setAttributes(params);
		setCancelable(false);
	}
}
