package com.calnelin.dadloan.mvp.account.model;

/**
 * register接口
 */

public interface RegisterModel {

    /**
     * 注册数据
     *
     * @param mobile  手机号
     * @param pwd     密码
     * @param cPwd    重复密码
     * @param vCode   验证码
     * @param channel 渠道
     */
    void appRegister(String mobile, String pwd, String cPwd, String vCode, String channel);
}
