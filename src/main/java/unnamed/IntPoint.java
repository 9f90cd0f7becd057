/*
 * Integer x and y pair with a kind that selects its text form, and it can be turned into a
 * Point2F.
 */
package unnamed;

/**
 * 二维整型坐标系
 *
 */
public final class IntPoint {
    public final int kind;

    public final int x;

    public final int y;

    public IntPoint(int x, int y, int kind) {
        this.kind = kind;
        this.x = x;
        this.y = y;
    }

    /**
     * Builds a new Point2F from x and y; kind is not carried over.
     */
    public Point2F toPoint() {
        return new Point2F(this.x, this.y);
    }

    @Override
    public String toString() {
        // kind 0 starts the text with '<', x and a space, and a helper adds y and '>'; other kinds
        // use Object's default text.
        switch (this.kind) {
            case 0:
                return StringUtils2.appendAndClose(new StringBuilder("<").append(this.x).append(' '), this.y, '>');
            default:
                return super.toString();
        }
    }
}
