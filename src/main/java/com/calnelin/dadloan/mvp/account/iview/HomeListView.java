/*
 * Receives the home-page request's outcome: failure, the parsed Home data, or end of loading.
 */
package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Home;

public interface HomeListView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取首页数据成功
    void getHomListSuccess(Home home);
    //隐藏动画
    void hideLoading();
}
