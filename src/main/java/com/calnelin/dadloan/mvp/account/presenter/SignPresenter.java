/*
 * Fetches sign-in information for a session and gives it to a SignView. getSignInfo sends the
 * sessionId in a GET and delivers a copy cached under that session before the network reply. Each
 * reply is parsed with fastjson into SignInfo and passed to getSignInfos, and then the loading
 * indicator is hidden. Errors hide the indicator and report an HTTP status error.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.SignInfo;
import com.calnelin.dadloan.mvp.account.iview.SignView;
import com.calnelin.dadloan.mvp.account.model.SignModel;

import okhttp3.Call;
import okhttp3.Response;

public class SignPresenter implements SignModel{
    private SignView signView;
    private Context context;
    /**
     * This is the cache key prefix, joined directly to the session id. For example, session "s1"
     * gives SignPresenters1, so different sessions keep separate cached sign info.
     */
    private String TAG=getClass().getSimpleName();

    public SignPresenter(SignView signView, Context context) {
        this.signView = signView;
        this.context = context;
    }


    @Override
    public void getSignInfo(String sessionId) {
        HttpParams params=new HttpParams();
        params.put("sessionId",sessionId);
        OkGo.<String>get("https://service.lender.example/1.0/accountV2/SignInfo")
                .tag(this)
                .cacheKey(TAG + sessionId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("applog", "onSuccess: "+s);
                        SignInfo data = JSON.parseObject(s, SignInfo.class);
                        // With FIRST_CACHE_THEN_REQUEST this may run twice per call: first with
                        // cached and then with fresh data.
                        signView.getSignInfos(data);
                        signView.hideLoading();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The indicator is hidden before the error is reported, matching the order
                        // used in the other presenters.
                        signView.hideLoading();
                        signView.httpStatusError();
                    }
                });
    }
}
