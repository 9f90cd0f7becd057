package unnamed;

/** Report settings of the web container: the level its gesture events are reported at. */
public final class ReportConstants {
    public static int level;
}
