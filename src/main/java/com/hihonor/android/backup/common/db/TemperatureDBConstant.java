/*
 * Holds the name, SQL text and path for a temperature log database with one table of device type,
 * temperature and record time rows. INSERT_RECORD and SELECTS use positional parameters in the
 * order the columns are listed.
 */
package com.hihonor.android.backup.common.db;

import android.content.Context;

import java.io.File;

import unnamed.CodeUtils;

/**
 * temperature db constant
 */
public class TemperatureDBConstant {
    /**
     * This is the initial StringBuilder capacity used when the file path is built.
     */
    public static final int CAPACITY_NUM = 2048;

    public static final String DB_NAME = "temperature.db";

    public static final String COLUMN_DEVICE_TYPE = "deviceType";

    public static final String COLUMN_TEMPERATURE = "temperature";

    public static final String COLUMN_RECORD_TIME = "record_time";

    public static final String TABLE_NAME = "temperature";

    public static final String CREATE_TABLE_SQL =
        "CREATE TABLE temperature (_id INTEGER PRIMARY KEY,deviceType INTEGER,temperature INTEGER,record_time TIMESTAMP)";

    public static final String INSERT_RECORD =
        "INSERT INTO temperature(deviceType,temperature,record_time) VALUES (?,?,?)";

    /**
     * Bind the device type first, then the lower time bound; rows at exactly that time are
     * excluded.
     */
    public static final String SELECTS = " SELECT temperature FROM temperature WHERE deviceType=? and record_time> ?";

    /**
     * The private constructor blocks instantiation, so only the static members are used.
     */
    private TemperatureDBConstant() {
    }

    /**
     * get the temperature db file path
     *
     * @param context context
     * @return db file path
     */
    public static String getTemperatureDBFilePath(Context context) {
        // A null context returns an empty string instead of a path.
        if (context != null) {
            return CodeUtils.appendTwo(new StringBuilder(CAPACITY_NUM).append(context.getFilesDir()), File.separator,
                DB_NAME);
        }
        return "";
    }
}
