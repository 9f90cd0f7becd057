/*
 * Reads system properties through AccessController.doPrivileged with per-thread overrides, and
 * parses values as case-insensitive booleans. The boolean readers turn an AccessControlException
 * into false.
 */
package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Map;

public abstract class SystemProperties2 {
    /**
     * Per-thread Map from property name to value; when it is unset, the thread has no overrides.
     */
    public static final ThreadLocal threadOverrides = new ThreadLocal();

    public static String getProperty(String propertyName) {
        // Lookup order is PropertyAction mode 1, then this thread's override, then PropertyAction
        // mode 2. The first non-null value wins, and null comes back if there is none.
        String result = (String) AccessController.doPrivileged(new PropertyAction(propertyName, 1));
        if (result != null) {
            return result;
        }
        Map override = (Map) threadOverrides.get();
        if (override != null) {
            String overrideVal = (String) override.get(propertyName);
            if (overrideVal != null) {
                return overrideVal;
            }
        }
        return (String) AccessController.doPrivileged(new PropertyAction(propertyName, 2));
    }

    public static boolean getBoolean(String propertyName) {
        try {
            return isTrueString(getProperty(propertyName));
        } catch (AccessControlException ace) {
            return false;
        }
    }

    /**
     * With strict true this behaves like getBoolean. With strict false it returns true only when
     * the value is false in any case: FALSE gives true, true gives false, and a missing property
     * gives false either way.
     */
    public static boolean getBooleanStrict(String propertyName, boolean strict) {
        try {
            String propertyValue = getProperty(propertyName);
            if (strict) {
                return isTrueString(propertyValue);
            }
            // Otherwise report whether the value is "false", ignoring case
            if (propertyValue != null && propertyValue.length() == 5
                    && (propertyValue.charAt(0) == 'f' || propertyValue.charAt(0) == 'F')
                    && (propertyValue.charAt(1) == 'a' || propertyValue.charAt(1) == 'A')
                    && (propertyValue.charAt(2) == 'l' || propertyValue.charAt(2) == 'L')
                    && (propertyValue.charAt(3) == 's' || propertyValue.charAt(3) == 'S')) {
                return propertyValue.charAt(4) == 'e' || propertyValue.charAt(4) == 'E';
            }
            return false;
        } catch (AccessControlException ace) {
            return false;
        }
    }

    /**
     * The length is checked first so charAt stays in range. True and TRUE pass, while null, values
     * with surrounding spaces, and yes all fail.
     */
    public static boolean isTrueString(String value) {
        return value != null && value.length() == 4
                && (value.charAt(0) == 't' || value.charAt(0) == 'T')
                && (value.charAt(1) == 'r' || value.charAt(1) == 'R')
                && (value.charAt(2) == 'u' || value.charAt(2) == 'U')
                && (value.charAt(3) == 'e' || value.charAt(3) == 'E');
    }
}
