/*
 * Requests a page of loan entries for a session, along with a keywords string.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface AddBillListModel {
    //获取贷款信息
    void getLoanList(String sessionId, int PageIndex, String keywords);
}
