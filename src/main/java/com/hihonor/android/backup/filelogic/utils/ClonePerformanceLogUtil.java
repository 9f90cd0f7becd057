/*
 * Writes timing records for clone operations to a per-session log file under shared storage. init
 * must run first: it fixes the file path once, naming the file with the time of that call, and
 * keeps it until clear resets the path. recordLog appends one line of concatenated values to that
 * file. setTime with "Start" stores a start time under a name in a static map. A later "End" for
 * the same name stamps the end time and writes a header line and a timing line.
 */
package com.hihonor.android.backup.filelogic.utils;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.android.backup.common.utils.IoUtils;
import com.hihonor.android.backup.common.utils.StorageVolumeUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtil2;

public class ClonePerformanceLogUtil {
    public static final String CONNECT_WIFI = "connectWifi";

    public static final String GENERATE_QR = "generateQR";

    public static final String LOAD = "load";

    public static final String PORT_TO_PORT = "totalTime";

    public static final String RESTORE = "restore";

    public static final String STATE_END = "End";

    public static final String STATE_START = "Start";

    public static final String TRANSFER = "transfer";

    private static final String CLONE_PERFORMANCE_LOG_PATH = "/Honor/CloudClone/logs/performance/";

    private static final String CLONE_PERFORMANCE_LOG_PREFIX_NAME = "ClonePerformanceLog_";

    private static final String CLONE_PERFORMANCE_LOG_SUBFIX = ".log";

    private static final String NULL_VALUE_REPLACE = "NULL";

    private static final String TAG = "ClonePerformanceLogUtil";

    public static final String UTF_8 = "utf-8";

    /**
     * Each thread gets its own reusable builder, so concurrent callers of buildLogContents never
     * append into the same buffer.
     */
    private static final ThreadLocal<StringBuilder> BUFFER = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    /**
     * Stays null until initPath runs, and clear sets it back to null; recordLog refuses to write
     * while it is empty.
     */
    private static String currentLogFilePath = null;

    /**
     * Makes initPath keep the first path, so every record between init and clear lands in one
     * file.
     */
    private static boolean isInit = false;

    /**
     * Keyed by the name passed to setTime; a second "Start" for the same name replaces the earlier
     * entry, and entries are never removed.
     */
    private static Map<String, TimeInfo> timeInfoMap = new HashMap<String, TimeInfo>();

    private static Map<Integer, String> typeNames = new HashMap<>();

    private ClonePerformanceLogUtil() {
    }

    /**
     * With no values it returns "NULL"; otherwise each value is appended in order with no
     * separator, so ("# ", "load") gives "# load", and a null element becomes "null".
     */
    private static String buildLogContents(Object... values) {
        if (values == null || values.length == 0) {
            return NULL_VALUE_REPLACE;
        }
        StringBuilder builder = getClearedBuffer();
        builder.append("");
        for (Object obj : values) {
            builder.append(obj);
        }
        // toString copies the contents, so reusing the thread's buffer on the next call cannot
        // change a string already returned.
        return builder.toString();
    }

    public static void clear() {
        LogUtil.i(TAG, "clear");
        isInit = false;
        currentLogFilePath = null;
    }

    private static StringBuilder getClearedBuffer() {
        StringBuilder builder = BUFFER.get();
        // Resetting the length discards the previous call's text while keeping the allocated
        // capacity.
        builder.setLength(0);
        return builder;
    }

    private static long getCurTimeLong() {
        return System.currentTimeMillis();
    }

    public static void init(Context context) {
        LogUtil.i(TAG, "init start");
        initPath(context);
        initType();
    }

