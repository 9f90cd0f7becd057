/*
 * Turns a byte count into short localized size text, a number with a byte, kilobyte, megabyte or
 * gigabyte unit. formatFileSize scales by 1024 steps, rounds to 0 or 2 decimals, parses the
 * rounded text back to a float, formats that float in the context's first locale, and wraps the
 * text for right-to-left layouts. formatBytes repeats the scaling up to terabytes and returns the
 * parts separately.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.icu.text.MeasureFormat;
import android.icu.text.NumberFormat;
import android.icu.text.UnicodeSet;
import android.icu.text.UnicodeSetSpanner;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;
import android.text.BidiFormatter;
import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Locale;

public abstract class FileSizeFormatter {
    static {
        new UnicodeSetSpanner(new UnicodeSet("[[:Zs:][:Cf:]]").freeze());
    }

    /**
     * Returns an empty string for a null context; a negative count is scaled by its magnitude and
     * gets its sign back afterwards.
     */
    public static String formatFileSize(Context context, long bytes, boolean noFraction, boolean roundHalfUp) {
        if (context == null) {
            return "";
        }
        ShareCloudTools.logInfo("LocalFormatterApi34", new StringBuilder("unit\uff1a").append(1024).toString());
        boolean negative = bytes < 0;
        double d = negative ? -bytes : bytes;
        MeasureUnit measureUnit = MeasureUnit.BYTE;
        // Each step divides by 1024 once the value is past 900: 1,000,000 bytes gives 976.56 KB,
        // still over 900, so 0.95 MB. Gigabytes is the top unit, so larger values stay above 900.
        if (d > 900.0d) {
            measureUnit = MeasureUnit.KILOBYTE;
            d /= 1024.0d;
        }
        if (d > 900.0d) {
            measureUnit = MeasureUnit.MEGABYTE;
            d /= 1024.0d;
        }
        if (d > 900.0d) {
            measureUnit = MeasureUnit.GIGABYTE;
            d /= 1024.0d;
        }
        if (negative) {
            d = -d;
        }
        ShareCloudTools.logInfo("LocalFormatterApi34", "result\uff1a" + d);
        DecimalFormat decimalFormat = new DecimalFormat();
        if (noFraction) {
            decimalFormat.setMaximumFractionDigits(0);
        } else {
            decimalFormat.setMaximumFractionDigits(2);
        }
        decimalFormat.setGroupingSize(0);
        if (roundHalfUp) {
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        } else {
            decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }
        // The rounding happens in this text; parsing it back gives the rounded float used for
        // display, so the chosen rounding mode carries through.
        String format = decimalFormat.format(d);
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        float rounded = 0.0f;
        try {
            rounded = numberFormat.parse(format).floatValue();
            ShareCloudTools.logInfo("LocalFormatterApi34", "RoundedBytesResult\uff1a" + rounded);
        } catch (ParseException e) {
            ShareCloudTools.logError("LocalFormatterApi34", "ParseException error: " + e.getMessage());
        }
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        NumberFormat localeFormat = NumberFormat.getInstance(locale);
        localeFormat.setGroupingUsed(false);
        if (localeFormat instanceof android.icu.text.DecimalFormat) {
            // 4 is the half-up rounding mode
            localeFormat.setRoundingMode(4);
        }
        String result;
        // Bytes use the system fileSizeSuffix pattern filled with the number and the system short
        // byte name; larger units go through MeasureFormat at short width.
        if (measureUnit == MeasureUnit.BYTE) {
            String number = localeFormat.format(rounded);
            int suffixId = Resources.getSystem().getIdentifier("fileSizeSuffix", "string", "android");
            String byteShort = context.getResources().getString(Resources.getSystem().getIdentifier("byteShort", "string", "android"));
            result = context.getString(suffixId, number, byteShort);
        } else {
            result = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT, localeFormat).format(new Measure(Float.valueOf(rounded), measureUnit));
        }
        // Layout direction 1 means right-to-left, where the text is wrapped by BidiFormatter for
        // an RTL context.
        return TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().getLocales().get(0)) == 1 ? BidiFormatter.getInstance(true).unicodeWrap(result) : result;
    }

    /** Byte count as number text and system short unit (null without one: callers use formatFileSize), stepping by 1024 past 900 (as formatFileSize). */
    public static TaggedResult formatBytes(android.content.res.Resources res, long bytes, boolean noFraction, boolean roundHalfUp) {
        String[] units = {"byteShort", "kilobyteShort", "megabyteShort", "gigabyteShort", "terabyteShort"};
        double d = Math.abs((double) bytes);
        long mult = 1;
        int u = 0;
        // Stops at index 4, so values can reach terabytes; 1536 bytes gives d 1.5, u 1 and mult
        // 1024.
        while (d > 900.0d && u < units.length - 1) {
            d /= 1024.0d;
            mult *= 1024;
            u++;
        }
        java.text.DecimalFormat format = new java.text.DecimalFormat();
        // Plain bytes never show decimals.
        format.setMaximumFractionDigits(noFraction || u == 0 ? 0 : 2);
        format.setGroupingUsed(false);
        format.setRoundingMode(roundHalfUp ? java.math.RoundingMode.HALF_UP : java.math.RoundingMode.FLOOR);
        String value = format.format(bytes < 0 ? -d : d);
        int id = android.content.res.Resources.getSystem().getIdentifier(units[u], "string", "android");
        // The last value rebuilds the byte count from the unrounded quotient d times mult, not
        // from the formatted text. getIdentifier returns 0 for an unknown name, which gives null.
        return id > 0 ? new TaggedResult(value, res.getString(id), Math.round((bytes < 0 ? -d : d) * mult)) : null;
    }
}
