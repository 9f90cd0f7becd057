package unnamed;

public abstract class ExecutorHolder2 {
    /**
     * One shared instance, created when the class is loaded.
     */
    public static final TraceIdManager executor = new TraceIdManager(1);
}
