/*
 * Formats a last sync time for the main page relative to now. Within the last minute or hour it
 * gives a phrase, for earlier today a clock time, then a yesterday phrase, and a full date for
 * anything else or any time outside the current calendar year. Day and year boundaries come from
 * the default Calendar in local time.
 */
package com.hihonor.android.hncloud.utils;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.sync.R;

import java.util.Calendar;
import java.util.Date;

import unnamed.LanguageUtils;

public class TimeUtils {
    public static final long MINUTE = 60000L;
    public static final long ONE_DAY = 86400000L;
    public static final long ONE_HOUR = 3600000L;
    /**
     * Thirty days in milliseconds.
     */
    public static final long ONE_MONTH = 2592000000L;

    @NonNull
    public static String formatSyncTimeForMainPage(Context context, long lastBackupTime) {
        // Zero means no sync time, and yields an empty string.
        if (lastBackupTime == 0 || context == null) {
            return "";
        }
        Date backupTimeDate = new Date(lastBackupTime);
        long now = System.currentTimeMillis();
        long timeInterval = now - lastBackupTime;
        long backupTimeFromFirstDayOfYear = lastBackupTime - getFirstDayOfYearMillis();
        // Times at or before the year's start, or a full year-length or more after it, get the
        // full date, e.g. 31,622,400,000 ms or more past the start in a 366-day year.
        if ((backupTimeFromFirstDayOfYear <= 0) || (backupTimeFromFirstDayOfYear >= getYearMillis())) {
            return context.getString(R.string.message_time_update, getYearFormatTime(backupTimeDate));
        }
        // The window opens at yesterday's midnight and spans two days. Times at exactly that
        // midnight or at or after tonight's midnight fall through to the full date.
        long backupTimeFromYesterday = lastBackupTime - (getDayBegin() - ONE_DAY);
        if ((backupTimeFromYesterday > 0) && (backupTimeFromYesterday < ONE_DAY * 2)) {
            long backupTimeFromToday = lastBackupTime - getDayBegin();
            // A time exactly at today's midnight gives 0 here and is shown as yesterday.
            if ((backupTimeFromToday > 0) && (backupTimeFromToday < ONE_DAY)) {
                return getTime(context, timeInterval, backupTimeDate);
            }
            return context.getString(R.string.message_update_yesterday);
        }
        return context.getString(R.string.message_time_update, getYearFormatTime(backupTimeDate));
    }

    private static long getDayBegin() {
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so this yields
        // today's local midnight.
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTime().getTime();
    }

    private static long getFirstDayOfYearMillis() {
        Calendar calendar = Calendar.getInstance();
        // Field 6 is DAY_OF_YEAR; day 1 at midnight is the start of the current year.
        calendar.set(6, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTime().getTime();
    }

    private static String getTime(Context context, long timeInterval, Date backupTimeDate) {
        // Only intervals between 0 and one hour get a relative phrase, e.g. 125,000 ms truncates
        // to 2 minutes. A later-today time that is still in the future, giving a negative
        // interval, or one an hour or more ago shows the clock time.
        if ((timeInterval > 0) && (timeInterval < ONE_HOUR)) {
            if (timeInterval < MINUTE) {
                return context.getString(R.string.hncloud_data_just_updated);
            } else {
                int realIntervalMinute = (int) (timeInterval / MINUTE);
                Object[] temp = new Object[1];
                temp[0] = realIntervalMinute + "";
                return context.getResources().getQuantityString(R.plurals.message_update_minutes_ago,
                        realIntervalMinute, temp);
            }
        }
        return context.getString(R.string.message_time_update, getTodayFormatTime(context, backupTimeDate));
    }

    private static String getTodayFormatTime(Context context, Date backupTimeDate) {
        if (DateFormat.is24HourFormat(context)) {
            return DateFormat.format("HH:mm", backupTimeDate).toString();
        } else if (LanguageUtils.isChineseLanguage()) {
            return DateFormat.format("a hh:mm", backupTimeDate).toString();
        } else {
            return DateFormat.format("hh:mm a", backupTimeDate).toString();
        }
    }

    private static String getYearFormatTime(Date backupTimeDate) {
        if (LanguageUtils.isChineseLanguage()) {
            return DateFormat.format("yyyy/M/d", backupTimeDate).toString();
        } else if (LanguageUtils.isGermanyLanguage()) {
            return DateFormat.format("dd.MM.yyyy", backupTimeDate).toString();
        } else {
            return DateFormat.format("dd/MM/yyyy", backupTimeDate).toString();
        }
    }

    /**
     * Length of the current year, 365 or 366 days, in milliseconds.
     */
    private static long getYearMillis() {
        Calendar cale = Calendar.getInstance();
        cale.setTime(new Date());
        return (long) cale.getActualMaximum(Calendar.DAY_OF_YEAR) * ONE_DAY;
    }
}
