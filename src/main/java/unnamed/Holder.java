/*
 * Plain mutable holder for one string and one int, with no behavior.
 */
package unnamed;

public final class Holder {

    public String text;
    public int number;
}
