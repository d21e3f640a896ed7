package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.ProductHistroy;

/**
 * 获取借款历史Interface
 */

public interface ProductHistroyView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取借款历史成功
    void getPdhSuccess(ProductHistroy productHistroy);
    //隐藏动画
    void hideLoading();
}
