/*
 * Computes 3x3 projective transforms between quadrilaterals. squareToQuad builds the matrix that
 * maps the unit square's corners onto four points, with an affine shortcut for parallelograms.
 * multiply builds a matrix for both the source and the destination quad, then combines the
 * adjugate of the source matrix with the destination matrix, mapping one quad onto the other.
 */
package unnamed;

public final class Matrix3x3 {

    public final float m00;
    public final float m01;
    public final float m02;
    public final float m10;
    public final float m11;
    public final float m12;
    public final float m20;
    public final float m21;
    public final float m22;

    /**
     * The arguments are not in field order; they come as m00, m10, m20, then m01, m11, m21, then
     * m02, m12, m22.
     */
    public Matrix3x3(float m00, float m10, float m20, float m01, float m11, float m21, float m02, float m12, float m22) {
        this.m00 = m00;
        this.m01 = m01;
        this.m02 = m02;
        this.m10 = m10;
        this.m11 = m11;
        this.m12 = m12;
        this.m20 = m20;
        this.m21 = m21;
        this.m22 = m22;
    }

    // Projective mapping from the unit square onto the quadrilateral (x0,y0)..(x3,y3)
    public static Matrix3x3 squareToQuad(
            float x0, float y0,
            float x1, float y1,
            float x2, float y2, float x3, float y3) {
        // dx and dy are both zero exactly when x0 + x2 == x1 + x3 and y0 + y2 == y1 + y3. The
        // diagonals then share a midpoint, so the quad is a parallelogram and the map is affine.
        float dx = x0 - x1 + x2 - x3;
        float dy = y0 - y1 + y2 - y3;
        if (dx == 0.0f && dy == 0.0f) {
            // For the unit square (0,0),(1,0),(1,1),(0,1), dx = dy = 0 and this returns the
            // identity: m00 = m11 = m22 = 1 and every other entry is 0.
            return new Matrix3x3(
                    x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0,
                    0.0f, 0.0f, 1.0f);
        } else {
            float dx1 = x1 - x2;
            float dx2 = x3 - x2;
            float dy1 = y1 - y2;
            float dy2 = y3 - y2;
            // This is the cross product of the two edges that meet at corner 2, and it is zero
            // when those edges are parallel.
            float denominator = dx1 * dy2 - dx2 * dy1;
            // a and b become m02 and m12, the perspective terms; m22 stays 1.
            float a = LogUtil2.computeCoefficient(dx2, dy, dy2 * dx, denominator);
            float b = LogUtil2.computeCoefficient(dx, dy1, dx1 * dy, denominator);
            return new Matrix3x3(
                    x1 - x0 + a * x1, x3 - x0 + b * x3, x0,
                    y1 - y0 + a * y1, y3 - y0 + b * y3, y0,
                    a, b, 1.0f);
        }
    }

    // Maps the source quadrilateral onto the destination one: adjugate of the source mapping times the destination mapping
    public static Matrix3x3 multiply(
            float sx0, float sy0, float sx1, float sy1, float sx2, float sy2, float sx3, float sy3,
            float dx0, float dy0, float dx1, float dy1, float dx2, float dy2, float dx3, float dy3) {
        Matrix3x3 srcMtx = squareToQuad(sx0, sy0, sx1, sy1, sx2, sy2, sx3, sy3);
        // tmp_* is the adjugate of the source matrix, which equals its inverse up to a scale
        // factor. Projective maps ignore overall scale, so no division by the determinant is
        // needed.
        float tmp_m00 = srcMtx.m11 * srcMtx.m22 - srcMtx.m12 * srcMtx.m21;
        float tmp_m01 = srcMtx.m12 * srcMtx.m20 - srcMtx.m10 * srcMtx.m22;
        float tmp_m02 = srcMtx.m10 * srcMtx.m21 - srcMtx.m11 * srcMtx.m20;
        float tmp_m10 = srcMtx.m02 * srcMtx.m21 - srcMtx.m01 * srcMtx.m22;
        float tmp_m11 = srcMtx.m22 * srcMtx.m00 - srcMtx.m02 * srcMtx.m20;
        float tmp_m12 = srcMtx.m20 * srcMtx.m01 - srcMtx.m21 * srcMtx.m00;
        float tmp_m20 = srcMtx.m01 * srcMtx.m12 - srcMtx.m02 * srcMtx.m11;
        float tmp_m21 = srcMtx.m02 * srcMtx.m10 - srcMtx.m12 * srcMtx.m00;
        float tmp_m22 = srcMtx.m00 * srcMtx.m11 - srcMtx.m01 * srcMtx.m10;
        Matrix3x3 dstMtx = squareToQuad(dx0, dy0, dx1, dy1, dx2, dy2, dx3, dy3);
        // Each entry combines destination entries with adjugate entries, so the inverse source
        // mapping is applied first and the destination mapping second.
        return new Matrix3x3(
                dstMtx.m00 * tmp_m00 + dstMtx.m10 * tmp_m10 + dstMtx.m20 * tmp_m20,
                dstMtx.m00 * tmp_m01 + dstMtx.m10 * tmp_m11 + dstMtx.m20 * tmp_m21,
                dstMtx.m00 * tmp_m02 + dstMtx.m10 * tmp_m12 + dstMtx.m20 * tmp_m22,
                dstMtx.m01 * tmp_m00 + dstMtx.m11 * tmp_m10 + dstMtx.m21 * tmp_m20,
                dstMtx.m01 * tmp_m01 + dstMtx.m11 * tmp_m11 + dstMtx.m21 * tmp_m21,
                dstMtx.m01 * tmp_m02 + dstMtx.m11 * tmp_m12 + dstMtx.m21 * tmp_m22,
                dstMtx.m02 * tmp_m00 + dstMtx.m12 * tmp_m10 + dstMtx.m22 * tmp_m20,
                dstMtx.m02 * tmp_m01 + dstMtx.m12 * tmp_m11 + dstMtx.m22 * tmp_m21,
                dstMtx.m02 * tmp_m02 + dstMtx.m12 * tmp_m12 + dstMtx.m22 * tmp_m22);
    }
}
