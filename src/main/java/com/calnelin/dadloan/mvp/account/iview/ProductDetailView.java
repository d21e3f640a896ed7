package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.ProductDetial;

/**
 * 获取产品详情Interface
 */

public interface ProductDetailView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取产品详情成功
    void getPdSuccess(ProductDetial productDetial);
    //隐藏动画
    void hideLoading();
}
