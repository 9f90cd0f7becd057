package unnamed;

import java.util.ArrayList;
import java.util.List;

/** An app's analytics report state: data reporting on or off, the reports waiting, over the limit, and held in memory over it. */
public class ReportSession {
    public boolean isDataReport;
    public final List pendingReports = new ArrayList();
    public final List limitReports = new ArrayList();
    public final List memLimitReports = new ArrayList();
}
