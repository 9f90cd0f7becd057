package unnamed;

/** The analytics report task in progress: its id and when it was reported. */
public class ReportTaskTracker {
    public String currentTaskId;
    public long reportMillis;
}
