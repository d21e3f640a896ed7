/*
 * Resets a password by phone number: the user asks for an SMS code, enters it with a new password
 * typed twice, and submits. A code request first checks the phone with allHasDone, then starts a
 * countdown on the code button and sends the request through a SendCodePresenter. Submitting runs
 * checkFindPsw, which reads and validates all four inputs into fields, and then sends them through
 * a FindPwPresenter. findPwSuccess moves to the login screen on status 1. The eye icons switch
 * each password box between masked and plain text.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CountDownButton;
import com.calnelin.dadloan.mvp.account.entity.FindPassWord;
import com.calnelin.dadloan.mvp.account.entity.SendCode;
import com.calnelin.dadloan.mvp.account.iview.FindPasswordView;
import com.calnelin.dadloan.mvp.account.iview.SendCodeView;
import com.calnelin.dadloan.mvp.account.model.FindPasswordModel;
import com.calnelin.dadloan.mvp.account.model.SendCodeModel;
import com.calnelin.dadloan.mvp.account.presenter.FindPwPresenter;
import com.calnelin.dadloan.mvp.account.presenter.SendCodePresenter;

/**
 * 更改密码
 */
public class ForgetPasswordActivity extends BaseActivity implements FindPasswordView, SendCodeView {

    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.iv_see_new_psd)
    ImageView ivSeeNewPsd;
    @BindView(R.id.et_sure_psw)
    EditText etSurePsw;
    @BindView(R.id.iv_see_sure_psd)
    ImageView ivSeeSurePsd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Filled by allHasDone and checkFindPsw from the inputs; sendCode and upPassward read these
     * fields, so validation has to run first.
     */
    private String phone = "";
    private String code = "";
    private String psd = "";
    private String psdSure = "";
    private FindPasswordModel findPasswordModel;
    private SendCodeModel sendCodeModel;

    /**
     * Created anew by each countDownStart, and stopped by appSendCodeSuccess when sending fails.
     */
    private CountDownButton helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password, "忘记密码", 1);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.left_back, R.id.tv_code_get, R.id.iv_see_new_psd, R.id.iv_see_sure_psd, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            // A code is requested, and the countdown started, only once the phone passes the
            // format check.
            case R.id.tv_code_get:
                //请求验证码
                if (allHasDone()) {
                    requestSendSms();
                }
                break;
            case R.id.iv_see_new_psd:
                seeText(etNewPsw, ivSeeNewPsd);
                break;
            case R.id.iv_see_sure_psd:
                seeText(etSurePsw, ivSeeSurePsd);
                break;
            case R.id.tv_sure:
                // checkFindPsw refreshes phone, code and both passwords first, so upPassward
                // receives the current inputs.
                if (checkFindPsw()) {
                    showProgressDialog("正在修改中..");
                    findPasswordModel = new FindPwPresenter(this, mContext);
                    findPasswordModel.upPassward(phone, psd, psdSure, code);
                }
                break;
        }
    }

    private void countDownStart() {
        // Shows the remaining-time text from a string resource while counting; the finish listener
        // restores the plain get-code text.
        helper = new CountDownButton(tvCodeGet, getResources().getString(R.string.login_register_code_get_remain),
                60, 1);
        helper.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void finish() {
                tvCodeGet.setText(getResources().getString(R.string.login_register_code_get));
            }
        });
        helper.start();
    }

    private boolean allHasDone() {
        boolean isSuccess = true;
        phone = etPhone.getText().toString().trim();
        // Accepts 11 digits starting with 13x, 15x, 17x, 18x, 145 or 147; e.g. 13812345678 matches
        // and 12812345678 does not. String.matches needs the whole string to match, so the missing
        // ^ changes nothing.
        if (!phone.matches("(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[57])[0-9]{8}$")) {
            isSuccess = false;
            showToast("请输入正确的手机号");
        }
        return isSuccess;
    }

    private void requestSendSms() {
        // The countdown starts before the request is sent, so the button is already counting while
        // the request is in flight.
        countDownStart();
        sendCodeModel = new SendCodePresenter(this, mContext);
        sendCodeModel.sendCode(phone, 1);
        showProgressDialog("正在获取中..");
    }

    /**
     * Checks in order and reports only the first failure: phone format, then a code that is
     * non-empty and at most 8 characters, then each password at 6 to 18 characters. E.g. a
     * 5-character new password fails with toast_3, and the confirm entry is never checked.
     */
    private boolean checkFindPsw() {
        boolean isSuccess = false;
        phone = etPhone.getText().toString().trim();
        code = etCode.getText().toString().trim();
        psd = etNewPsw.getText().toString().trim();
        psdSure = etSurePsw.getText().toString().trim();
        if (!phone.matches("(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[57])[0-9]{8}$")) {
            showToast(getString(R.string.login_register_toast_1));
        } else if (code.equals("") || code.length() > 8) {
            showToast(getString(R.string.login_register_toast_2));
        } else if (psd.equals("") || psd.length() < 6 || psd.length() > 18) {
            showToast(getString(R.string.login_register_toast_3));
        } else if (psdSure.equals("") || psdSure.length() < 6 || psdSure.length() > 18) {
            showToast(getString(R.string.login_register_toast_3));
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }

    //眼睛点击事件
    private void seeText(EditText et, ImageView iv) {
        // Plain text is detected by comparing with the shared HideReturnsTransformationMethod
        // instance; any other state, including the initial one, counts as masked, so the first tap
        // reveals the text.
        if (et.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //隐藏
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv.setImageResource(R.mipmap.ic_see);
        } else {
            //显示
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv.setImageResource(R.mipmap.ic_eye);
        }
    }

    @Override
    public void findPwSuccess(FindPassWord model) {
        // Only status 1 counts as success; any other status just shows the server message and
        // stays on this screen.
        if (model.getStatus() == 1) {
            showToast(model.getMessage());
            startAct(LoginActivity.class);
            finish();
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void appSendCodeSuccess(SendCode code) {
        // On any status other than 1, the countdown is stopped and the button text reset so a new
        // code can be requested.
        if (code.getStatus() == 1) {
            showToast(code.getMessage());
        } else {
            showToast(code.getMessage());
            tvCodeGet.setText("点此获取");
            helper.stop();
        }
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后..");
    }

    /**
     * Closes the progress dialog opened by a code request or a submit.
     */
    @Override
    public void hideLoading() {
        hideShowProgress();
    }
}
