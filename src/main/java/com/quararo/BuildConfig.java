package com.quararo;

/**
 * 自动生成，无需修改 不要改动
 *
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.quararo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yyyingyongbao";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "1.2.0";
}
