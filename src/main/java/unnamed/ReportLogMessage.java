/*
 * Builds a one-line auto-report log message from a call id, tag, interval time, report interval
 * and report type captured at construction. Kind 0 produces the text for reporting with all and
 * appends the shared event sequence counter as the fail count. Any other kind produces the text
 * for reporting with a tag and appends the shared report counter instead.
 */
package unnamed;

public final class ReportLogMessage implements ConfirmListener {
    public final int kind;
    public final int callId;
    public final String tag;
    public final long reportInterval;
    public final long intervalTime;
    public final int reportType;


    public ReportLogMessage(int callId, String tag, long intervalTime, long reportInterval, int reportType, int kind) {
        this.kind = kind;
        this.tag = tag;
        this.callId = callId;
        this.intervalTime = intervalTime;
        this.reportInterval = reportInterval;
        this.reportType = reportType;
    }

    @Override
    public final Object apply() {
        // The shared counters are read when apply runs, not when this object is created, so the
        // text shows their values at call time.
        switch (this.kind) {
            case 0: {
                StringBuilder builder = StringHelper.newBuilder("autoReport beginCallOnReportWithAll=", callId, tag, ",type=",
                        ",intervalTime=");
                builder.append(intervalTime);
                StringBuilderHelper.appendLong(builder, ",reportInterval=", reportInterval, ",reportType=");
                return builder.append(reportType).append(",failCount=").append(CloudAppUtils.eventSequence).toString();
            }
            default: {
                StringBuilder builder = StringHelper.newBuilder("autoReport beginCallOnReportWithTag=", callId, tag, ",type=",
                        ",intervalTime=");
                builder.append(intervalTime);
                StringBuilderHelper.appendLong(builder, ",reportInterval=", reportInterval, ",reportType=");
                return builder.append(reportType).append(",failCount=").append(CloudAppUtils.reportCount).toString();
            }
        }
    }
}
