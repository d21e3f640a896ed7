package com.calnelin.dadloan.mvp.account.model;

/**
 * 发送手机验证码接口
 */

public interface SendCodeModel {

    /**
     * 发送手机验证码
     *
     * @param mobile 手机号
     * @param type   类型
     */
    void sendCode(String mobile, int type);
}
