/*
 * Pairs a fixed swipe state holder with an index that can be changed.
 */
package unnamed;

public final class IndexedHolder {
    public final SwipeStateHolder source;
    public int index;

    public IndexedHolder(SwipeStateHolder swipeStateHolder, int i) {
        this.source = swipeStateHolder;
        this.index = i;
    }
}
