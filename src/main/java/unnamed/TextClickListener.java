package unnamed;

/**
 * What a row's expandable rules text needs on a tap: the adapter, the ExpandLayout, the row, the text and the
 * adapter kind (4 coupon list, 7 redeem-code list).
 */
public final class TextClickListener {
    public final Object payload;
    public final Object extra;
    public final int count;
    public final Object target;
    public final int type;

    public TextClickListener(Object payload, Object extra, int count, Object target, int type) {
        this.payload = payload;
        this.extra = extra;
        this.count = count;
        this.target = target;
        this.type = type;
    }
}
