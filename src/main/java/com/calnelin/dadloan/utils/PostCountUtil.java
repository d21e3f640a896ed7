/*
 * Fires a tracking POST whose outcome never reaches the caller, only the log under the tag "marj".
 * The four parameters are built on each call and the request is tagged with the caller's context.
 * The session is read from prefs at call time, so a report sent while logged out carries an empty
 * Sessionid.
 */
package com.calnelin.dadloan.utils;

import android.content.Context;
import android.util.Log;

import com.calnelin.dadloan.Api;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Click tracking: posts a RecordClickAction report; the reply is only logged.
 */
public class PostCountUtil {

    /**
     * Reports actionClickType with extend1 as Extend1, for the stored session (empty when logged
     * out).
     */
    public static void postCount(String extend1, int actionClickType, Context context) {
        HttpParams params = new HttpParams();
        params.put("Sessionid", SharedPrefsUtil.getValue(Api.SESSIONID, ""));
        params.put("ActionClickType", actionClickType);
        params.put("Extend1", extend1);
        // resource is sent as 1 on every report.
        params.put("resource", 1);
        OkGo.post(Api.POST_COUNT)
                .tag(context)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("marj", "onSuccess: " + s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A null message from e is logged as the text "null" by string
                        // concatenation.
                        Log.d("marj", "onError: " + e.getMessage());
                    }
                });
    }
}
