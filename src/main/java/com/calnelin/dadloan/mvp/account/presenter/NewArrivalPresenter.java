/*
 * Fetches the new-arrival product list once and hands it to a NewArrivalView. arrivalList sends a
 * GET with no parameters and no cache, parses the body with Gson into a Product, passes it to the
 * view, and then hides the loading indicator. On failure the indicator is hidden first and then an
 * HTTP status error is reported. The stored context is not read in this class.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.apkfuns.logutils.LogUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.calnelin.dadloan.mvp.account.entity.Product;
import com.calnelin.dadloan.mvp.account.iview.NewArrivalView;
import com.calnelin.dadloan.mvp.account.model.NewArrivalModel;

import okhttp3.Call;
import okhttp3.Response;

public class NewArrivalPresenter implements NewArrivalModel {
    private Context context;
    private NewArrivalView newArrivalView;

    public NewArrivalPresenter(NewArrivalView newArrivalView, Context context) {
        this.newArrivalView = newArrivalView;
        this.context = context;
    }

    @Override
    public void arrivalList() {
        // Tagging the request with the presenter lets callers cancel it through OkGo by that tag.
        // NO_CACHE means only the network reply reaches onSuccess.
        OkGo.<String>get("https://service.lender.example/1.0/contentsV2/Products")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtils.json(s);
                        Gson gson = new Gson();
                        // A body that is not valid JSON for Product makes Gson throw here, before
                        // the view gets data or hideLoading runs.
                        Product data = gson.fromJson(s, Product.class);
                        newArrivalView.getNewArrivalSuccess(data);
                        newArrivalView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        newArrivalView.hideLoading();
                        newArrivalView.httpStatusError();
                    }
                });


    }
}
