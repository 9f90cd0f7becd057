/*
 * Live entry view onto one slot of a Kotlin MapBuilder, reading key and value from the map's
 * arrays at a fixed index. It captures modCount on creation, and every access compares against it,
 * so any later change of modCount makes the entry throw ConcurrentModificationException.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderEntry implements Map.Entry, MutableEntryMarker {

    public final MapBuilder map;
    public final int index;
    public final int expectedModCount;

    public MapBuilderEntry(MapBuilder map, int index) {
        this.map = map;
        this.index = index;
        this.expectedModCount = map.modCount;
    }

    public final void checkModCount() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException(
                    "The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final Object getKey() {
        checkModCount();
        return map.keysArray[index];
    }

    @Override
    public final Object getValue() {
        checkModCount();
        Object[] valuesArray = map.valuesArray;
        // The values array is checked for null before it is indexed.
        Preconditions2.checkNotNull(valuesArray);
        return valuesArray[index];
    }

    @Override
    public final Object setValue(Object newValue) {
        checkModCount();
        // A read-only map is refused before the values array is fetched or allocated.
        map.checkIsMutable$kotlin_stdlib();
        // Gets the values array through the map's allocation helper, then replaces the slot and
        // returns the previous value.
        Object[] valuesArray = MapBuilder._access$allocateValuesArray(map);
        Object oldValue = valuesArray[index];
        valuesArray[index] = newValue;
        return oldValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof Map.Entry)) return false;
        Map.Entry e = (Map.Entry) other;
        // Compares with any Map.Entry by key and value. hashCode XORs the two hashes, so a key "a"
        // with a null value hashes as "a".hashCode().
        return Preconditions2.areEqual(e.getKey(), getKey()) &&
                Preconditions2.areEqual(e.getValue(), getValue());
    }

    @Override
    public final int hashCode() {
        Object k = getKey();
        Object v = getValue();
        int hashKey = k != null ? k.hashCode() : 0;
        int hashValue = v != null ? v.hashCode() : 0;
        return hashKey ^ hashValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
