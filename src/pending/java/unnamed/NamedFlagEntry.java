/*
 * Passes fromBytes and name to PayloadBase; the constructor leaves the cursor, field, counters and
 * options holder at their defaults.
 */
package unnamed;

public final class NamedFlagEntry extends PayloadBase {
    public EntryCursor cursor;
    public GF2mField state;
    public int count;
    public int index;
    public IntArrayHolder options;

    public NamedFlagEntry(boolean fromBytes, String name) {
        super(fromBytes, name);
    }
}
