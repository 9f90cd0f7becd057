/*
 * An element iterable that also returns a nested iterable by position.
 */
package unnamed;

public interface ItemProvider extends ElementIterable {
    ElementIterable getItemAt(int position);
}
