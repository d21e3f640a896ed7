package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Product;

/**
 * 新增的Interface
 */

public interface NewArrivalView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取新品列表成功
    void getNewArrivalSuccess(Product product);
    //隐藏动画
    void hideLoading();
}
