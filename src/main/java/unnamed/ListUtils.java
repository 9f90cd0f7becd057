package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Kotlin's list functions as their callers call them.
 */
public abstract class ListUtils {
    @SafeVarargs
    public static <T> List<T> asList(T... items) { return Arrays.asList(items); }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) { return Arrays.asList(items); }

    @SafeVarargs
    public static <T> List<T> of(T... items) { return Arrays.asList(items); }

    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... items) { return new ArrayList<>(Arrays.asList(items)); }

    /** A new list with the array's elements. */
    public static <T> List<T> toList(T[] items) { return new ArrayList<>(Arrays.asList(items)); }

    public static boolean isEmpty(List list) { return list.isEmpty(); }

    public static int lastIndex(List list) { return list.size() - 1; }

    /** An index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() { throw new ArithmeticException("Index overflow has happened."); }
}
