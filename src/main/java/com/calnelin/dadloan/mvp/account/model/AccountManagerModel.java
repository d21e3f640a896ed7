package com.calnelin.dadloan.mvp.account.model;

/**
 * 获取账号详请接口
 */

public interface AccountManagerModel {

    /**
     * 获取账号详情接口
     *
     * @param SessionId
     */
    void getAccount(String SessionId);
}
