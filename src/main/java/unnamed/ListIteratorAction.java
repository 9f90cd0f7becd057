/*
 * Callback that performs an operation on a supplied list iterator.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorAction {
    void applyTo(ListIterator listIterator);
}
