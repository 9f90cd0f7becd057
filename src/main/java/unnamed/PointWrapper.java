package unnamed;

/** A point's image under a curve's endomorphism, kept with the splitter that made it. */
public final class PointWrapper implements ScalarPoint {
    public ScalarSplitter splitter;
    public CurvePoint point;
}
