/*
 * Defines a zero flags constant; loading the class compiles and discards a comma pattern.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class DelimiterUtils {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Pattern.compile(",");
    }
}
