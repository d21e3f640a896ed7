package com.calnelin.dadloan.mvp.account.model;

/**
 * 每日签到
 */

public interface SignModel {
    //每日签到
    void getSignInfo(String sessionId);
}
