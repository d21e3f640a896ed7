/*
 * Requests the bank card list for the given session id.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface AddDetailModel {
    //获取银行卡信息
    void getMyBanks(String sessionId);
}
