/*
 * Formats sizes and durations and writes performance log lines under the Performance_Testing tag
 * for backup, restore and transfer phases. Several phases are split into a start call that stores
 * a timestamp in a static field and an end call that subtracts it: printStartCloneTime before
 * printEndCloneTime, printStartLoadBackupDataTime before printLoadBackupFinishTime, and
 * setConnectStartTime before setConnectEndTime. If a start call is skipped, the field keeps its
 * last value, or 0, and the duration is measured from that instead. saveMediaRestoreTime adds up
 * media restore durations per module, and printMediaEndLog logs and clears them. All state is
 * static and shared by every caller.
 */
package com.hihonor.android.backup.filelogic.utils;

import android.content.Context;

import com.hihonor.android.backup.common.utils.StorageVolumeUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

public class TimeUtil {
    private static final int OPERATION_BACKUP = 0;

    private static final int OPERATION_RESTORE = 1;

    public static final int OPERATION_TRANSFER = 2;

    private static final int SIZE_BASE = 1024;

    private static final String TAG = "Performance_Testing";

    private static final int TIME_BASE = 1000;

    /**
     * Maps operation codes 0, 1 and 2 to the names printed in log lines. An unknown code prints as
     * null.
     */
    private static final Map<Integer, String> OPERATION_MAP = new HashMap(3);

    /**
     * Summed restore milliseconds per module name, filled by saveMediaRestoreTime and emptied by
     * printMediaEndLog.
     */
    private static final Map<String, Long> MEDIA_RESTORE_TIME = new HashMap(11);

    private static long mStartCloneTime = 0;

    private static long connectStartTime = 0;

    private static long connectEndTime = 0;

    private static long startLoadBackupDataTime = 0;

    static {
        OPERATION_MAP.put(OPERATION_BACKUP, "backup");
        OPERATION_MAP.put(OPERATION_RESTORE, "restore");
        OPERATION_MAP.put(OPERATION_TRANSFER, "transfer");
    }

    private TimeUtil() {
    }

    /**
     * Picks the largest unit the value reaches, stepping by 1024, with two decimals. For example,
     * 1536 gives 1.50KB and 3221225472 gives 3.00GB. Values under 1024, negatives included, print
     * as whole bytes.
     */
    public static String formatFileSize(long j) {
        NumberFormat decimalFormat = new DecimalFormat("0.00");
        if (j < SIZE_BASE) {
            return j + "B";
        } else if (j < 1048576) {
            return decimalFormat.format(((float) j) / 1024.0f) + "KB";
        } else if (j < 1073741824) {
            return decimalFormat.format(((float) j) / 1048576.0f) + "MB";
        } else {
            return decimalFormat.format(((float) j) / 1.0737418E9f) + "GB";
        }
    }

    /**
     * Durations above 1000 ms are truncated to whole seconds, so 2500 gives 2s while 1000 gives
     * 1000ms.
     */
    public static String formatTime(long j) {
        if (j > TIME_BASE) {
            return String.valueOf(j / TIME_BASE) + "s";
        }
        return j + "ms";
    }

    /**
     * j is the end timestamp, z selects send or receive wording, and j2 is the byte count. The
     * duration is measured from mStartCloneTime, which printStartCloneTime sets.
     */
    public static void printEndCloneTime(long j, boolean z, long j2) {
        long j3 = j - mStartCloneTime;
        // Clamping to 1 ms keeps the speed division from dividing by zero when the end is not
        // after the start.
        if (j3 <= 0) {
            j3 = 1;
        }
        if (z) {
            // Speed is bytes per ms, truncated by integer division, then scaled to per second. For
            // example, 5000 bytes over 2000 ms gives 2 * 1000 = 2000, printed as 1.95KB/s.
            LogUtil.i(TAG,
                "end send endTime = " + j + " ;totalTime =" + formatTime(j3) + " ;totalSize = " + formatFileSize(j2)
                    + ";speed = " + formatFileSize((j2 / j3) * TIME_BASE) + "/s");
        } else {
            LogUtil.i(TAG,
                "end receive endTime = " + j + " ;totalTime =" + formatTime(j3) + " ;totalSize = "
                    + formatFileSize(j2) + ";speed = " + formatFileSize((j2 / j3) * TIME_BASE) + "/s");
        }
        // Size and speed also go to ClonePerformanceLogUtil, whatever the direction.
        ClonePerformanceLogUtil.recordLog("totalSize = " + formatFileSize(j2) + ";speed = "
            + formatFileSize((j2 / j3) * TIME_BASE) + "/s");
    }

