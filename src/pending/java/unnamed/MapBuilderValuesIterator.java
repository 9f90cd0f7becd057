/*
 * Iterates the values of a kotlin MapBuilder. next checks for concurrent modification and throws
 * NoSuchElementException once index reaches the map's length. Otherwise it records the slot as
 * lastReturned, reads that slot of the value array, and calls moveToNextIndex before returning.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.collections.builders.MapBuilder;

public final class MapBuilderValuesIterator extends MapBuilderIterator implements Iterator, MappingFunction {
    public MapBuilderValuesIterator(MapBuilder mapBuilder) {
        super(mapBuilder);
    }

    @Override // java.util.Iterator
    public final Object next() {
        checkForComodification();
        int i = this.index;
        MapBuilder mapBuilder = this.map;
        if (i >= mapBuilder.length) {
            throw new NoSuchElementException();
        }
        this.lastReturned = this.index;
        this.index++;
        Object[] objArr = mapBuilder.valuesArray;
        Preconditions2.checkNotNull(objArr);
        Object obj = objArr[this.lastReturned];
        moveToNextIndex();
        return obj;
    }
}
