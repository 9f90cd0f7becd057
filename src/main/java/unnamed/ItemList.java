/*
 * Holds one public, raw-typed list of items and has no behavior.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemList {
    public ArrayList items;
}
