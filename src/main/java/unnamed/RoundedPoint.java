/*
 * Two-dimensional float point that also carries a radius value.
 */
package unnamed;

public final class RoundedPoint extends Point2F {
    public final float radius;

    public RoundedPoint(float f, float f2, float f3) {
        super(f, f2);
        this.radius = f3;
    }
}
