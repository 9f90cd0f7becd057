package unnamed;

/** Report settings of one event tag. */
public final class ConfigEntry {
    public int reportIntervalSeconds = -1;
    public int size = -1;
    public Boolean enabled;
}
