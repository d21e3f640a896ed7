package com.calnelin.dadloan.mvp.account.model;

/*
 *
 * Model层
 */

public interface UpdatePasswordModel {

    /**
     * 更新密码
     *
     * @param sessionId sessionId
     * @param oldPwd    旧密码
     * @param newPwd    新密码
     * @param cPwd      重复密码
     */
    void upPassward(String sessionId, String oldPwd, String newPwd, String cPwd);
}
