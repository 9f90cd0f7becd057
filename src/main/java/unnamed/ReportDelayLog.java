package unnamed;

/** Log line for an auto report held back because it came too soon; kind 0 = report with all, else with tag. */
public final class ReportDelayLog {
    public final String tag;
    public final int type, reportType, count, kind;
    public final long elapsed, interval;

    public ReportDelayLog(String tag, int type, long elapsed, long interval, int reportType, int count, int kind) {
        this.tag = tag; this.type = type; this.elapsed = elapsed; this.interval = interval;
        this.reportType = reportType; this.count = count; this.kind = kind;
    }

    @Override
    public String toString() {
        return (kind == 0 ? "autoReport delay all tag=" : "autoReport delay tag=") + tag + ",type=" + type + ",intervalTime=" + elapsed
                + ",reportInterval=" + interval + ",reportType=" + reportType + ",count=" + count;
    }
}
