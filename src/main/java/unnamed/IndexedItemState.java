/*
 * Mutable cursor over two CurvePoint arrays; a new instance starts in state 4 with position and
 * lastIndex at -1 and nothing loaded, and state is volatile across threads.
 */
package unnamed;

public final class IndexedItemState implements ScalarPoint {
    public int lastIndex;
    public int position;
    public CurvePoint[] primaryItems;
    public CurvePoint[] secondaryItems;
    public volatile int state;

    public CurvePoint currentItem;

    public IndexedItemState() {
        this.state = 4;
        this.position = -1;
        this.primaryItems = null;
        this.secondaryItems = null;
        this.currentItem = null;
        this.lastIndex = -1;
    }
}
