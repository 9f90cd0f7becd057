/*
 * Plain mutable holder for the values of one flex-line layout pass. Fields are read and written
 * directly, and toString prints them under m-prefixed labels.
 */
package unnamed;

/**
 * Keeps track of the layout state while laying out flex lines.
 */
public final class LayoutState {

    public int scrollingOffset;

    public int lastScrollDelta;

    public int layoutDirection;

    public int available;

    /**
     * Not printed by toString, and neither is done.
     */
    public boolean enabled;

    public int offset;

    public int position;

    public int flexLinePosition;

    public boolean done;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LayoutState{");
        sb.append("mAvailable=").append(available);
        sb.append(", mFlexLinePosition=").append(flexLinePosition);
        sb.append(", mPosition=").append(position);
        sb.append(", mOffset=").append(offset);
        sb.append(", mScrollingOffset=").append(scrollingOffset);
        sb.append(", mLastScrollDelta=").append(lastScrollDelta);
        // Item direction is not stored, so the value printed here is the fixed 1.
        sb.append(", mItemDirection=").append(1);
        sb.append(", mLayoutDirection=").append(layoutDirection).append('}');
        return sb.toString();
    }
}
