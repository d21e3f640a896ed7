/*
 * Loads home-page data with caching: getHomeList sends an empty parameter set through OkGo and
 * asks it to serve a cached copy first, then request the network. Each reply that reaches
 * onSuccess is logged, parsed into Home with Gson and handed to the HomeListView, followed by
 * hideLoading; on error, loading is hidden and httpStatusError is called.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;
import android.util.Log;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.Home;
import com.calnelin.dadloan.mvp.account.iview.HomeListView;
import com.calnelin.dadloan.mvp.account.model.HomeListModel;

import okhttp3.Call;
import okhttp3.Response;

public class HomeListPresenter implements HomeListModel {
    public String TAG = getClass().getSimpleName();

    //View层接口
    private HomeListView homeListView;


    //上下文对象
    private Context context;


    //构造方法
    public HomeListPresenter(HomeListView homeListView, Context context) {
        this.homeListView = homeListView;
        this.context = context;
    }

    @Override
    public void getHomeList() {
        HttpParams params = new HttpParams();
        OkGo.<String>get("https://loan-api.example/1.0/contentsV2/HomePageInfo")
                .tag(this)
                .cacheKey(TAG)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Log.d("marj", "onSuccess:home " + s);
                        Gson gson = new Gson();
                        Home data = gson.fromJson(s, Home.class);
                        homeListView.getHomListSuccess(data);
                        homeListView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        homeListView.hideLoading();
                        homeListView.httpStatusError();
                    }
                });
    }
}
