/*
 * Base cursor over the slots of a MapBuilder. index advances past slots whose presence value is
 * negative, and modCount is snapshotted so changes made elsewhere raise
 * ConcurrentModificationException. remove deletes the slot recorded in lastReturned, then
 * resynchronises the snapshot.
 */
package unnamed;

import java.util.ConcurrentModificationException;

import kotlin.collections.builders.MapBuilder;

public abstract class MapBuilderIterator {
    public final MapBuilder map;
    public int index;
    public int lastReturned;
    public int expectedModCount;

    public MapBuilderIterator(MapBuilder map) {
        this.map = map;
        lastReturned = -1;
        expectedModCount = map.modCount;
        // The constructor positions index on the first occupied slot, so hasNext is correct before
        // any advance.
        moveToNextIndex();
    }

    public final void moveToNextIndex() {
        while (index < map.length) {
            // A non-negative presence value marks an occupied slot; negative ones are skipped.
            if (map.presenceArray[index] >= 0) {
                return;
            }
            index++;
        }
    }

    public final boolean hasNext() {
        // This relies on index having already been moved past empty slots.
        return index < map.length;
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void remove() {
        checkForComodification();
        // lastReturned is -1 until an entry has been recorded and again after each remove, so a
        // second remove in a row throws.
        if (lastReturned == -1) {
            throw new IllegalStateException(
                    "Call next() before removing element from the iterator.");
        }
        map.checkIsMutable$kotlin_stdlib();
        map.h(lastReturned);
        lastReturned = -1;
        // The snapshot is refreshed so that this iterator's own removal is not mistaken for an
        // outside change.
        expectedModCount = map.modCount;
    }
}
