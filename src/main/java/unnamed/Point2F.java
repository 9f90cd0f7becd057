/*
 * Immutable pair of float coordinates with value equality, hashing and a bracketed text form.
 */
package unnamed;

public class Point2F {
    public final float x;
    public final float y;

    public Point2F(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static float distance(Point2F first, Point2F second) {
        return PaymentUtils.distanceFloat(first.x, first.y, second.x, second.y);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof Point2F) {
            Point2F point2F = (Point2F) obj;
            // Compares with ==, so a NaN coordinate never equals itself.
            if (this.x == point2F.x && this.y == point2F.y) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixes the raw bit patterns: x bits times 31 plus y bits, with overflow wrapping.
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // A point at 1.5 and 2.0 prints as (1.5,2.0).
        return "(" + this.x + "," + this.y + ")";
    }
}
