package unnamed;

import java.util.Collection;

/**
 * Null and emptiness checks of the statistics code; a String is valid when it is not empty.
 */
public final class ObjectUtil {
    private ObjectUtil() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isValid(Object object) {
        return object instanceof CharSequence ? ((CharSequence) object).length() > 0 : object != null;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
