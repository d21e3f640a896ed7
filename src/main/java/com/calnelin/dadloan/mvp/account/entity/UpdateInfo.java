/*
 * Holds the reply to an update check.
 */
package com.calnelin.dadloan.mvp.account.entity;

/**
 * 检查更新的结果: Result 为 true 时表示有新版本。
 */
public class UpdateInfo {

    private boolean Result;

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean Result) {
        this.Result = Result;
    }
}
