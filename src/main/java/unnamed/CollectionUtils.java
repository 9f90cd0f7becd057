package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Emptiness checks for any value (text, collections, maps, arrays; any other value is "empty" only
 * when null), plus small list helpers and the pinyin sort keys of names.
 */
public abstract class CollectionUtils {
    /** Line index shared by the iCalendar parser. */
    public static int parseIndex;

    public static boolean isNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() > 0;
        }
        if (value instanceof Collection) {
            return !((Collection) value).isEmpty();
        }
        if (value instanceof Map) {
            return !((Map) value).isEmpty();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value) > 0;
        }
        return true;
    }

    public static boolean isEmpty(Object value) { return !isNotEmpty(value); }
    public static boolean isEmptyString(String value) { return !isNotEmpty(value); }
    public static boolean isNullOrEmpty(Object value) { return !isNotEmpty(value); }
    public static boolean isNotEmptyArray(Object[] value) { return isNotEmpty(value); }
    public static boolean isValid(Object value) { return isNotEmpty(value); }
    public static boolean isNull(Object value) { return value == null; }
    public static boolean isNotNull(Object value) { return value != null; }

    /** Not null and not only whitespace. */
    public static boolean hasText(String value) { return value != null && value.trim().length() > 0; }
    public static boolean isNonBlank(String value) { return hasText(value); }

    public static boolean hasPrivilege(String privilege) { return !TextUtils.isEmpty(privilege); }

    /** -1 stands for "no error code". */
    public static boolean isValidCode(int code) { return code != -1; }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) { return Arrays.asList(items); }

    /** The single-bit modules set in value: 5 gives [1, 4]. */
    public static ArrayList toList(int value) {
        ArrayList list = new ArrayList();
        for (int i = 0; i < 31; i++) {
            if ((value >> i & 1) != 0) {
                list.add(1 << i);
            }
        }
        return list;
    }

    public static void addAll(ArrayList list, String[] items) { Collections.addAll(list, items); }

    /** The end index of a range copy may not pass the size. */
    public static void checkRange(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static String identityHashCode(Object obj) { return Integer.toHexString(System.identityHashCode(obj)); }
    public static String toHexAddress(Object obj) { return identityHashCode(obj); }

    /** Han chars become their pinyin, other text stays as it is. */
    public static String getSortName(String name) {
        StringBuilder sb = new StringBuilder();
        for (Object o : PinyinHelper.getInstance().toPinyinTokens(name)) {
            sb.append(((PinyinToken) o).pinyin);
        }
        return sb.length() > 0 || name == null ? sb.toString() : name;
    }

    /** The first letter of each token, upper case. */
    public static String getInitials(String name) {
        StringBuilder sb = new StringBuilder();
        for (Object o : PinyinHelper.getInstance().toPinyinTokens(name)) {
            String pinyin = ((PinyinToken) o).pinyin;
            if (!TextUtils.isEmpty(pinyin)) {
                sb.append(Character.toUpperCase(pinyin.charAt(0)));
            }
        }
        return sb.length() > 0 || TextUtils.isEmpty(name) ? sb.toString() : name.substring(0, 1).toUpperCase();
    }

    public static String typesEqual(String name) { return getSortName(name); }
    public static String getNameForSort(String name) { return getSortName(name); }
    public static String getPinyinFirstLetter(String name) { return getInitials(name); }

    /** The size of a collection, else the default (a plain Iterable has no size). */
    public static int collectionSizeOrDefault(Iterable iterable, int def) { return iterable instanceof Collection ? ((Collection) iterable).size() : def; }
    public static int capacityOf(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }
    public static int sizeOrDefault(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }
    public static int ucl_sizeOrDefault(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }
}
