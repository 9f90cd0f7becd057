package unnamed;

public abstract class TraceIdManagerHolder {
    /**
     * One shared instance, created when the class is loaded.
     */
    public static final TraceIdManager traceIdManager = new TraceIdManager(1);
}
