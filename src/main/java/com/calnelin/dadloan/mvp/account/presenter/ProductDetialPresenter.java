/*
 * Loads one product's detail by pid for a ProductDetailView. getDetial sends the pid as a query
 * parameter and reads a cached copy before the network reply. Each answer is parsed with Gson into
 * a ProductDetial and handed to the view, and then the loading indicator is hidden. Errors hide
 * the indicator first and then report an HTTP status error.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.ProductDetial;
import com.calnelin.dadloan.mvp.account.iview.ProductDetailView;
import com.calnelin.dadloan.mvp.account.model.ProductDetialModel;

import okhttp3.Call;
import okhttp3.Response;

public class ProductDetialPresenter implements ProductDetialModel {

    private Context context;
    /**
     * The runtime class's simple name becomes the cache key prefix, so pid 42 gives the key
     * ProductDetialPresenter42. A subclass would get its own prefix, because getClass() returns
     * the runtime class.
     */
    public String TAG=getClass().getSimpleName();
    private ProductDetailView productDetailView;

    public ProductDetialPresenter(ProductDetailView productDetailView, Context context) {
        this.productDetailView = productDetailView;
        this.context = context;
    }


    @Override
    public void getDetial(int pid) {
        HttpParams httpParams=new HttpParams();
        httpParams.put("pid",pid);
        // FIRST_CACHE_THEN_REQUEST can call onSuccess twice, once from cache and once from the
        // network. The cache key holds the pid, so the cached detail is this product's.
        OkGo.<String>get("https://service.lender.example/1.0/contentsV2/Product")
                .tag(this)
                .cacheKey(TAG + pid)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.d("applog", "onSuccess: "+s);
                        Gson gson = new Gson();
                        ProductDetial data = gson.fromJson(s, ProductDetial.class);
                        // onSuccess can run twice, so getPdSuccess and hideLoading can each run
                        // twice for one call: first with cached data, then with fresh data.
                        productDetailView.getPdSuccess(data);
                        productDetailView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The indicator is hidden on both paths. Here it is hidden before the
                        // error is reported; on success it is hidden after the data is delivered.
                        productDetailView.hideLoading();
                        productDetailView.httpStatusError();
                    }
                });
    }
}
