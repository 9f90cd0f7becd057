/*
 * Holds two static helpers: one reads a system property to decide whether the device runs a beta
 * build, the other forces a file stream's data to storage before closing it.
 */
package com.hihonor.hncloud.base.common;

import androidx.annotation.Keep;

import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.LogUtil2;
import unnamed.ShareCloudTools;
import unnamed.SystemPropertyReader;

@Keep
public class SystemUtil {
    private static final String TAG = "SystemUtil";
    private static final String USERTYPE = "ro.logsystem.usertype";

    public static boolean initIsBeta() {
        // True only when the property reads exactly 3; 1 is passed as the fallback, which counts
        // as not beta.
        boolean isBeta = SystemPropertyReader.getInt(USERTYPE, 1) == 3;
        LogUtil2.logBoolean("initIsBeta ", TAG, isBeta);
        return isBeta;
    }

    /**
     * Flushes the stream to disk and closes it. Returns false only when the sync itself fails.
     */
    public static boolean sync(FileOutputStream fileOutputStream) {
        try {
            if (fileOutputStream != null) {
                // With a null stream both the sync and the close are skipped, and the method still
                // returns true.
                fileOutputStream.getFD().sync();
            }
            if (fileOutputStream != null) {
                try {
                    // A close failure after a good sync is logged but does not change the true
                    // result.
                    fileOutputStream.close();
                } catch (Exception e) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "stream close error - ", e);
                }
            }
            return true;
        } catch (IOException syncException) {
            ShareCloudTools.logErrorWithThrowable(TAG, "sync error", syncException);
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeException) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "stream close error - ", closeException);
                }
            }
            return false;
        } catch (Throwable t) {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception closeException) {
                    ShareCloudTools.logErrorWithThrowable(TAG, "stream close error - ", closeException);
                }
            }
            throw t;
        }
    }
}
