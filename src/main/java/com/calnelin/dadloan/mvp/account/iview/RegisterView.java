package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Register;

/**
 * register接口
 */

public interface RegisterView {

    /**
     * 注册失败
     */
    void httpStatusError();

    /**
     * 注册成功
     */
    void appRegisterSuccess(Register register);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
