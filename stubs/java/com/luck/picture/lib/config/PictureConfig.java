package com.luck.picture.lib.config;

/**
 * Stand-in for the unserved PictureSelector library's constants.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
