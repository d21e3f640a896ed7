/*
 * Uploads an image file under a session id.
 */
package com.calnelin.dadloan.mvp.account.model;

import java.io.File;

public interface UpLoadImageModel {

    /**
     * 上传图片的model
     */
    void upLoadImage(String sessionId, File file);
}
