package unnamed;

/** The four corners of a found barcode and the image rows it spans, base to end. */
public final class BarcodeBoundingBox {
    public final Point2F leftStart;
    public final Point2F leftEnd;
    public final Point2F rightStart;
    public final Point2F rightEnd;
    public final int base;
    public final int end;

    public BarcodeBoundingBox(Point2F leftStart, Point2F leftEnd, Point2F rightStart, Point2F rightEnd) {
        this.leftStart = leftStart;
        this.leftEnd = leftEnd;
        this.rightStart = rightStart;
        this.rightEnd = rightEnd;
        this.base = (int) Math.min(leftStart.y, rightStart.y);
        this.end = (int) Math.max(leftEnd.y, rightEnd.y);
    }

    public BarcodeBoundingBox(BarcodeBoundingBox other) {
        this(other.leftStart, other.leftEnd, other.rightStart, other.rightEnd);
    }
}
