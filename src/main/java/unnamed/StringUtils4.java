package unnamed;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions as their Java callers call them (a trailing int is Kotlin's mask of
 * defaulted arguments).
 */
public abstract class StringUtils4 {
    public static boolean contains(String s, String other, boolean ignoreCase) { return StringsKt.contains(s, other, ignoreCase); }
    public static boolean containsString(String s, String other, boolean ignoreCase) { return contains(s, other, ignoreCase); }
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) { return StringsKt.startsWith(s, prefix, ignoreCase); }
    /** As its caller (the language config converter) reads it: true for a blank string. */
    public static boolean hasText(String s) { return StringsKt.isBlank(s); }
    public static boolean isBlank(String s) { return StringsKt.isBlank(s); }
    public static boolean isBlankString(String s) { return StringsKt.isBlank(s); }

    /** The part after the last delimiter, or missing when there is none. */
    public static String getExtension(char delimiter, String s, String missing) { return StringsKt.substringAfterLast(s, delimiter, missing); }
    public static String substringBeforeLast(String s, String delimiter) { return StringsKt.substringBeforeLast(s, delimiter, s); }
    public static String removeSuffix(String s, String suffix) { return StringsKt.removeSuffix(s, suffix); }
    public static String take(int n, String s) { return StringsKt.take(s, n); }
    public static CharSequence trim(String s) { return StringsKt.trim((CharSequence) s); }

    public static int indexOf(CharSequence s, String other, int start, boolean ignoreCase, int mask) { return StringsKt.indexOf(s, other, start, ignoreCase); }
    public static int indexOfAny(CharSequence s, char[] chars, int start, boolean ignoreCase) { return StringsKt.indexOfAny(s, chars, start, ignoreCase); }
    public static int indexOfChar(String s, char c, int start, int mask) { return s.indexOf(c, start); }
    public static int indexOfString(String other, String s, int mask) { return s.indexOf(other); }
    public static int lastIndexOf(String other, String s, int mask) { return s.lastIndexOf(other); }

    /** Whether length chars of s from offset match other from otherOffset. */
    public static boolean regionMatchesImpl(String s, boolean ignoreCase, int offset, CharSequence other, int otherOffset, int length) {
        return s.regionMatches(ignoreCase, offset, other.toString(), otherOffset, length);
    }
}
