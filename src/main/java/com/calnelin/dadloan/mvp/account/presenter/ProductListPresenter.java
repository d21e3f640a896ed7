/*
 * Fetches a sorted page of products for a ProductListView and tags the request with the app's
 * distribution channel. productList builds the query from pageIndex, pageNo, sortBy and the
 * channel that getChannelName reads from the manifest meta-data. It delivers a cached copy first
 * and then the network reply. Each reply is parsed with fastjson into ProductList, passed to the
 * view, and then the loading indicator is hidden. The context given to the constructor must be an
 * Activity, because productList casts it before calling getChannelName.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.ProductList;
import com.calnelin.dadloan.mvp.account.iview.ProductListView;
import com.calnelin.dadloan.mvp.account.model.ProductListModel;

import okhttp3.Call;
import okhttp3.Response;

public class ProductListPresenter implements ProductListModel {
    private Context context;
    public String TAG = getClass().getSimpleName();
    private ProductListView productListView;


    public ProductListPresenter(ProductListView productListView, Context context) {
        this.productListView = productListView;
        this.context = context;

    }

    @Override
    public void productList(int pageIndex, int pageNo, int sortBy) {
        // The cache key is TAG, sortBy and pageIndex joined by underscores. For example, sortBy 1
        // and pageIndex 3 give ProductListPresenter_1_3.
        final HttpParams params = new HttpParams();
        params.put("pageIndex", pageIndex);
        params.put("pageNo", pageNo);
        params.put("sortBy", sortBy);
        // This cast throws ClassCastException if the constructor received a context that is not an
        // Activity, such as the application context.
        params.put("channel",getChannelName((Activity) context));
        OkGo.<String>get("https://service.lender.example/1.0/contentsV2/Products")
                .tag(this)
                .cacheKey(TAG + "_" + sortBy + "_" + pageIndex)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        // fastjson maps the body onto ProductList. With cache-then-network, this
                        // line and the view callback can run twice for one call.
                        ProductList data = JSON.parseObject(s, ProductList.class);
                        productListView.getProductListSuccess(data);
                        productListView.hideLoading();
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        productListView.hideLoading();
                        productListView.httpStatusError();
                    }
                });
    }

    /**
     * Reads the UMENG_CHANNEL entry from the application's manifest meta-data. It returns null in
     * any of these cases: ctx is null, the package manager or application info is missing, the
     * meta-data bundle is absent, or the package lookup throws.
     */
    public static String getChannelName(Activity ctx) {
        if (ctx == null) {
            return null;
        }
        String channelName = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Concatenating with "" turns any stored value into text, so a numeric
                        // channel such as 1001 becomes "1001". A bundle without the key yields the
                        // four-letter string "null" rather than null.
                        channelName = "" + applicationInfo.metaData.get("UMENG_CHANNEL");
                    }
                }

            }

        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught. Its stack trace is printed and channelName
            // stays null.
            e.printStackTrace();
        }
        return channelName;
    }

}
