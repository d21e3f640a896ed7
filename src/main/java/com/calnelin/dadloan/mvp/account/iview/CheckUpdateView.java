/*
 * Callbacks for a version check: report failure, stop the loading animation, or deliver update
 * info.
 */
package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.UpdateInfo;

/**
 * 版本更新接口
 * Interface
 */

public interface CheckUpdateView {
    void httpStatusError();

    void hideLoading();

    void checkSuccess(UpdateInfo updateInfo);
}
