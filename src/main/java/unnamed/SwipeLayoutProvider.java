/*
 * Supplies the layout resource id for the swipe layout of the item at a given position.
 */
package unnamed;

public interface SwipeLayoutProvider {
    int getSwipeLayoutResourceId(int position);
}
