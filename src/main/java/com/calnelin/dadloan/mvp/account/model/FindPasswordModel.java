package com.calnelin.dadloan.mvp.account.model;

/**
 * 找回密码接口
 * model
 */
public interface FindPasswordModel {
    //找回密码的方法
    void upPassward(String Mobile, String Pwd, String ConfirmPwd, String VCode);
}
