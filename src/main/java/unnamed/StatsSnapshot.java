package unnamed;

/**
 * Plain counter holder; every field starts at zero.
 */
public final class StatsSnapshot {
    public long bytes = 0;
    public int errors = 0;
    public long endTime = 0;
    public int level = 0;
    public int samples = 0;
    public long startTime = 0;
}
