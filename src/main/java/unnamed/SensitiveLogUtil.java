/*
 * Writes error-level log lines under a fixed prefixed tag, with or without masking the message
 * first.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public abstract class SensitiveLogUtil {
    public static final Pattern MASKABLE_CHAR_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * Null or empty input gives "". With the flag set, a one-character input becomes "*". Longer
     * inputs mask every second matching character, counted from the first, and keep all other
     * characters, so "abc-12" becomes "a*c-*2". Without the flag the input is returned as is.
     */
    public static String mask(String input, boolean obfuscateWithAuth) {
        StringBuilder builder = new StringBuilder(512);
        if (TextUtils.isEmpty(input)) {
            return builder.toString();
        }
        if (obfuscateWithAuth) {
            if (!TextUtils.isEmpty(input)) {
                int length = input.length();
                if (1 == length) {
                    input = String.valueOf('*');
                } else {
                    StringBuilder chars = new StringBuilder(length);
                    // m counts only matching characters, so punctuation does not shift which
                    // letters or digits get masked.
                    for (int i = 0, m = 1; i < length; i++) {
                        char c = input.charAt(i);
                        if (MASKABLE_CHAR_PATTERN.matcher(String.valueOf(c)).matches()) {
                            chars.append(m % 2 == 0 ? '*' : c);
                            m++;
                        } else {
                            chars.append(c);
                        }
                    }
                    input = chars.toString();
                }
            }
            builder.append(input);
        } else {
            builder.append(input);
        }
        return builder.toString();
    }

    public static void logSensitive(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Empty messages are skipped before masking, so no line is logged for them.
        Log.e("SecurityComp10105302: " + tag, mask(msg, true));
    }

    public static void logPlain(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e("SecurityComp10105302: " + tag, mask(msg, false));
    }
}
