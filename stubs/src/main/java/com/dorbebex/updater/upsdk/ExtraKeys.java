// Stand-in for the updater SDK's bundle keys between the app and the updater.
package com.dorbebex.updater.upsdk;

public final class ExtraKeys {
    public static final String APK_SIZE = "apkSize";
    public static final String APK_URL = "apkUrl";
    public static final String APP_INFO_TYPE = "appInfoType";
    public static final String APP_NAME = "appName";
    public static final String AUTO_CHECK = "autoCheck";
    public static final String DESC = "desc";
    public static final String EVENT = "event";
    public static final String FORCE = "force";
    public static final String ICON_URL = "iconUrl";
    public static final String KEY_REQUEST_CALLBACK = "keyRequestCallback";
    public static final String KEY_REQ_DIRECTED_VERSION = "keyReqDirectedVersion";
    public static final String KEY_SHOW_AGREEMENT = "keyShowAgreement";
    public static final String KEY_UPDATE_TYPE = "keyUpdateType";
    public static final String LOCAL_VERSION = "localVersion";
    public static final String PACKAGE_NAME = "packageName";
    public static final String RESULT_CODE = "resultCode";
    public static final String RESULT_DATA = "resultData";
    public static final String SDK_VERSION = "sdkVersion";
    public static final String SUPPORT_MOBILE_NET = "supportMobileNet";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";
}