    /**
     * j and j2 are the start and end times and j3 the size. Only the transfer operation logs size
     * and speed; the others log only duration and end time.
     */
    public static void printEndLog(String str, int i, long j, long j2, long j3) {
        long j4 = j2 - j;
        if (j4 <= 0) {
            j4 = 1;
        }
        if (i == OPERATION_TRANSFER) {
            LogUtil.i(TAG,
                "moduleName = " + str + "; operation = " + OPERATION_MAP.get(Integer.valueOf(i)) + ";totalTime = "
                    + formatTime(j4) + ";endTime = " + j2 + ";totalSize = " + formatFileSize(j3) + ";speed = "
                    + formatFileSize((j3 / j4) * TIME_BASE) + "/s");
        } else {
            LogUtil.i(TAG,
                "moduleName = " + str + "; operation = " + OPERATION_MAP.get(Integer.valueOf(i)) + ";totalTime = "
                    + formatTime(j4) + ";endTime = " + j2);
        }
    }

    public static void printLoadBackupFinishTime(long j) {
        // The duration is relative to the timestamp stored by printStartLoadBackupDataTime.
        LogUtil.i(TAG, "load all backup data finish cost time = ", formatTime(j - startLoadBackupDataTime));
    }

    /**
     * Logs only if saveMediaRestoreTime recorded the module. Removing the entry afterwards means a
     * second call logs nothing, and the next save for that module starts a fresh total.
     */
    public static void printMediaEndLog(String str, int i, Context context) {
        if (MEDIA_RESTORE_TIME.containsKey(str)) {
            long storageAvailableSize = StorageVolumeUtil.getStorageAvailableSize(context, 2);
            LogUtil.i(TAG,
                "moduleName = " + str + "; operation = " + OPERATION_MAP.get(Integer.valueOf(i)) + ";totalTime = "
                    + formatTime(MEDIA_RESTORE_TIME.get(str).longValue()) + ";mAvailableSpaceSize = "
                    + formatFileSize(storageAvailableSize));
            MEDIA_RESTORE_TIME.remove(str);
        }
    }

    /**
     * This overload also logs the raw tar size, unformatted. The duration is j2 minus j.
     */
    public static void printPMSBackupTarEndTime(String str, long j, long j2, long j3) {
        LogUtil.i(TAG, "end pms tar appName = " + str + ";totalTime = " + formatTime(j2 - j) + ";tarSize = " + j3);
    }

    public static void printPMSBackupTarEndTime(String str, long j, long j2) {
        LogUtil.i(TAG, "end pms tar appName = ", str, ";totalTime = ", formatTime(j2 - j));
    }

    public static void printPMSBackupTarStartTime(String str, long j) {
        LogUtil.i(TAG, "start pms tar appName = " + str + ";startTime = " + j);
    }

    public static void printStartCloneTime(long j, boolean z) {
        mStartCloneTime = j;
        if (z) {
            LogUtil.i(TAG, "start send startTime = " + mStartCloneTime);
        } else {
            LogUtil.i(TAG, "start receive startTime = " + mStartCloneTime);
        }
    }

    public static void printStartLoadBackupDataTime(long j) {
        startLoadBackupDataTime = j;
        LogUtil.i(TAG, "start load all backup data time ");
    }

    public static void printStartLog(String str, int i, long j, Context context) {
        long storageAvailableSize = StorageVolumeUtil.getStorageAvailableSize(context, 2);
        LogUtil.i(TAG,
            "moduleName = " + str + "; operation = " + OPERATION_MAP.get(Integer.valueOf(i)) + ";startTime = " + j
                + ";mAvailableSpaceSize = " + formatFileSize(storageAvailableSize));
    }

    /**
     * z chooses the trans or restore wording. The line is logged at debug level only.
     */
    public static void printTemperature(String str, boolean z, int i) {
        if (z) {
            LogUtil.d(TAG, "trans module = " + str + ";Temperature =" + i);
        } else {
            LogUtil.d(TAG, "restore module = " + str + ";Temperature =" + i);
        }
    }

    /**
     * Adds the span j2 minus j to the module's running total, so two calls of 300 ms and 200 ms
     * leave 500 ms to be printed.
     */
    public static void saveMediaRestoreTime(String str, long j, long j2) {
        long j3 = j2 - j;
        if (!MEDIA_RESTORE_TIME.containsKey(str)) {
            MEDIA_RESTORE_TIME.put(str, Long.valueOf(j3));
        } else {
            MEDIA_RESTORE_TIME.put(str, Long.valueOf(MEDIA_RESTORE_TIME.get(str).longValue() + j3));
        }
    }

    public static void setConnectEndTime(long j) {
        connectEndTime = j;
        // Logs the difference from the value given to setConnectStartTime, in raw milliseconds.
        LogUtil.i(TAG, "connect wifi cost time = ", Long.valueOf(connectEndTime - connectStartTime), "ms");
    }

    public static void setConnectStartTime(long j) {
        connectStartTime = j;
    }
}
