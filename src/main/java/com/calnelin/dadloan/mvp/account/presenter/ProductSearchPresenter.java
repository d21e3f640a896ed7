/*
 * Searches for a sorted page of products for a ProductSearchView. searchProduct sends pageIndex,
 * pageNo, sortBy and a channel name from AppVersionUtil in a GET without caching. It parses the
 * body with Gson into a Product, passes it to searchSuccess, and then hides the loading indicator.
 * Errors hide the indicator first and then report an HTTP status error to the view.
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
import com.calnelin.dadloan.mvp.account.entity.Product;
import com.calnelin.dadloan.mvp.account.iview.ProductSearchView;
import com.calnelin.dadloan.mvp.account.model.ProductSearchModel;
import com.calnelin.dadloan.utils.AppVersionUtil;

import okhttp3.Call;
import okhttp3.Response;

public class ProductSearchPresenter implements ProductSearchModel {
    private Context context;
    public String TAG=getClass().getSimpleName();
    private ProductSearchView productSearchView;

    public ProductSearchPresenter(ProductSearchView productSearchView, Context context) {
        this.productSearchView = productSearchView;
        this.context = context;
    }

    @Override
    public void searchProduct(int pageIndex, int pageNo, int sortBy) {
        HttpParams params=new HttpParams();
        params.put("pageIndex",pageIndex);
        params.put("pageNo",pageNo);
        params.put("sortBy",sortBy);
        // AppVersionUtil.getChannelName receives the stored Context directly, so no Activity cast
        // is needed here, unlike ProductListPresenter.
        params.put("channel", AppVersionUtil.getChannelName(context));
        OkGo.<String>get("https://service.lender.example/1.0/contentsV2/Products")
                .tag(this)
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Gson gson=new Gson();
                        // The body is logged twice: once formatted through LogUtils and once raw
                        // under the "applog" tag.
                        Log.d("applog", "onSuccess:s============== "+s );
                        Product data = gson.fromJson(s, Product.class);
                        // searchSuccess receives the parsed Product before hideLoading runs, so
                        // the view has results in hand when the indicator disappears.
                        productSearchView.searchSuccess(data);
                        productSearchView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        productSearchView.hideLoading();
                        productSearchView.httpStatusError();
                    }
                });
    }
}
