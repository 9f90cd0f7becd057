/*
 * A mutable pair of an int index and a text string.
 */
package unnamed;

public final class KeyedValue {
    public int index;
    public String text;

    public KeyedValue() {
    }
}
