/*
 * Asks the server to send a code to a mobile number and picks the endpoint by type: 0 for
 * registration, 1 for password recovery. sendCode posts the mobile number to the chosen URL and
 * parses the reply with Gson into SendCode for the SendCodeView. It then hides the loading
 * indicator. Errors hide the indicator and report an HTTP status error.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.SendCode;
import com.calnelin.dadloan.mvp.account.iview.SendCodeView;
import com.calnelin.dadloan.mvp.account.model.SendCodeModel;

import okhttp3.Call;
import okhttp3.Response;

public class SendCodePresenter implements SendCodeModel {

    private Context context;
    public String TAG=getClass().getSimpleName();
    private SendCodeView sendCodeView;
    /**
     * url is a field, not a local, so it keeps the endpoint chosen by the most recent sendCode
     * call.
     */
    private String url="";

    public SendCodePresenter(SendCodeView sendCodeView, Context context) {
        this.sendCodeView = sendCodeView;
        this.context = context;
    }

    @Override
    public void sendCode(String moble, int type) {
        HttpParams params=new HttpParams();
        // Both endpoints take the same single Mobile parameter. Only the URL differs between the
        // two types.
        params.put("Mobile",moble);
        switch (type){
            /**
             * 0：注册
              */
            case 0:
                url="https://service.lender.example/1.0/accountV2/SendRegVCode";
                break;
            /**
             * 1：找回密码
             */
            case 1:
                url="https://service.lender.example/1.0/accountV2/SendFindVCode";
                break;
            default:break;




        }
        // url is read here, after the switch has run, so the POST goes to the endpoint the switch
        // picked for this type.
        OkGo.<String>post(url)
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Gson gson=new Gson();
                        SendCode data = gson.fromJson(s, SendCode.class);
                        // The parsed reply goes to the view before hideLoading, and no check of
                        // its contents is made in this presenter.
                        sendCodeView.appSendCodeSuccess(data);
                        sendCodeView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        sendCodeView.hideLoading();
                        sendCodeView.httpStatusError();
                    }
                });



    }



}
