package com.calnelin.dadloan.check;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.calnelin.dadloan.utils.App;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asynchronous GET through the app's OkHttpClient. The callback always runs on the main thread
 * after okGet has returned, and onSucceed gets back the URL exactly as it was passed in.
 */
public class OkHttpUtils {
    public static void okGet(OkHttpCallBack callBack, String url, Context ctx) {
        okGet(callBack, url, null, ctx);
    }

    /**
     * The params are appended as the query in the map's iteration order.
     */
    public static void okGet(final OkHttpCallBack callBack, final String url, Map<String, ?> params, Context ctx) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            postFailed(callBack);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Request request = new Request.Builder().url(builder.build()).tag(ctx).build();
        App.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailed(callBack);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    if (!response.isSuccessful()) {
                        postFailed(callBack);
                        return;
                    }
                    body = response.body().string();
                } catch (IOException e) {
                    postFailed(callBack);
                    return;
                } finally {
                    response.close();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onSucceed(url, body);
                    }
                });
            }
        });
    }

    private static void postFailed(final OkHttpCallBack callBack) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailed();
            }
        });
    }
}
