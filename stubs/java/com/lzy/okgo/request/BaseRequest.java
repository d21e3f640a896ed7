package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the unserved OkGo library's request builder: every builder method returns the
 * concrete request type; execute runs the call on OkGo's OkHttpClient and posts exactly one
 * reply (onSuccess or onError) to the main thread, always after execute has returned.
 */
public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected HttpParams params = new HttpParams();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Accepted; nothing is cached. */
    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        return (R) this;
    }

    /** Accepted; nothing is cached. */
    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params = params;
        return (R) this;
    }

    /** Builds the okhttp request; throws IllegalArgumentException for a URL okhttp cannot use. */
    protected abstract Request buildRequest();

    /**
     * OkGo also calls the callback's onBefore before the call and onAfter after the reply; this
     * stub calls only onSuccess or onError.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            handler.post(() -> callback.onError(null, null, e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final Exception e = new IOException("HTTP " + response.code() + " " + response.message());
                        handler.post(() -> callback.onError(call, response, e));
                        return;
                    }
                    final T data = callback.convertSuccess(response);
                    handler.post(() -> callback.onSuccess(data, call, response));
                } catch (final Exception e) {
                    handler.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
