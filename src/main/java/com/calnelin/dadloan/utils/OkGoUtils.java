/*
 * Wraps OkGo requests so presenters get one callback shape for both GET and POST. Each entry point
 * tags the request with the caller's context and builds the same StringCallback, which hands the
 * requested URL back so a callback shared by several requests can see which one answered. Every
 * success or failure is paired with one hideProgress call.
 */
package com.calnelin.dadloan.utils;

import android.content.Context;

import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * GET and POST through OkGo for the presenters. On success callBack.onSucceed(url, body) gets the
 * URL as requested and the response body; on failure onFailed; hideProgress is called after
 * either.
 */
public class OkGoUtils {

    public static void okGoGet(Context context, String url, HttpParams params, OkGoCallBack callBack) {
        OkGo.get(url).tag(context).params(params).execute(callback(url, callBack));
    }

    public static void okGoPost(Context context, String url, HttpParams params, OkGoCallBack callBack) {
        OkGo.post(url).tag(context).params(params).execute(callback(url, callBack));
    }

    private static StringCallback callback(final String url, final OkGoCallBack callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The finally keeps hideProgress running even when onSucceed throws; the exception
                // still propagates to OkGo afterwards.
                try {
                    callBack.onSucceed(url, s);
                } finally {
                    callBack.hideProgress();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // StringCallback's own error handling runs before the app's onFailed.
                super.onError(call, response, e);
                try {
                    callBack.onFailed();
                } finally {
                    callBack.hideProgress();
                }
            }
        };
    }
}
