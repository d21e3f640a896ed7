/*
 * Registers a new account from a phone number, an SMS code and a password. Tapping the code button
 * checks the phone number, starts a countdown on that button and asks SendCodePresenter to send
 * the code; a refused send resets the button and stops the countdown. Tapping confirm checks all
 * three fields and passes them to RegisterPresenter, together with the Umeng channel read from the
 * manifest meta-data and the app name. On success the session id and mobile are saved through
 * SharedPrefsUtil, a RegisterMessage is posted on EventBus and the activity finishes.
 */
package com.calnelin.dadloan.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnelin.dadloan.Api;
import com.calnelin.dadloan.R;
import com.calnelin.dadloan.custom.CountDownButton;
import com.calnelin.dadloan.message.RegisterMessage;
import com.calnelin.dadloan.mvp.account.entity.Register;
import com.calnelin.dadloan.mvp.account.entity.SendCode;
import com.calnelin.dadloan.mvp.account.iview.RegisterView;
import com.calnelin.dadloan.mvp.account.iview.SendCodeView;
import com.calnelin.dadloan.mvp.account.model.RegisterModel;
import com.calnelin.dadloan.mvp.account.model.SendCodeModel;
import com.calnelin.dadloan.mvp.account.presenter.RegisterPresenter;
import com.calnelin.dadloan.mvp.account.presenter.SendCodePresenter;
import com.calnelin.dadloan.utils.PostCountUtil;
import com.calnelin.dadloan.utils.SharedPrefsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements SendCodeView, RegisterView {

    /**
     * A new presenter is created on each confirm tap that passes CheckRegister.
     */
    private RegisterModel registerModel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.tv_code_get)
    TextView tvCodeGet;
    /**
     * Trimmed copies of the inputs, refreshed by allHasDone and CheckRegister and then read by the
     * send and register calls.
     */
    private String et_phone = "";
    private String et_code = "";
    private String et_psd = "";
    private SendCodeModel sendCodeModel;
    /**
     * Replaced by every countDownStart; appSendCodeSuccess stops the latest one when the send is
     * refused.
     */
    CountDownButton helper;
    private int CountDownNumber = 60;
    @BindView(R.id.left_back)
    ImageButton leftBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.iv_see_new_psd)
    ImageView ivSeeNewPsd;
    private Handler handler = new Handler();
    /**
     * True while the password is shown as plain text; flipped by the eye icon.
     */
    private boolean eyeOpen = false;
    /**
     * Both are filled in onCreate and sent with every register request.
     */
    private String channelID="";
    private String appName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register, "注册", 1);
        ButterKnife.bind(RegisterActivity.this);
        PostCountUtil.postCount("", 6,this);
        // channelID is null when the package lookup gives no meta-data, and the text "null" when
        // UMENG_CHANNEL is absent; either is sent as is.
        channelID=getChannelName(this);
        appName=getResources().getString(R.string.app_name);

    }


    @OnClick({R.id.left_back, R.id.et_phone, R.id.et_code, R.id.tv_code_get, R.id.et_new_psw, R.id.tv_sure, R.id.iv_see_new_psd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                backClick();
                break;
            case R.id.tv_code_get:
                //验证数据填写是否正确
                if (allHasDone()) {
                    requestSendSms();
                }
                break;
            case R.id.iv_see_new_psd: //控制密码显示的隐藏
                // PasswordTransformationMethod masks the text and HideReturnsTransformationMethod
                // shows it; the icon changes with the state.
                if (this.eyeOpen) {
                    etNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSeeNewPsd.setImageResource(R.mipmap.ic_see);
                    eyeOpen = false;
                } else {
                    etNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSeeNewPsd.setImageResource(R.mipmap.ic_eye);
                    eyeOpen = true;
                }
                break;
            case R.id.tv_sure:
                // Only a full pass of CheckRegister shows the dialog and starts the request; on
                // failure CheckRegister has already shown the reason.
                if (CheckRegister()) {
                    showProgressDialog("正在注册中..");
                    registerModel = new RegisterPresenter(RegisterActivity.this, mContext);
                    registerModel.appRegister(et_phone, et_psd, et_code, channelID, appName);
                }
                Log.d("SSSSSSSSSSSSSSSSSSSS",channelID+"+++++++++++++++++++++++++++"+appName);
                break;
        }
    }

    /**
     * Checks only the phone number and stores the trimmed text in et_phone for requestSendSms.
     */
    private boolean allHasDone() {
        boolean validity = true;
        et_phone = etPhone.getText().toString().trim();
        //验证手机号填写是否正确
        if (!et_phone.matches("(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[57])[0-9]{8}$")) {
            showToast("请输入正确的手机号");
            validity = false;
        }
        return validity;
    }

    //发送短信验证
    private void requestSendSms() {
        //开始计时动画
        countDownStart();
        // The countdown starts before the request, so helper already exists if appSendCodeSuccess
        // has to stop it.
        showProgressDialog("正在发送中..");
        sendCodeModel = new SendCodePresenter(RegisterActivity.this, mContext);
        sendCodeModel.sendCode(et_phone, 0);
    }

    private void countDownStart() {
        helper = new CountDownButton(tvCodeGet,
                getResources().getString(R.string.login_register_code_get_remain),
                CountDownNumber, 1);
        helper.setOnFinishListener(new CountDownButton.OnFinishListener() {
            @Override
            public void finish() {
                // When the countdown ends, the button text goes back to the
                // login_register_code_get string.
                tvCodeGet.setText(getResources().getString(R.string.login_register_code_get));
            }
        });
        helper.start();
    }


    @Override
    public void appSendCodeSuccess(SendCode code) {
        // Status 1 only shows the server message; any other status also resets the button text and
        // stops the running countdown.
        if (code.getStatus() == 1) {
            showToast(code.getMessage());
        } else {
            showToast(code.getMessage());
            tvCodeGet.setText("点此获取");
            helper.stop();
        }
    }

    @Override
    public void appRegisterSuccess(Register register) {
        // On status 1 the session id and mobile are saved before the RegisterMessage is posted and
        // the screen finishes; any other status only shows the message and keeps the form.
        if (register.getStatus() == 1) {
            String mobile = register.getInnerData().getMobile();
            showToast(register.getMessage());
            HashMap<String, String> map = new HashMap<>();
            map.put("phone", mobile);
            MobclickAgent.onEvent(mContext, Api.UAPP_REGISTER_ID, map);
            SharedPrefsUtil.putValue("SessionId", register.getInnerData().getSessionId());
            SharedPrefsUtil.putValue("Mobile", register.getInnerData().getMobile());
            EventBus.getDefault().post(new RegisterMessage(true));
            finish();
        } else {
            showToast(register.getMessage());
        }
    }

    /**
     * Checks in order and stops at the first failure with one toast: phone pattern, then a code
     * that is non-empty and at most 8 characters, then a password of 6 to 18 characters after
     * trimming; a 5-character password fails with login_register_toast_3.
     */
    private boolean CheckRegister() {
        boolean types = false;
        et_phone = etPhone.getText().toString().trim();
        et_code = etCode.getText().toString().trim();
        et_psd = etNewPsw.getText().toString().trim();
        //验证手机号填写是否正确
        if (!et_phone.matches("(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[57])[0-9]{8}$")) {
            showToast(getString(R.string.login_register_toast_1));
        } else if (et_code.equals("") || (et_code.length() > 8)) {
            showToast(getString(R.string.login_register_toast_2));
        } else if (et_psd.equals("") || (et_psd.length() < 6) || (et_psd.length() > 18)) {
            showToast(getString(R.string.login_register_toast_3));
        } else {
            types = true;
        }
        return types;
    }

    @Override
    public void httpStatusError() {
        showToast("网络错误,请稍后重试");

    }

    @Override
    public void hideLoading() {
        hideShowProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("注册界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("注册界面");
        MobclickAgent.onPause(this);
    }


    // 获取渠道名
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo,因为友盟设置的meta-data是在application标签中，
                // 而不是某个activity标签中，所以用ApplicationInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }


    //获取meta-data中的数据
    public static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenation turns any stored type into text, so an integer meta-data
                        // value 5 becomes "5".
                        resultData = "" + applicationInfo.metaData.get(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return resultData;
    }
}
