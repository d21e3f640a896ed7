package com.calnelin.dadloan.mvp.account.model;

/**
 * model接口
 */

public interface LoginModel {

    /**
     * 获取app 登陆数据
     *
     * @param mobel 手机号
     * @param pwd   密码
     */
    void appLogin(String mobel, String pwd);
}
