package com.calnelin.dadloan;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.qhsd.yqbd";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "_360";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.1.1";
    public static final boolean LOG_DEBUG = false;
}
