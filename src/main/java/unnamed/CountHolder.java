/*
 * Holds a mutable int counter that starts at 3 in each new instance.
 */
package unnamed;

public final class CountHolder {
    public int count = 3;
}
