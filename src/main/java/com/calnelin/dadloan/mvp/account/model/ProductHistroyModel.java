/*
 * Requests one page of product history for a session, with an explicit page size.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface ProductHistroyModel {
    void productHistroy(String sessionId, int PageIndex, int PageSize);
}
