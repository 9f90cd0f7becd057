package unnamed;

/** A registry entry that builds its curve parameters on first use and keeps them. */
public abstract class CurveEntry {
    private CurveHolder parameters;

    public abstract CurveHolder createParameters();

    public synchronized CurveHolder getParameters() {
        if (parameters == null) {
            parameters = createParameters();
        }
        return parameters;
    }
}
