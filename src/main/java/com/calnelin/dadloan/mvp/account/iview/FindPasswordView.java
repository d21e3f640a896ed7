package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.FindPassWord;

/**
 * 找回密码Interface
 */
public interface FindPasswordView {
    //请求成功，http状态码出错
    void httpStatusError();
    //找回密码成功
    void findPwSuccess(FindPassWord findPassWord);
    //隐藏动画
    void hideLoading();
}
