/*
 * Builds a log message only when apply runs, picking one of two formats by kind; the session's
 * list sizes are read at that moment, not when the supplier is created.
 */
package unnamed;

public final class LogMessageSupplier implements ConfirmListener {
    public final int kind;
    public final ReportSession session;
    public final String appId;
    public final String tag;

    public LogMessageSupplier(ReportSession reportSession, String str, String str2, int i) {
        this.kind = i;
        this.session = reportSession;
        this.appId = str;
        this.tag = str2;
    }

    @Override
    public final Object apply() {
        int i = this.kind;
        ReportSession session = this.session;
        // Kind 0 prints tag under the label tag; any other kind prints it as
        // currentAppIdExcludeType and also adds the sizes of limitReports and memLimitReports.
        switch (i) {
            case 0:
                return "checkAllowReportByAppIdAndTagType appId=" + this.appId + ",tag=" + this.tag + ",isDataReport="
                        + session.isDataReport + ",size=" + session.pendingReports.size();
            default:
                return "checkReportableState appId=" + this.appId + ",isDataReport=" + session.isDataReport
                        + ",currentAppIdExcludeType=" + this.tag + ",size=" + session.pendingReports.size()
                        + ",limitReportSize=" + session.limitReports.size() + ",memLimitReportSize="
                        + session.memLimitReports.size();
        }
    }
}
