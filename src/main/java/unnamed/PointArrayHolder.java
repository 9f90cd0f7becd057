/*
 * ScalarPoint that holds a CurvePoint array in a public, directly assigned field.
 */
package unnamed;

public final class PointArrayHolder implements ScalarPoint {
    public CurvePoint[] points;
}
