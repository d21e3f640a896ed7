/*
 * Receives an image upload's outcome: failure, the Avatar returned on success, or the signal to
 * hide the loading animation.
 */
package com.calnelin.dadloan.mvp.account.iview;

import com.calnelin.dadloan.mvp.account.entity.Avatar;

public interface UpLoadImageView {

    /**
     * 上传图片失败
     */
    void httpStatusError();

    /**
     * 上传图片成功
     */
    void upLoadImageSuccess(Avatar avatar);

    /**
     * 隐藏动画
     */
    void hideLoading();
}
