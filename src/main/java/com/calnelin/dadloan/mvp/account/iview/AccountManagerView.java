package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Account;

/**
 * 获取账号详情接口
 */

public interface AccountManagerView {

    /**
     * 请求出错
     */
    void httpStatusError();

    /**
     * 获取账号详情接口
     */
    void accountInfoSuccess(Account data);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
