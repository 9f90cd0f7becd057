/*
 * Holds the outcome of one report-limit update and turns it into a single log line when apply is
 * called. The values are fixed at construction, so the text is built only on demand and each call
 * yields the same string.
 */
package unnamed;

public final class ReportLimitUpdate implements ConfirmListener {
    public final long spendTime;
    public final String appId;
    public final int delaySecond;
    public final int removeSize;
    public final boolean isSuccess;
    public final String nowValue;

    public ReportLimitUpdate(long spendTime, String appId, int delaySecond, int removeSize, boolean isSuccess, String nowValue) {
        this.spendTime = spendTime;
        this.appId = appId;
        this.delaySecond = delaySecond;
        this.removeSize = removeSize;
        this.isSuccess = isSuccess;
        this.nowValue = nowValue;
    }

    @Override // unnamed.ConfirmListener
    public final Object apply() {
        // Produces updateReportLimit spendTime=…,appId=…,delaySecond=…, and so on, with spendTime
        // passed through TimeUtils.formatDuration. A null appId or nowValue prints as the word
        // null through string concatenation.
        return "updateReportLimit spendTime=" + TimeUtils.formatDuration(this.spendTime) + ",appId=" + this.appId
                + ",delaySecond=" + this.delaySecond + ",removeSize=" + this.removeSize
                + ",isSuccess=" + this.isSuccess + ",nowValue=" + this.nowValue;
    }
}
