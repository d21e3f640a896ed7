/*
 * Runs the phone-and-password sign-in screen: tapping login validates the fields, then hands them
 * to a LoginPresenter, which answers through the OkGoCallBack methods. On a status of 1, onSucceed
 * saves the returned profile and session fields to SharedPrefsUtil and closes the screen. Any
 * other status only shows the server message. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy, so a successful RegisterMessage from the register flow also closes it.
 * Each onResume refills the phone field from the stored "Mobile" value.
 */
package com.calnelin.dadloan.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.message.RegisterMessage;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.entity.Login;
import com.calnelin.dadloan.mvp.account.model.LoginModel;
import com.calnelin.dadloan.mvp.account.presenter.LoginPresenter;
import com.calnelin.dadloan.utils.PostCountUtil;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements OkGoCallBack {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    Unbinder unbinder;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sure_psw)
    EditText etSurePsw;
    @BindView(R.id.iv_see_sure_psd)
    ImageView ivSeeSurePsd;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Filled by checkLogin from the trimmed field text and read by the login branch when it calls
     * appLogin, so they always hold the values that passed validation.
     */
    private String phoneString = "";
    private String psdString = "";
    /**
     * True while the password is shown as plain text; each tap on the eye icon flips it together
     * with the input type and icon.
     */
    private boolean eyeOpen = false;
    /**
     * Replaced by a new LoginPresenter on every valid login tap; this activity is passed as the
     * callback.
     */
    private LoginModel loginModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login, "登录", 1);
        SharedPrefsUtil.getValue("Mobile", "");
        PostCountUtil.postCount("", 5, LoginActivity.this);
        ButterKnife.bind(this);
        // Needed for registerSucceed to receive RegisterMessage events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * et_sure_psw and line_sure_psw are bound here but have no case in the switch, so clicks on
     * them do nothing.
     */
    @OnClick({R.id.left_back, R.id.iv_see_sure_psd, R.id.et_sure_psw, R.id.line_sure_psw, R.id.tv_forget_psw, R.id.tv_login,
            R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.iv_see_sure_psd:
                // When the password is visible, revert to masked input with the ic_see icon;
                // otherwise switch to a visible-password input with the ic_eye icon.
                if (eyeOpen) {
                    etSurePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivSeeSurePsd.setImageResource(R.mipmap.ic_see);
                    eyeOpen = false;
                } else {
                    etSurePsw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivSeeSurePsd.setImageResource(R.mipmap.ic_eye);
                    eyeOpen = true;
                }
                break;
            case R.id.tv_forget_psw:
                startAct(ForgetPasswordActivity.class);
                // Finishing here means going back from the forgot-password screen does not return
                // to this login screen.
                finish();
                break;
            case R.id.tv_login:
                // checkLogin must run first because it stores the trimmed values that appLogin
                // sends. The progress dialog opened here is closed through the presenter's
                // hideProgress callback.
                if (checkLogin()) {
                    showProgressDialog("正在登录中..");
                    loginModel = new LoginPresenter(mContext, this);
                    loginModel.appLogin(phoneString, psdString);
                }
                break;
            case R.id.tv_register:
                startAct(RegisterActivity.class);
                break;
        }
    }

    /**
     * Returns true only when the trimmed phone is 10 to 12 characters and the trimmed password is
     * 6 to 18 characters; otherwise it shows the toast for the first failing rule. For example, an
     * 11-character phone with a 5-character password fails on the password rule.
     */
    private boolean checkLogin() {
        boolean isCheck = false;
        phoneString = etPhone.getText().toString().trim();
        psdString = etSurePsw.getText().toString().trim();
        if (phoneString.length() < 10 || phoneString.length() > 12) {
            showToast(getString(R.string.login_register_toast_1));
        } else if (psdString.equals("") || psdString.length() < 6 || psdString.length() > 18) {
            showToast(getString(R.string.login_register_toast_3));
        } else {
            isCheck = true;
        }
        return isCheck;
    }


    /**
     * Closes the login screen once registration reports success, so the user is not sent back to a
     * login form after registering.
     */
    @Subscribe
    public void registerSucceed(RegisterMessage registerMessage) {
        if (registerMessage.isRegistered()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登录");
        MobclickAgent.onResume(this);//友盟
        // Runs on every resume, not only on creation, so a mobile number saved while another
        // screen was open appears when the user returns.
        initValues();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登录");
        MobclickAgent.onPause(this);//友盟
    }

    /**
     * Method to initialize the values
     *
     */
    private void initValues() {
        // The phone field is left untouched when no "Mobile" value is stored.
        if (SharedPrefsUtil.getValue("Mobile", null) != null) {
            etPhone.setText(SharedPrefsUtil.getValue("Mobile", null));
            etPhone.requestFocus();

        }
    }

    /**
     * Parses the raw response as a Login object, ignoring requestUrl. Status 1 stores the avatar,
     * mobile, session id and nickname, sets the refresh flag, hides the keyboard and closes the
     * screen.
     */
    @Override
    public void onSucceed(String requestUrl, String msg) {
        Gson gson = new Gson();
        Login model = gson.fromJson(msg, Login.class);
        if (model.getStatus() == 1) {//登录成功
            SharedPrefsUtil.putValue("avatar", model.getInnerData().getAvatar());
            SharedPrefsUtil.putValue("Mobile", model.getInnerData().getMobile());
            SharedPrefsUtil.putValue("SessionId", model.getInnerData().getSessionId());
            SharedPrefsUtil.putValue("userName", model.getInnerData().getNickName());
            SharedPrefsUtil.putValue("Need_Refresh", true);
            hideKeyboard(etSurePsw);
            finish();
            showToast(model.getMessage());
        } else {
            showToast(model.getMessage());
        }
    }

    @Override
    public void onFailed() {
        showToast("网络错误,请稍后重试");
    }

    /**
     * Closes the dialog opened in the login branch; the presenter calls this whether the request
     * succeeded or failed.
     */
    @Override
    public void hideProgress() {
        hideShowProgress();
    }
}
