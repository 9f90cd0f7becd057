package unnamed;

/** Checks of configured values: clamping into a range and a length limit. */
public final class LambdaUtil {
    /** value limited to min..max. */
    public static int clamp(int value, int max, int min) {
        return Math.max(min, Math.min(max, value));
    }

    /** True when value is null or at most maxLength long; a longer one is logged under name. */
    public static boolean checkLength(int maxLength, String name, String value) {
        if (value == null || value.length() <= maxLength) {
            return true;
        }
        AppLogger.warn("LambdaUtil", name + " is too long: " + value.length());
        return false;
    }
}
