/*
 * Keeps items in an ArrayList and returns new lists holding those that a Matchable accepts; a null
 * matcher copies all items. Iteration runs over such a copy, so changes to items during iteration
 * do not affect it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class FilterableList implements MatchableStore, Iterable {
    public ArrayList items;

    @Override
    public final Collection getMatches(Matchable matchable) {
        ArrayList items = this.items;
        if (matchable == null) {
            return new ArrayList(items);
        }
        ArrayList matches = new ArrayList();
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            if (matchable.matches(item)) {
                matches.add(item);
            }
        }
        return matches;
    }

    @Override
    public final Iterator iterator() {
        return ((ArrayList) this.getMatches(null)).iterator();
    }
}
