package com.taldetia.rohanpda;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.taldetia.rohanpda";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 170;
    public static final String VERSION_NAME = "25.1013.0";
}
