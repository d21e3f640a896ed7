package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Stand-in for the unserved OkGo library's text callback: the reply is the whole body as a String.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
