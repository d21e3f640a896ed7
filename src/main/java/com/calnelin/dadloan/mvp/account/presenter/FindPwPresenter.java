/*
 * Resets a password by phone: upPassward posts Mobile, Pwd, ConfirmPwd and VCode through OkGo,
 * logs the raw JSON reply, parses it into FindPassWord and hands it to the FindPasswordView.
 * Nothing here checks that Pwd equals ConfirmPwd or that any field is non-empty; the values are
 * sent as given, and the parsed reply carries the outcome to the view.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.FindPassWord;
import com.calnelin.dadloan.mvp.account.iview.FindPasswordView;
import com.calnelin.dadloan.mvp.account.model.FindPasswordModel;

import okhttp3.Call;
import okhttp3.Response;

public class FindPwPresenter implements FindPasswordModel {
    /**
     * TAG is the simple name of the runtime class, for example FindPwPresenter.
     */
    public String TAG = getClass().getSimpleName();

    private FindPasswordView findPasswordView;

    //上下文对象
    private Context context;

    //构造方法
    public FindPwPresenter(FindPasswordView findPasswordView, Context context) {
        this.findPasswordView = findPasswordView;
        this.context = context;
    }


    @Override
    public void upPassward(String Mobile, String Pwd, String ConfirmPwd, String VCode) {
        //创建参数对象
        HttpParams params = new HttpParams();
        params.put("Mobile", Mobile);
        params.put("Pwd", Pwd);
        params.put("ConfirmPwd", ConfirmPwd);
        params.put("VCode", VCode);

        OkGo.<String>post("https://loan-api.example/1.0/accountV2/FindPwd")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // LogUtils.json prints the raw reply before parsing, so the server text is
                        // logged even if parsing then fails.
                        LogUtils.json(s);
                        Gson gson = new Gson();
                        FindPassWord data = gson.fromJson(s, FindPassWord.class);
                        findPasswordView.findPwSuccess(data);
                        findPasswordView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Loading is hidden before the error is reported, in the same order as the
                        // other presenters.
                        super.onError(call, response, e);
                        findPasswordView.hideLoading();
                        findPasswordView.httpStatusError();
                    }
                });

    }
}
