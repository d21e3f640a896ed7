package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Login;

/**
 * VIEW
 */

public interface LoginView {

    /**
     * 登陆失败
     */
    void httpStatusError();

    /**
     * 登陆成功
     */
    void appLoginSuccess(Login login);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
