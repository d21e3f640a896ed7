package com.calnelin.dadloan.mvp.account.model;

/**
 * 信用卡列表接口
 * model
 */

public interface CreditCardModel {
    /**
     * 获取信用卡列表方法
     * model
     * @param PageIndex
     */
    void getCreditCards(int PageIndex);
}
