/*
 * Uploads an avatar image for a session. upLoadImage builds a POST carrying the session id and the
 * image file, executes it, and parses the reply with Gson into Avatar for the UpLoadImageView. It
 * then hides the loading indicator. Errors hide the indicator and report an HTTP status error. The
 * request is configured step by step on a PostRequest variable rather than as one chained call.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.calnelin.dadloan.mvp.account.entity.Avatar;
import com.calnelin.dadloan.mvp.account.iview.UpLoadImageView;
import com.calnelin.dadloan.mvp.account.model.UpLoadImageModel;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传头像 Presenter
 */

public class UpLoadImagePresenter implements UpLoadImageModel {
    private Context context;
    public String TAG = getClass().getSimpleName();
    private UpLoadImageView upLoadImageView;

    public UpLoadImagePresenter(UpLoadImageView upLoadImageView,Context context) {
        this.upLoadImageView = upLoadImageView;
        this.context = context;
    }

    @Override
    public void upLoadImage(String Sessionid, File file) {
        HttpParams params = new HttpParams();
        // PostRequest is used as a raw type, so the String type of the reply comes only from the
        // StringCallback passed to execute.
        PostRequest request = OkGo.post("https://service.lender.example/Upload/Avatar");
        request.tag(this);
        // DEFAULT cache mode is used with the fixed key TAG, so every upload from this class
        // shares the one key UpLoadImagePresenter.
        request.cacheMode(CacheMode.DEFAULT);
        request.cacheKey(TAG);
        params.put("Sessionid", Sessionid);
        // A File value in HttpParams is sent as a file part of a multipart body, while Sessionid
        // goes along as a text field.
        params.put("Img", file);
        request.params(params);
           request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    LogUtils.json(s);
                    Gson gson = new Gson();
                    Avatar data = gson.fromJson(s, Avatar.class);
                    // The parsed Avatar reaches the view before hideLoading, so the view can show
                    // the new image as the indicator closes.
                    upLoadImageView.upLoadImageSuccess(data);
                    upLoadImageView.hideLoading();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    upLoadImageView.hideLoading();
                    upLoadImageView.httpStatusError();
                }
            });
    }
}
