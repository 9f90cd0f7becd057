/*
 * Converts between Date and day text for Room, building a fresh SimpleDateFormat on each call;
 * time of day is dropped, and null passes through both ways.
 */
package unnamed;

import androidx.room.TypeConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Room converters of the report database: dates are stored as yyyy-MM-dd text. */
public final class StatTypeConverters {
    @TypeConverter
    public static String fromDate(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    @TypeConverter
    public static Date toDate(String text) {
        try {
            return text == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(text);
        } catch (ParseException e) {
            // Unparseable text becomes null rather than failing the read.
            return null;
        }
    }
}
