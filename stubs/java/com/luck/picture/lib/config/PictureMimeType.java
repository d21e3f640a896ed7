package com.luck.picture.lib.config;

/**
 * Stand-in for the unserved PictureSelector library's media kinds.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }
}
