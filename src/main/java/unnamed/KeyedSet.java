/*
 * Holds one string key paired with a raw, untyped HashSet of values in public mutable fields.
 */
package unnamed;

import java.util.HashSet;

public final class KeyedSet {
    public String key;
    public HashSet values;
}
