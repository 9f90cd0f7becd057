package com.hihonor.android.hncloud.wlan;

/**
 * Auto-generated class containing build configuration fields
 */
public final class BuildConfig {
    /**
     * Whether it is a debug version
     */
    public static final boolean DEBUG = false;

    /**
     * Build variant type
     */
    public static final String BUILD_TYPE = "release";

    /**
     * Build variant dimension1
     */
    public static final String FLAVOR = "domestic";
    /**
     * Version Code
     */
    public static final int APP_VERSION_CODE = 100100302;
    /**
     * Version Name
     */
    public static final String APP_VERSION_NAME = "10.1.0.302";

    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.android.hncloud.wlan";

    /**
     * Build environment type
     */
    public static final String ENV = "PRD";
}
