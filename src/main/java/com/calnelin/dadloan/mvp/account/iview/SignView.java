package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.SignInfo;

/**
 * 每日签到Interface
 */

public interface SignView {
    //请求成功，http状态码出错
    void httpStatusError();
    //获取签到信息成功
    void getSignInfos(SignInfo signInfo);
    //隐藏动画
    void hideLoading();
}
