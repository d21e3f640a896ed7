package com.calnelin.dadloan.mvp.account.model;

/**
 * 版本更新接口
 * interface
 */

public interface CheckUpdateModel {
    //检查版本更新
    void checkUpdate(String T, String P, String V);
}
