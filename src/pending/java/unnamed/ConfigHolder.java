package unnamed;

public abstract class ConfigHolder {

    /**
     * Created once when the class loads and shared by every user.
     */
    public static final TraceIdManager defaultConfig = new TraceIdManager(0);
}
