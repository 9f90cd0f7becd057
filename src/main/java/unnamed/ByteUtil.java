/*
 * Formats byte and kilobyte counts as short size strings and reads the number back out of such
 * text. The fixed format uses the shared decimalFormat. getSpace2 uses it for Chinese and English
 * locales. Other locales, and formatSpaceSize, build the string from FileSizeFormatter and the
 * platform's fileSizeSuffix resource.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.BidiFormatter;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ByteUtil {
    /**
     * Built with US symbols so the separator stays '.' in any default locale; the pattern keeps up
     * to two fractional digits, e.g. 1.5 prints as "1.5" and 2.0 as "2".
     */
    public static final DecimalFormat decimalFormat;
    static {
        DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(Locale.US);
        decimalSymbols.setDecimalSeparator('.');
        decimalFormat = new DecimalFormat("0.##", decimalSymbols);
    }

    /**
     * Rounds a byte count up to whole kilobytes: 1 and 1024 both give 1, 1025 gives 2.
     */
    public static long toKilobytesCeil(long n) {
        return (n + 1023) / 1024;
    }

    /**
     * Treats n as kilobytes: at least 1048576 shows GB, at least 1024 shows MB, otherwise KB; e.g.
     * 1536 gives "1.5 MB" and 512 gives "512 KB".
     */
    public static String formatSizeGbMb(long n) {
        String string;
        if (n / 1048576L >= 1) {
            string = decimalFormat.format((double) n / 1.048576E6) + " GB";
        } else if (n / 1024L >= 1) {
            string = decimalFormat.format((double) n / 1024.0) + " MB";
        } else {
            string = n + " KB";
        }
        String string2 = string;
        if (string.contains(".")) {
            string2 = string.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return string2;
    }

    /**
     * Steps by 1024 from bytes: 1536 gives "1.5 KB", 3221225472 gives "3 GB", 500 gives "500 B".
     */
    public static String formatSizeBytes(long n) {
        String string;
        if (n / 1073741824L >= 1) {
            string = decimalFormat.format((double) n / 1.073741824E9) + " GB";
        } else if (n / 1048576L >= 1) {
            string = decimalFormat.format((double) n / 1.048576E6) + " MB";
        } else if (n / 1024L >= 1) {
            string = decimalFormat.format((double) n / 1024.0) + " KB";
        } else {
            string = n + " B";
        }
        String string2 = string;
        if (string.contains(".")) {
            string2 = string.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return string2;
    }

    /**
     * Result is trimmed and upper-cased; a null context gives an empty string, and any exception
     * on the localized path falls back to formatSizeBytes.
     */
    public static String getSpace2(Context context, long size) {
        LogUtil.logInfo("ByteUtil", "getSpace() start bytes=" + size);
        String language = Locale.getDefault().getLanguage();
        if (language.startsWith("zh") || language.startsWith("en")) {
            final String s2 = formatSizeBytes(size);
            LogUtil2.log("getSpace()   end space=", s2, "ByteUtil");
            return s2;
        }
        String spaceSize;
        try {
            if (context == null) {
                spaceSize = "";
            } else {
                final TaggedResult sizeParts = FileSizeFormatter.formatBytes(context.getResources(), size, false, true);
                // getIdentifier yields 0 when the resource is absent, which sends the call to
                // formatFileSize instead.
                final int identifier = Resources.getSystem().getIdentifier("fileSizeSuffix", "string", "android");
                if (sizeParts != null && identifier > 0) {
                    spaceSize = context.getString(identifier, new Object[]{sizeParts.domainOrValue, sizeParts.ipOrUnits});
                    // 1 is the right-to-left layout direction
                    if (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().getLocales().get(0)) == 1) {
                        spaceSize = BidiFormatter.getInstance(true).unicodeWrap(spaceSize);
                    }
                } else {
                    spaceSize = FileSizeFormatter.formatFileSize(context, size, false, true);
                }
            }
            LogUtil.logInfo("ByteUtil", "spaceSize:" + spaceSize);
        } catch (Exception ex) {
            spaceSize = formatSizeBytes(size);
            LogUtil2.log("Exception spaceSize:", spaceSize, "ByteUtil");
        }
        final String upperCase = spaceSize.trim().toUpperCase();
        LogUtil2.log("getSpace() formatFileSize  end spaceSize2=", upperCase, "ByteUtil");
        return upperCase;
    }

    /**
     * Same localized path as getSpace2 but with the formatBytes flags reversed, no locale
     * shortcut, no exception fallback and no trimming or upper-casing.
     */
    public static String formatSpaceSize(final Context context, final long n) {
        String s;
        if (context == null) {
            s = "";
        } else {
            final TaggedResult sizeParts = FileSizeFormatter.formatBytes(context.getResources(), n, true, false);
            final int identifier = Resources.getSystem().getIdentifier("fileSizeSuffix", "string", "android");
            if (sizeParts != null && identifier > 0) {
                s = context.getString(identifier, new Object[]{sizeParts.domainOrValue, sizeParts.ipOrUnits});
                if (TextUtils.getLayoutDirectionFromLocale(context.getResources().getConfiguration().getLocales().get(0)) == 1) {
                    s = BidiFormatter.getInstance(true).unicodeWrap(s);
                }
            } else {
                s = FileSizeFormatter.formatFileSize(context, n, true, false);
            }
        }
        LogUtil2.log("spaceSize:", s, "ByteUtil");
        return s;
    }

    /**
     * Returns the first number in s, or an empty string for empty input or no match; e.g. "1.5 GB"
     * gives "1.5" and "1,5 GB" gives "1,5".
     */
    public static String splitNumber(final String s) {
        String group = "";
        if (android.text.TextUtils.isEmpty(s)) {
            LogUtil.logWarning("ByteUtil", "splitNumber content is empty");
            return group;
        }
        final Matcher matcher = Pattern.compile("(\\d+\\.\\d+|\\d+,\\d+)|[٠١٢٣٤٥٦٧٨٩٫]+").matcher(s);
        if (matcher.find()) {
            group = matcher.group();
        } else {
            // Whole-number fallback: only the (\\d+) group is taken, so "12 GB" gives "12".
            final Matcher matcher2 = Pattern.compile("٠١٢٣٤٥٦٧٨٩]+|(\\d+)").matcher(s);
            if (matcher2.find() && matcher2.group(1) != null) {
                group = matcher2.group(1);
            }
        }
        return group;
    }
}
