/*
 * Fetches one page of records for a session and hands them to a ProductHistroyView. productHistroy
 * puts sessionId, pageIndex and pageNo into a GET and delivers a cached copy for that exact page
 * before the network reply. Each body is parsed with Gson into ProductHistroy, given to the view,
 * and then the loading indicator is hidden. On error the indicator is hidden and an HTTP status
 * error is reported.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.ProductHistroy;
import com.calnelin.dadloan.mvp.account.iview.ProductHistroyView;
import com.calnelin.dadloan.mvp.account.model.ProductHistroyModel;

import okhttp3.Call;
import okhttp3.Response;

public class ProductHistroyPresenter implements ProductHistroyModel {
    private Context context;
    /**
     * This is the cache key prefix. Because getClass() returns the runtime class, a subclass would
     * key its cache under its own name.
     */
    public String TAG = getClass().getSimpleName();
    private ProductHistroyView productHistroyView;

    public ProductHistroyPresenter(ProductHistroyView productHistroyView, Context context) {
        this.productHistroyView = productHistroyView;
        this.context = context;
    }

    @Override
    public void productHistroy(String sessionId, int pageIndex, int pageNo) {
        // The key joins TAG and sessionId with no separator. For example, sessionId "s1",
        // pageIndex 2 and pageNo 10 give ProductHistroyPresenters1_2_10.
        HttpParams httpParams = new HttpParams();
        httpParams.put("sessionId", sessionId);
        httpParams.put("pageIndex", pageIndex);
        httpParams.put("pageNo", pageNo);
        // The cache key holds the session and page, so with FIRST_CACHE_THEN_REQUEST only this
        // page's cached data is delivered to the view before the fresh response.
        OkGo.<String>get("https://service.lender.example/1.0/contentsV2/RecordBrowses")
                .tag(this)
                .cacheKey(TAG + sessionId + "_" + pageIndex + "_" + pageNo)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Gson gson = new Gson();
                        ProductHistroy data = gson.fromJson(s, ProductHistroy.class);
                        // With cache-then-network this can run twice per call, so the view may
                        // receive the same page first from cache and then fresh.
                        productHistroyView.getPdhSuccess(data);
                        productHistroyView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        productHistroyView.hideLoading();
                        productHistroyView.httpStatusError();
                    }
                });

    }
}
