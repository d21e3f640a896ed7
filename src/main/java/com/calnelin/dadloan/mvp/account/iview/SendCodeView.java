package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.SendCode;

/**
 * 发送手机验证码接口
 */

public interface SendCodeView {

    /**
     * 发送失败
     */
    void httpStatusError();

    /**
     * 发送手机验证码成功
     */
    void appSendCodeSuccess(SendCode sendCode);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
