/*
 * Submits a registration. appRegister posts the mobile number, password, verification code,
 * channel and app name as request parameters. It parses the reply with Gson into Register, passes
 * it to RegisterView, and then hides the loading indicator. Network or HTTP errors hide the
 * indicator and then report an HTTP status error.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.Register;
import com.calnelin.dadloan.mvp.account.iview.RegisterView;
import com.calnelin.dadloan.mvp.account.model.RegisterModel;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterPresenter implements RegisterModel {
    private Context context;
    public String TAG=getClass().getSimpleName();
    private RegisterView registerView;

    public RegisterPresenter(RegisterView registerView, Context context) {
        this.registerView = registerView;
        this.context = context;
    }

    @Override
    public void appRegister(String mobel, String pwd, String code, String channel, String appName) {
        HttpParams params=new HttpParams();
        // The server-side parameter names are capitalised, and the argument mobel fills the Mobile
        // field. Renaming these keys changes what the server receives.
        params.put("Mobile",mobel);
        params.put("Pwd",pwd);
        params.put("VCode",code);
        params.put("Channel",channel);
        params.put("App",appName);
        // POST sends the parameters in the request body rather than the URL, which keeps the
        // password out of the query string.
        OkGo.<String>post("https://service.lender.example/1.0/accountV2/Register")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Gson gson=new Gson();
                        // The view receives the parsed reply whatever it contains. Deciding
                        // whether registration actually succeeded is left to appRegisterSuccess.
                        Register data = gson.fromJson(s, Register.class);
                        registerView.appRegisterSuccess(data);
                        registerView.hideLoading();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // hideLoading runs before httpStatusError, so the error is shown with the
                        // indicator already gone.
                        registerView.hideLoading();
                        registerView.httpStatusError();
                    }
                });
    }


}
