/*
 * Requests account details for a session: getAccount wraps the SessionId in HttpParams and hands
 * the request to OkGoUtils.okGoGet, together with the context and the OkGoCallBack given at
 * construction, so the outcome goes to that callback rather than to a view interface.
 */
package com.calnelin.dadloan.mvp.account.presenter;

import android.content.Context;

import com.lzy.okgo.model.HttpParams;
import com.calnelin.dadloan.mvp.account.callback.OkGoCallBack;
import com.calnelin.dadloan.mvp.account.model.AccountManagerModel;
import com.calnelin.dadloan.utils.OkGoUtils;

/**
 * AccountManager相关请求
 */
public class AccountManagerPresenter implements AccountManagerModel {

    public String TAG = getClass().getSimpleName();
    //创建callBack
    private OkGoCallBack callBack;
    //私有通用Context
    private Context context;


    //构造方法
    public AccountManagerPresenter(OkGoCallBack callBack, Context context) {
        this.callBack = callBack;
        this.context = context;
    }

    /**
     * 获取账号详情接口
     *
     * @param SessionId
     */
    @Override
    public void getAccount(String SessionId) {
        HttpParams params = new HttpParams();
        params.put("SessionId", SessionId);
        OkGoUtils.okGoGet(context, "https://loan-api.example/1.0/accountV2/AccountInfo", params, callBack);
    }
}
