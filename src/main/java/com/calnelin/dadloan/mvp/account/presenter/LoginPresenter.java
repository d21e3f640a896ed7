/*
 * Logs a user in: appLogin puts the phone number under the key mobile and the password under pwd,
 * then hands them to OkGoUtils.okGoPost with the context and the OkGoCallBack given at
 * construction, so that callback receives the result.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.model.LoginModel;
import com.calnelin.dadloan.utils.OkGoUtils;

/**
 * presenter层 登陆接口
 */

public class LoginPresenter implements LoginModel {

    //创建callBack
    private OkGoCallBack callBack;
    //私有通用Context
    private Context context;


    //构造方法
    public LoginPresenter(Context context, OkGoCallBack callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void appLogin(String mobel, String pwd) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobel);
        params.put("pwd", pwd);

        OkGoUtils.okGoPost(context, "https://loan-api.example/1.0/accountV2/Login", params, callBack);
    }
}
