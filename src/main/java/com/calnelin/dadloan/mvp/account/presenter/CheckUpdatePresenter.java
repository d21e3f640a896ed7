/*
 * Checks for an app update: checkUpdate sends T, P and V as query parameters through OkGo, parses
 * the string reply into UpdateInfo with Gson, and reports to the CheckUpdateView held since
 * construction. The view gets checkSuccess only when the reply's result flag is true, and loading
 * is hidden in either case; a failed request hides loading first and then calls httpStatusError.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.UpdateInfo;
import com.calnelin.dadloan.mvp.account.iview.CheckUpdateView;
import com.calnelin.dadloan.mvp.account.model.CheckUpdateModel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 版本更新接口
 * presenter
 */

public class CheckUpdatePresenter implements CheckUpdateModel {

    private String TAG = getClass().getSimpleName();
    //View层接口
    private CheckUpdateView view;
    private Context context;


    //构造方法
    public CheckUpdatePresenter(CheckUpdateView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void checkUpdate(String T, String P, String V) {
        HttpParams params = new HttpParams();
        params.put("T", T);
        params.put("P", P);
        params.put("V", V);

        // tag(this) marks the request with this presenter, so OkGo can cancel it by that tag.
        OkGo.<String>get("https://loan-api.example/1.0/contentsV2/CheckAppUpdate").tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {


                Gson gson = new Gson();
                UpdateInfo updateInfo = gson.fromJson(s, UpdateInfo.class);
                // When result is false the view receives no update data, only the hideLoading call
                // below.
                if (updateInfo.isResult()) {
                    view.checkSuccess(updateInfo);
                }
                view.hideLoading();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                view.hideLoading();
                view.httpStatusError();
            }
        });
    }
}
