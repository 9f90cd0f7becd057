/*
 * Pairs an item source with a mutable list for gathering items, and the list starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemBuffer {
    public final ItemSource source;
    public final ArrayList items = new ArrayList();

    public ItemBuffer(ItemSource source) {
        this.source = source;
    }
}
