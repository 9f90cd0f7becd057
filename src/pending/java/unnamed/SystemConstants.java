/*
 * Holds brace and line-separator strings that are computed once, when the class loads. The static
 * block also matches the java.version property against a version pattern before these constants
 * are set.
 */
package unnamed;

import java.util.regex.Matcher;

public abstract class SystemConstants {
    public static final String OPEN_BRACE;
    public static final String CLOSE_BRACE;

    /**
     * Line separator.
     */
    public static final String LINE_SEPARATOR;

    static {
        Matcher m = JavaVersionPatterns.VERSION_PATTERN.matcher(System.getProperty("java.version", ""));

        if(m.find()) {
            // The parsed major version is not kept
            Integer.parseInt(m.group(2));
        }
        LINE_SEPARATOR = System.getProperty("line.separator");
        // Dereferencing fails fast with a NullPointerException if the line.separator property is
        // unset.
        LINE_SEPARATOR.getClass();
        char[] value = {'{'};
        OPEN_BRACE = new String(value);
        char[] value1 = {'}'};
        CLOSE_BRACE = new String(value1);
    }
}
