/*
 * Declares a single method that returns an untyped Iterator over the elements.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterable {
    Iterator iterator();
}
