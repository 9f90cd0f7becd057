package com.hihonor.android.backup.common.utils;

import android.content.Context;
import android.os.Build;

import com.hihonor.android.backup.filelogic.utils.LogUtil;
import com.hihonor.android.backup.service.utils.BackupUtils;

/**
 * this class is used to sdk not support api
 *
 */
public class VersionUtils {
    private static final String TAG = "VersionUtils";
    private VersionUtils() {
    }
    /**
     * Android Q magic version
     */
    private static final String MAGIC_VERSION_Q = "Q";
    /**
     * Android Q magic version no
     */
    private static final String MAGIC_VERSION_Q_NO = "10";
    /**
     * Android P version
     */
    private static final String VERSION_P = "P";

    /**
     * These values equal the platform API levels, so they compare directly with
     * Build.VERSION.SDK_INT.
     */
    public static final int SDK_VERSION_P = 28;

    public static final int SDK_VERSION_Q = 29;

    public static final int SDK_VERSION_R = 30;

    public static final int SDK_VERSION_T = 33;

    public static final int SDK_VERSION_U = 34;

    public static final int SDK_VERSION_V = 35;

    public static final String VERSION_V = "VanillaIceCream";
    /**
     * minimum magic api level for magic 9.1
     */
    private static final int MAGIC_91_API_LEVEL = 19;

    /**
     * is android o version
     *
     * @return is android o
     */
    public static boolean isVersionO() {
        return true;
    }

    /**
     * is android p version
     *
     * @return is android p
     */
    public static boolean isVersionP() {
        return true;
    }

    /**
     * is android q
     *
     * @return true is android q
     */
    public static boolean isVersionQ() {
        return true;
    }

    /**
     * is android r
     *
     * @return true is android r
     */
    public static boolean isVersionR() {
        return true;
    }

    /**
     * is android t
     *
     * @return true is android t
     */
    public static boolean isVersionT() {
        // The level check uses >=, so this is also true on U, V and later releases.
        return (SDK_VERSION_T <= Build.VERSION.SDK_INT);
    }

    /**
     * is android u
     *
     * @return true is android u
     */
    public static boolean isVersionU() {
        return (SDK_VERSION_U <= Build.VERSION.SDK_INT);
    }

    public static boolean isVersionV() {
        // A preview build still reports the previous API level, so the codename check lets it
        // count as V before SDK_INT reaches 35.
        return (SDK_VERSION_V <= Build.VERSION.SDK_INT || VERSION_V.equals(Build.VERSION.CODENAME));
    }
    /**
     * is magic version q
     *
     * @return are they magic phones
     */
    public static boolean isMagicVersionQ(Context context) {
        // Only the HN-phone check decides the result. The Android version is not consulted.
        boolean isMagicVersionQ = BackupUtils.isHnPhone(context);
        return isMagicVersionQ;
    }

    /**
     * is magic 9.1 or later
     *
     * @param context represent a contex
     * @return is this a magic phone with api level >= 19
     */
    public static boolean isMagic91(Context context) {
        boolean isMagicVersionQ = BackupUtils.isHnPhone(context);
        int apiLevel = BackupUtils.getMagicApiLevel();
        // The level is logged before it is combined with the phone check, so it appears even when
        // the phone check fails.
        LogUtil.i(TAG, "MagicApiLevel : ", apiLevel);
        // Both conditions must hold. For example, an HN phone reporting level 18 gives false.
        isMagicVersionQ = (isMagicVersionQ && apiLevel >= MAGIC_91_API_LEVEL);
        return isMagicVersionQ;
    }

    /**
     * is other version p
     *
     * @return are they version p
     */
    public static boolean isOtherPhoneVersionP(Context context) {
        // isVersionP returns true, so the result follows the HN-phone check alone.
        boolean isOtherPhoneVersionP = !BackupUtils.isHnPhone(context) && isVersionP();
        return isOtherPhoneVersionP;
    }

    /**
     * is magic version o
     *
     * @return are they magic phone version o
     */
    public static boolean isMagicVersionO(Context context) {
        boolean isMagicVersionO = BackupUtils.isHnPhone(context) && isVersionO();
        return isMagicVersionO;
    }

    /**
     * Get Magic ApiVersion
     *
     * @param context ApiVersion
     * @return int
     */
    public static int getMagicVersion(Context context) {
        boolean isHnPhone = BackupUtils.isHnPhone(context);
        if (!isHnPhone) {
            // The Magic API level is not queried for other phones. Returning 0 makes a check such
            // as >= 19 fail for them.
            return 0;
        }
        int magicVersion = BackupUtils.getMagicApiLevel();
        LogUtil.i(TAG, "MagicApiLevel : ", magicVersion);
        return magicVersion;
    }
}
