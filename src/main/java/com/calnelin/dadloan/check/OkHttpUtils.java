package com.calnelin.dadloan.check;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asynchronous GET through OkGo. The callback always runs on the main thread after okGet has
 * returned, and onSucceed gets back the URL exactly as it was passed in.
 */
public class OkHttpUtils {
    public static void okGet(OkHttpCallBack callBack, String url, Context ctx) {
        okGet(callBack, url, null, ctx);
    }

    /**
     * The params are appended as the query in the map's iteration order.
     */
    public static void okGet(final OkHttpCallBack callBack, final String url, Map<String, ?> params, Context ctx) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                httpParams.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        OkGo.get(url).tag(ctx).params(httpParams).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onSucceed(url, s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                callBack.onFailed();
            }
        });
    }
}
