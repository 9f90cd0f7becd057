/*
 * Static helpers that turn epoch milliseconds and date strings into display text or day
 * boundaries, mostly through a SimpleDateFormat built on each call. The device 12/24-hour setting
 * chooses the time pattern, and an English default locale selects English text and an "hh:mm a"
 * layout. Where failures are caught, they are logged and returned as an empty string or 0.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.hihonor.hncloud.base.utils.CountryUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class TimeUtil {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Millisecond-precision timestamp text in the default time zone and locale.
     */
    public static String formatDateTimeMillis(long j) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Long.valueOf(j));
    }

    /**
     * str is the 24-hour pattern and str2 the 12-hour one, chosen by the device setting. English
     * locales format with Locale.ENGLISH and others with the default locale. A null context or an
     * empty pattern returns "".
     */
    public static String formatTimeWithPattern(long j, Context context, String str, String str2) {
        if (context == null) {
            ShareCloudTools.logWarning("TimeUtil", "formatTime context is null");
            return "";
        }
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            ShareCloudTools.logWarning("TimeUtil", "formatTime pattern is null");
            return "";
        }
        boolean is24HourFormat = DateFormat.is24HourFormat(context);
        Map map = CountryUtil.languageCountryMap;
        return ("en".equals(Locale.getDefault().getLanguage()) ? new SimpleDateFormat(is24HourFormat ? str : str2, Locale.ENGLISH) : new SimpleDateFormat(!is24HourFormat ? str2 : str)).format(new Date(j));
    }

    /**
     * First tries an ISO-8601 zoned string with an offset. Failing that, it tries "yyyy-MM-dd
     * HH:mm:ss" read in the default zone. Either way the output is yyyy/MM/dd, and "" if both
     * parses fail.
     */
    public static String formatZoneDate(String str) {
        if (TextUtils.isEmpty(str)) {
            ShareCloudTools.logWarning("TimeUtil", "formatZoneTime time:null");
            return "";
        }
        if (TextUtils.isEmpty("yyyy/MM/dd")) {
            ShareCloudTools.logWarning("TimeUtil", "formatZoneTime pattern:null");
            return "";
        }
        try {
            return ZonedDateTime.parse(str).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        } catch (Exception e) {
            ShareCloudTools.logError("TimeUtil", "date parse exception:" + e.getMessage());
            if (TextUtils.isEmpty(str)) {
                ShareCloudTools.logWarning("TimeUtil", "formatTime time:null");
                return "";
            }
            if (TextUtils.isEmpty("yyyy/MM/dd")) {
                ShareCloudTools.logWarning("TimeUtil", "formatTime pattern:null");
                return "";
            }
            try {
                return new SimpleDateFormat("yyyy/MM/dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str));
            } catch (Exception e2) {
                ShareCloudTools.logErrorWithThrowable("TimeUtil", "formatTime", e2);
                return "";
            }
        }
    }

    /**
     * Date only, in the default time zone; a formatting error yields "".
     */
    public static String formatYMD(long j) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd").format(Long.valueOf(j));
        } catch (Exception e) {
            StringUtils2.logException(e, "formatYMDTime exception: ", "TimeUtil");
            return "";
        }
    }

    /**
     * Formats j as wall-clock text in the default zone and parses it back with the same formatter.
     * The result is j with its milliseconds dropped, so 1500 becomes 1000, apart from wall times
     * repeated at a DST change; a parse failure returns 0.
     */
    public static long toCurrentTimeZone(long j) {
        ShareCloudTools.logInfo("TimeUtil", "getCurrentTimeZoneTime--beijingTime-" + j);
        TimeZone timeZoneTimeZone = TimeZone.getDefault();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(timeZoneTimeZone);
        long time = 0;
        try {
            time = simpleDateFormat.parse(simpleDateFormat.format(new Date(j))).getTime();
        } catch (ParseException e) {
            ShareCloudTools.logErrorWithThrowable("TimeUtil", "getCurrentTimeZone---", e);
        }
        StringBuilderHelper.logTime(time, "getCurrentTimeZoneTime--resultTime-", "TimeUtil");
        return time;
    }

    /**
     * Fields 6, 11, 12, 13 and 14 are Calendar DAY_OF_YEAR, HOUR_OF_DAY, MINUTE, SECOND and
     * MILLISECOND. Adding a day and zeroing the time gives the next local midnight, and adding to
     * DAY_OF_YEAR rolls over into the next year after its last day.
     */
    public static long getTomorrowStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(6, 1);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        return calendar.getTimeInMillis();
    }

    public static String formatDateMinutes(Context context, long j) {
        Map map = CountryUtil.languageCountryMap;
        // Uses the 24-hour pattern to the minute; the 12-hour pattern puts the AM/PM marker after
        // the time for English and before it otherwise.
        return formatTimeWithPattern(j, context, "yyyy/MM/dd HH:mm", "en".equals(Locale.getDefault().getLanguage()) ? "yyyy/MM/dd hh:mm a" : "yyyy/MM/dd ahh:mm");
    }

    public static String formatDateTimeSeconds(Context context, long j) {
        if (context == null) {
            ShareCloudTools.logWarning("TimeUtil", "formatTime context is null");
            return "";
        }
        Map map = CountryUtil.languageCountryMap;
        // Same rule as formatDateMinutes with seconds added; the null check here matches the one
        // inside formatTimeWithPattern.
        return formatTimeWithPattern(j, context, "yyyy/MM/dd HH:mm:ss", "en".equals(Locale.getDefault().getLanguage()) ? "yyyy/MM/dd hh:mm:ss a" : "yyyy/MM/dd a hh:mm:ss");
    }

    /**
     * Compares day of month, month and year in the default zone, so two instants can count as the
     * same day here yet differ in another zone.
     */
    public static boolean isSameDay(long j, long j2) {
        Date date = new Date(j);
        Date date2 = new Date(j2);
        return date.getDate() == date2.getDate() && date.getMonth() == date2.getMonth() && date.getYear() == date2.getYear();
    }

    public static Date toDateTime(long millis) {
        return new Date(millis);
    }

    /** The date in the device's date format. */
    public static String formatDate(Context context, Date date) {
        return DateFormat.getDateFormat(context).format(date);
    }
}
