/*
 * Thin wrappers over String.regionMatches and String.replace for prefix tests on paths and names.
 */
package unnamed;

/** String prefix and region checks. */
public final class PathPrefixMatcher {
    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        // A null s gives false; prefix must be non-null, which matchesPrefix checks first.
        return s != null && s.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    public static boolean matchesPrefix(String s, String prefix, boolean ignoreCase) {
        return prefix != null && startsWith(s, prefix, ignoreCase);
    }

    public static boolean isInPath(String path, String dir) {
        // A case-sensitive prefix test only.
        return startsWith(path, dir, false);
    }

    public static boolean regionMatches(String s, int offset, boolean ignoreCase, String other, int otherOffset, int length) {
        return s.regionMatches(ignoreCase, offset, other, otherOffset, length);
    }

    public static String replaceAllOf(String s, String target, String replacement) {
        // Replaces every literal occurrence; no regex.
        return s.replace(target, replacement);
    }
}
