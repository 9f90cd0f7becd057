package unnamed;

/** The one restore report monitor that the restore tasks share. */
public abstract class ReportHolder {
    public static final AppRestoreMonitor monitor = new AppRestoreMonitor();
}
