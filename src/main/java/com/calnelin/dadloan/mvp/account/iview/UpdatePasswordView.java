package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.UpdatePassword;

/*
 *
 * 更新密码接口
 */

public interface UpdatePasswordView {

    /**
     * 密码更新失败
     */
    void httpStatusError();

    /**
     * 密码更新成功
     */
    void appUpSuccess(UpdatePassword updatePassword);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
