/*
 * A query form with name, ID card, phone and verification-code fields, plus an agreement toggle
 * whose selected state stands for acceptance. The get-code button starts a 60-second countdown
 * that makes the button unclickable and shows the seconds left. The assess button checks the
 * fields in order and shows a toast for the first failure. The timer is created once in onCreate
 * and cancelled in onDestroy.
 */
package com.calnelin.dadloan.ui.blacklist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.ui.BaseActivity;
import com.calnelin.dadloan.utils.HideInputUtils;

public class DemandBlackActivity extends BaseActivity {

    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.card_et)
    EditText cardEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.get_code)
    Button getCode;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.agree_iv)
    ImageView agreeIv;

    private MyCountDownTimer countDownTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demand_blacklist, "查网贷黑名单",1);
        ButterKnife.bind(this);
        // The agreement starts out accepted, and the assess check reads this selected state.
        agreeIv.setSelected(true);
        if (countDownTimer==null){
            // 60000 ms with 1000 ms ticks gives a countdown of about 60 seconds, with the label
            // updated once per second.
            countDownTimer=new MyCountDownTimer(60000,1000);
        }
    }

    @OnClick({R.id.phone_et, R.id.get_code, R.id.code_et, R.id.agree_iv, R.id.assess})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // From the first onTick the button is unclickable, so taps during the countdown no
                // longer reach this case.
                countDownTimer.start();
                break;
            case R.id.agree_iv:
                if (agreeIv.isSelected()) {
                    agreeIv.setSelected(false);
                } else {
                    agreeIv.setSelected(true);
                }
                break;
            case R.id.assess:
                // The checks stop at the first failure. Lengths are counted without trimming: an
                // ID card must be 15 to 19 characters, so 18 passes and 14 fails, and a phone must
                // be at least 10 characters.
                if (nameEt.getText().toString().isEmpty()){
                    showToast("姓名不能为空");
                }else if (cardEt.getText().toString().isEmpty()){
                    showToast("身份证号不能为空");
                }else if (cardEt.getText().toString().length()<15||cardEt.getText().toString().length()>19){
                    showToast("请输入正确的身份证号");
                }else if (phoneEt.getText().toString().isEmpty()){
                    showToast("手机号不能为空");
                }else if (phoneEt.getText().toString().length()<10){
                    showToast("请输入正确的手机号");
                }else if (codeEt.getText().toString().isEmpty()){
                    showToast("验证码不能为空");
                }else if (!agreeIv.isSelected()){
                    showToast("请先同意用户协议及隐私说明");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks, so onTick no longer writes to the button once the
        // activity is gone.
        countDownTimer.cancel();
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideSoftKeyBoard(v, ev)) {
                HideInputUtils.hideSoftKeyBoard(v.getWindowToken(), DemandBlackActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * An inner class, so the ticks update the enclosing activity's getCode button directly.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCode.setClickable(false);
            // Integer division drops the fraction, so 59400 ms left shows as "59s".
            getCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            getCode.setText("重新获取验证码");
            // Clicks come back only when the countdown completes, not while it is running.
            getCode.setClickable(true);
        }
    }
}
