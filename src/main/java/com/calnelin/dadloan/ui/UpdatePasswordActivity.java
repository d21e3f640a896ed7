/*
 * Lets a logged-in user change their password. ButterKnife binds the three password fields, and
 * onCreate reads the session ID from shared preferences. Tapping the confirm button runs
 * checkFindPsw, which fills the newPsw, oldPsw and newPswAgain fields that the submit call then
 * sends, so it must run before the presenter is called. The presenter answers through the
 * UpdatePasswordView callbacks appUpSuccess, httpStatusError and hideLoading. Any touch outside
 * the focused field may dismiss the soft keyboard.
 */
package com.calnelin.dadloan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.R;
import com.calnelin.dadloan.mvp.account.entity.UpdatePassword;
import com.calnelin.dadloan.mvp.account.iview.UpdatePasswordView;
import com.calnelin.dadloan.mvp.account.model.UpdatePasswordModel;
import com.calnelin.dadloan.mvp.account.presenter.UpdatePassPresenter;
import com.calnelin.dadloan.utils.HideInputUtils;
import com.calnelin.dadloan.utils.SharedPrefsUtil;

/**
 * 重置密码
 * 登陆状态修改密码
 */
public class UpdatePasswordActivity extends BaseActivity implements UpdatePasswordView {
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.et_old_psw)
    EditText etOldPsw;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.et_sure_psw)
    EditText etSurePsw;
    @BindView(R.id.iv_see_old_psd)
    ImageView ivSeeOldPsd;
    @BindView(R.id.iv_see_new_psd)
    ImageView ivSeeNewPsd;
    @BindView(R.id.iv_see_sure_psd)
    ImageView ivSeeSurePsd;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.right_title)
    TextView rightTitle;

    private UpdatePasswordModel updatePasswordModel;
    /**
     * 输入的新密码
     */
    String newPsw = "";
    /**
     * 原密码
     */
    String oldPsw = "";
    /**
     * 重复一下输入的新密码
     */
    String newPswAgain = "";
    /**
     * 本地保存的会话ID
     */
    private String seesionID = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password, "修改密码", "忘记密码", 1);
        ButterKnife.bind(this);
        // The session ID is read once, when the screen is created, and falls back to an empty
        // string when nothing is stored; it is sent unchanged with the request.
        seesionID = SharedPrefsUtil.getValue("SessionId", "");
    }

    /**
     * et_sure_psw, line_sure_psw and et_old_psw are bound here but have no case in the switch, so
     * tapping them does nothing.
     */
    @OnClick({R.id.left_back, R.id.right_title, R.id.iv_see_new_psd, R.id.iv_see_sure_psd, R.id.tv_sure, R.id.iv_see_old_psd,
            R.id.et_sure_psw, R.id.line_sure_psw, R.id.et_old_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back://返回
                backClick();
                break;
            case R.id.right_title://忘记密码
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.iv_see_old_psd://显示和隐藏原密码
                seeText(etOldPsw, ivSeeOldPsd);
                break;
            case R.id.iv_see_new_psd://显示和隐藏新密码
                seeText(etNewPsw, ivSeeNewPsd);
                break;
            case R.id.iv_see_sure_psd://显示和隐藏确认密码
                seeText(etSurePsw, ivSeeSurePsd);
                break;
            case R.id.tv_sure://确定修改密码
                if (checkFindPsw()) {//判断密码的正确性
                    showProgressDialog("正在修改中..");
                    // A new presenter is built on every valid submit and replaces the one held in
                    // updatePasswordModel.
                    updatePasswordModel = new UpdatePassPresenter(this, mContext);
                    // Sends the values checkFindPsw has just stored; hideLoading closes the
                    // progress dialog shown above.
                    updatePasswordModel.upPassward(seesionID, oldPsw, newPsw, newPswAgain);
                }
                break;
        }
    }

    /**
     * 判断密码的正确性
     */
    private boolean checkFindPsw() {
        // The rules run in order and stop at the first failure, so only one toast is shown.
        // Lengths are counted after trim and must be 6 to 18 inclusive, so "12345" fails and
        // "123456" passes. Two blank fields are equal, so leaving both empty shows the
        // same-password toast rather than the length toast.
        boolean right = false;
        newPsw = etNewPsw.getText().toString().trim();
        oldPsw = etOldPsw.getText().toString().trim();
        newPswAgain = etSurePsw.getText().toString().trim();
        if (oldPsw.equals(newPsw)) {
            showToast("新密码与原密码不能相同，请重新输入");
        } else if (oldPsw.equals("") || oldPsw.length() < 6 || oldPsw.length() > 18) {
            showToast(getString(R.string.login_register_toast_3));
        } else if (newPsw.equals("") || newPsw.length() < 6 || newPsw.length() > 18) {
            showToast(getString(R.string.login_register_toast_3));
        } else if (!newPswAgain.equals(newPsw)) {
            showToast("两次密码输入不一致,请重新输入");
        } else {
            right = true;
        }
        return right;
    }

    /**
     * 显示和隐藏密码框内的明文
     */
    private void seeText(EditText editText, ImageView tvSeeImages) {
        // Toggles this field between masked and plain text, by its own state, and swaps the icon
        // to match. ic_see is shown while the text is masked.
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            //隐藏明文
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            tvSeeImages.setImageResource(R.mipmap.ic_see);
        } else {
            // Any transformation other than HideReturns counts as hidden, so the first tap on a
            // masked field reveals its text.
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            tvSeeImages.setImageResource(R.mipmap.ic_eye);
        }
    }

    /**
     * 修改密码返回的结果
     */
    @Override
    public void appUpSuccess(UpdatePassword model) {
        // A status of 1 means success: the server's message is shown and the screen closes. Any
        // other status shows the message and keeps the entered values for another try.
        if (model.getStatus() == 1) {
            showToast(model.getMessage());
            finish();
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请检查网络");
    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. HideInputUtils decides from the focused view and the touch
        // point whether to hide the keyboard, and the event is always passed on so that normal
        // click handling still runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (HideInputUtils.isShouldHideSoftKeyBoard(v, ev)) {
                HideInputUtils.hideSoftKeyBoard(v.getWindowToken(), UpdatePasswordActivity.this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
