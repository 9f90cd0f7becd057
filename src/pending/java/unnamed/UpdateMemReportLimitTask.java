/*
 * Builds a log line about a memory-report limit update from values captured at construction: the
 * time elapsed since startTime, the app id, the delay and the number removed.
 */
package unnamed;

public final class UpdateMemReportLimitTask implements ConfirmListener {
    public final SmartControlManager manager;
    public final long startTime;
    public final String appId;
    public final long delayMillis;
    public final int removeSize;

    public UpdateMemReportLimitTask(SmartControlManager manager, long startTime, String appId, long delayMillis, int removeSize) {

        this.manager = manager;
        this.startTime = startTime;
        this.appId = appId;
        this.delayMillis = delayMillis;
        this.removeSize = removeSize;
    }

    @Override
    public final Object apply() {
        SmartControlManager smartControlManager = this.manager;
        long startTime = this.startTime;

        StringBuilder sb = new StringBuilder();
        sb.append("updateMemReportLimit spendTime=");
        sb.append(CommonUtils.elapsedSince(startTime));
        sb.append(",appId=");
        sb.append(this.appId);
        sb.append(",delayMillis=");
        sb.append(this.delayMillis);
        sb.append(",removeSize=");
        sb.append(this.removeSize);
        sb.append(",nowSize=");
        // nowSize is read from the manager when apply runs, not at construction, so it reflects
        // any changes to memReportRecords made in between.
        sb.append(smartControlManager.memReportRecords.size());
        return sb.toString();
    }
}
