/*
 * Loads one page of credit cards: getCreditCards sends the page index through OkGo, turns the
 * reply into CreditCards with Gson and passes it to the CreditCardView given at construction.
 * Unlike the update check, success forwards the parsed object without testing any result flag and
 * then hides loading; on error, loading is hidden before httpStatusError is called.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.entity.CreditCards;
import com.calnelin.dadloan.mvp.account.iview.CreditCardView;
import com.calnelin.dadloan.mvp.account.model.CreditCardModel;

import okhttp3.Call;
import okhttp3.Response;

public class CreditCardPresenter implements CreditCardModel {

    //创建View View层接口
    private CreditCardView creditCardView;

    //上下文对象
    private Context context;

    //构造方法
    public CreditCardPresenter(CreditCardView creditCardView, Context context) {
        this.creditCardView = creditCardView;
        this.context = context;
    }

    //获取信用卡
    @Override
    public void getCreditCards(int PageIndex) {

        HttpParams httpParams = new HttpParams();
        // The key sent is lowercase pageIndex even though the parameter is named PageIndex; the
        // server sees only the key.
        httpParams.put("pageIndex", PageIndex);
        OkGo.<String>get("https://loan-api.example/1.0/creditcard/CreditCardInfos")
                .tag(this)
                .params(httpParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Gson maps the raw body onto CreditCards; malformed JSON makes fromJson
                        // throw here, before any view callback runs.
                        CreditCards creditCards = new Gson().fromJson(s, CreditCards.class);
                        creditCardView.getCreditCardsSucceed(creditCards);
                        creditCardView.hideLoading();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        creditCardView.hideLoading();
                        creditCardView.httpStatusError();
                    }
                });
    }
}