    /**
     * When already initialized it only logs the existing path, so a repeated init does not start a
     * new file.
     */
    private static void initPath(Context context) {
        if (isInit) {
            LogUtil.i(TAG, "currentLogFilePath = ", currentLogFilePath);
        } else {
            // The file name is the prefix, the init time in yyyyMMdd-HHmmss form, then ".log",
            // placed under the performance log directory of the storage path that
            // StorageVolumeUtil returns.
            currentLogFilePath = LogUtil2.concat(StorageVolumeUtil.getStoragePathByType(context, 2),
                    CLONE_PERFORMANCE_LOG_PATH + CLONE_PERFORMANCE_LOG_PREFIX_NAME,
                    new SimpleDateFormat("yyyyMMdd-HHmmss").format(Long.valueOf(getCurTimeLong())), CLONE_PERFORMANCE_LOG_SUBFIX);
            isInit = true;
        }
    }

    private static void initType() {
        typeNames.put(500, "contact");
        typeNames.put(501, "calllog");
        typeNames.put(502, "sms");
        typeNames.put(503, "photo");
        typeNames.put(504, "audio");
        typeNames.put(505, "video");
        typeNames.put(506, "doc");
        typeNames.put(507, "app");
        typeNames.put(508, "setting");
        typeNames.put(517, "wechat_record");
        typeNames.put(521, "calendar");
        typeNames.put(522, "Memo");
        typeNames.put(523, "recorder");
        typeNames.put(524, "gallery");
    }

    // Appends one line built from the given values to the current performance log file.
    public static void recordLog(Object... values) {
        // Calls made before init or after clear are dropped with a warning and nothing is written.
        if (!isInit || TextUtils.isEmpty(currentLogFilePath)) {
            LogUtil.w(TAG, "recordLog not init");
            return;
        }
        File file = new File(currentLogFilePath);
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            LogUtil.e(TAG, "create dir fail.");
            return;
        }
        BufferedWriter writer = null;
        OutputStreamWriter streamWriter = null;
        FileOutputStream stream = null;
        try {
            // A failed create only warns; the append stream below still tries to open the file,
            // and failure there is caught as FileNotFoundException.
            if (!file.exists() && !file.createNewFile()) {
                LogUtil.w(TAG, "createNewFile fail");
            }
            // Append mode means each call adds one line after the existing contents instead of
            // overwriting the file.
            stream = new FileOutputStream(file, true);
            streamWriter = new OutputStreamWriter(stream, UTF_8);
            writer = new BufferedWriter(streamWriter);
            writer.write(buildLogContents(values));
            writer.newLine();
            writer.flush();
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "createLogFile err");
        } catch (IOException e) {
            LogUtil.e(TAG, "createLogFile Exception err");
        } finally {
            IoUtils.closeQuietly(writer);
            IoUtils.closeQuietly(streamWriter);
            IoUtils.closeQuietly(stream);
        }
    }

    /**
     * Any state other than "Start" or "End" is ignored, and an "End" with no matching "Start"
     * writes nothing.
     */
    public static void setTime(String name, String state) {
        if (STATE_START.equals(state)) {
            TimeInfo info = new TimeInfo();
            info.setName(name);
            info.setStartTime(getCurTimeLong());
            timeInfoMap.put(name, info);
            return;
        }
        if (STATE_END.equals(state)) {
            TimeInfo info = timeInfoMap.get(name);
            if (info != null) {
                info.setEndTime(getCurTimeLong());
                timeInfoMap.put(name, info);
                Format format = new SimpleDateFormat("yyyyMMdd-HHmmss");
                recordLog("# ", name);
                // Times are formatted to the second, while the cost is in milliseconds; for
                // example, a start at 1000 and an end at 2500 log "Time Cost : 1500ms".
                recordLog("Start Time : ", format.format(Long.valueOf(info.getStartTime())), "   ",
                        "End Time : ", format.format(Long.valueOf(info.getEndTime())), "   ",
                        "Time Cost : ", info.getCostTime(), "ms");
            }
        }
    }

    public static class TimeInfo {
        private long endTime;

        private String name;

        private long startTime;

        /**
         * The value is endTime minus startTime; before setEndTime is called, endTime is 0, so the
         * result is negative.
         */
        public long getCostTime() {
            return this.endTime - this.startTime;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public String getName() {
            return this.name;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
