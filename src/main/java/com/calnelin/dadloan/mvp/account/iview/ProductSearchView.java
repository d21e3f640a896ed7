package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Product;

/**
 * 搜索产品列表Interface
 */
public interface ProductSearchView {
    //请求成功，http状态码出错
    void httpStatusError();
    //搜索产品成功
    void searchSuccess(Product product);
    //隐藏动画
    void hideLoading();
}
