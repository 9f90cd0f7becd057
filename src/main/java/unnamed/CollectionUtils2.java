package unnamed;

import java.util.Collection;

/**
 * Size hints for new lists and the pinyin sort keys of names.
 */
public abstract class CollectionUtils2 {
    /** The size of a collection, else the default (a plain Iterable has no size). */
    public static int collectionSizeOrDefault(Iterable iterable, int def) { return iterable instanceof Collection ? ((Collection) iterable).size() : def; }
    public static int capacityOf(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }
    public static int sizeOrDefault(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }
    public static int ucl_sizeOrDefault(Iterable iterable, int def) { return collectionSizeOrDefault(iterable, def); }

    public static String getSortName(String name) { return CollectionUtils.getSortName(name); }
    public static String getInitials(String name) { return CollectionUtils.getInitials(name); }
}
