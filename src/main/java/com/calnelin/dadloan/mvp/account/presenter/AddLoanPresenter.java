/*
 * Loads a page of loans for the add-bill screen: getLoanList packs sessionId, pageIndex and
 * keywords into HttpParams and passes them to OkGoUtils.okGoGet, with the AddBillActivity serving
 * as both the context and the response callback.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.model.AddBillListModel;
import com.calnelin.dadloan.ui.tallybook.AddBillActivity;
import com.calnelin.dadloan.utils.OkGoUtils;

public class AddLoanPresenter implements AddBillListModel {
    private AddBillActivity activity;

    public AddLoanPresenter(AddBillActivity addBillActivity) {
        this.activity = addBillActivity;
    }

    @Override
    public void getLoanList(String sessionId, int PageIndex, String keywords) {
        HttpParams params = new HttpParams();
        params.put("sessionId", sessionId);
        params.put("pageIndex", PageIndex);
        params.put("keywords", keywords);
        OkGoUtils.okGoGet(activity, "https://loan-api.example/1.0/cashbook/LoanList", params, activity);
    }
}
