package unnamed;

/** Report settings of one event tag. */
public final class ConfigEntry {
    public int reportIntervalSeconds = -1;
}
