/*
 * Fetches bank cards for the add-detail screen: getMyBanks sends the session id through
 * OkGoUtils.okGoGet and passes the AddDetailActivity both as the context and as the callback, so
 * the activity itself handles the response.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.model.AddDetailModel;
import com.calnelin.dadloan.ui.tallybook.AddDetailActivity;
import com.calnelin.dadloan.utils.OkGoUtils;

public class AddDetailPresenter implements AddDetailModel {

    private AddDetailActivity activity;

    public AddDetailPresenter(AddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getMyBanks(String sessionId) {
        HttpParams params = new HttpParams();
        params.put("sessionId", sessionId);
        OkGoUtils.okGoGet(activity, "https://loan-api.example/1.0/cashbook/BankCards", params, activity);
    }
}
