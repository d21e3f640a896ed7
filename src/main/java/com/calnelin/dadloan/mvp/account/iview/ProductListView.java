/*
 * Receives a product-list request's outcome: an error, the parsed ProductList page, or the end of
 * the loading animation.
 */
package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.ProductList;

public interface ProductListView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取产品列表成功
    void getProductListSuccess(ProductList productList);
    //隐藏动画
    void hideLoading();
}
