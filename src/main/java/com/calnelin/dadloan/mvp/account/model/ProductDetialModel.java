/*
 * Requests the detail page for one product, given its integer id.
 */
package com.calnelin.dadloan.mvp.account.model;

public interface ProductDetialModel {
    //借款详情页
    void getDetial(int pid);
}
