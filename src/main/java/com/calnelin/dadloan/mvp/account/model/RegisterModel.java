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
     * @param vCode   验证码
     * @param channel 渠道
     * @param appName 应用名
     */
    void appRegister(String mobile, String pwd, String vCode, String channel, String appName);
}
