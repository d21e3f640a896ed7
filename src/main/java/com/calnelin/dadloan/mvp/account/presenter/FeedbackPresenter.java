/*
 * Submits user feedback: feedback posts SessionId and Content as form parameters through OkGo,
 * parses the reply into Feedback with Gson, and hands it to the FeedbackView before hiding
 * loading. A failed request hides loading first and then calls httpStatusError, so the view can
 * show its error after the spinner is gone.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.Feedback;
import com.calnelin.dadloan.mvp.account.iview.FeedbackView;
import com.calnelin.dadloan.mvp.account.model.FeedbackModel;

import okhttp3.Call;
import okhttp3.Response;

public class FeedbackPresenter implements FeedbackModel {
    //创建View层接口
    private FeedbackView feedbackView;
    //上下文对象
    private Context context;
    //构造方法

    public FeedbackPresenter(FeedbackView feedbackView, Context context) {
        this.feedbackView = feedbackView;
        this.context = context;
    }

    @Override
    public void feedback(String SessionId, String Content) {
        HttpParams params = new HttpParams();
        params.put("SessionId", SessionId);
        params.put("Content", Content);
        // Uses post rather than get, so the parameters travel in the request body instead of the
        // URL.
        OkGo.<String>post("https://loan-api.example/1.0/accountV2/FeedBack")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Feedback feed = new Gson().fromJson(s, Feedback.class);
                        // No field of the parsed Feedback is checked here; the view gets every
                        // reply that parses.
                        feedbackView.feedbackSuccess(feed);
                        feedbackView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        feedbackView.hideLoading();
                        feedbackView.httpStatusError();
                    }
                });
    }
}
