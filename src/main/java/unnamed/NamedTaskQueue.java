/*
 * Holder pairing a name with a raw LinkedList of items; both are public and set by callers.
 */
package unnamed;

import java.util.LinkedList;

public final class NamedTaskQueue {

    public LinkedList items;

    public String name;
}
