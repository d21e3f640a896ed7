package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.CreditCards;

/**
 * 信用卡列表Interface
 */

public interface CreditCardView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取信用卡列表成功
    void getCreditCardsSucceed(CreditCards creditCards);
    //隐藏动画
    void hideLoading();
}
