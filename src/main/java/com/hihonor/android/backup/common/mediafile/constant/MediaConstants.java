/*
 * Holds the MediaStore column names used by the media queries, plus small helpers that reject
 * unusable files and convert timestamps. Modification times come out in seconds, the unit
 * MediaStore uses. Taken dates that look like seconds are scaled to milliseconds.
 */
package com.hihonor.android.backup.common.mediafile.constant;

import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.io.File;

public class MediaConstants {
    private static final String TAG = "MediaConstants";

    private static final long TIME_UNIT = 1000L;

    public static final String EXTERNAL = "external";

    public static class MediaFiled {
        public static final String DATA = MediaStore.MediaColumns.DATA;

        public static final String DATE_TAKEN = MediaStore.Images.ImageColumns.DATE_TAKEN;

        public static final String BUCKET_ID = MediaStore.Images.ImageColumns.BUCKET_ID;

        public static final String BUCKET_DISPLAY_NAME =
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME;

        public static final String SIZE = OpenableColumns.SIZE;

        public static final String LAST_MODIFIED = MediaStore.MediaColumns.DATE_MODIFIED;

        public static final String MIME_TYPE = MediaStore.MediaColumns.MIME_TYPE;

        public static final String DURATION = MediaStore.Video.VideoColumns.DURATION;

        public static final String LATITUDE = MediaStore.Images.ImageColumns.LATITUDE;

        public static final String LONGITUDE = MediaStore.Images.ImageColumns.LONGITUDE;
    }

    private MediaConstants() {
    }

    /**
     * Returns 0 for an invalid file. Otherwise it returns the file's modification time in whole
     * seconds, using integer division of the millisecond value. If that division yields 0 (for
     * example, a lastModified of 999 ms), the caller's lastModify is returned instead.
     */
    public static long getDateModified(File file, long lastModify) {
        if (isInvalidFile(file)) {
            LogUtil.e(TAG, "get lastModified fail, file is abnormal.");
            return 0L;
        }
        // unit in MediaStore is second
        long dateLastModifiedInSec = file.lastModified() / TIME_UNIT;
        if (dateLastModifiedInSec == 0) { // empty check
            LogUtil.w(TAG, "get lastModified fail.");
            return lastModify;
        }
        return dateLastModifiedInSec;
    }

    /**
     * A file is rejected if it is null, is a directory, does not exist, or has zero or negative
     * length.
     */
    public static boolean isInvalidFile(File file) {
        return file == null || !file.isFile() || !file.exists() || file.length() <= 0;
    }

    /**
     * Zero and negative values come back unchanged. A positive value below the current time in
     * seconds is scaled by 1000, so 1,600,000,000 becomes 1,600,000,000,000. A value already in
     * milliseconds is larger than the current seconds count and is left as it is.
     */
    public static long prepareDateTaken(long timeValue) {
        // values below the current time in seconds are converted to milliseconds
        long systemNowStamp = System.currentTimeMillis() / TIME_UNIT;
        long tempTimeValue = timeValue;
        if (tempTimeValue > 0 && tempTimeValue < systemNowStamp) {
            LogUtil.i(TAG, "find not standard timestamp value: ", timeValue);
            tempTimeValue = timeValue * TIME_UNIT;
        }
        return tempTimeValue;
    }
}
