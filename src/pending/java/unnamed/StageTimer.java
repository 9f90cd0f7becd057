/*
 * Holds start and end timestamps for the stages of a task (unzip, download, install, launch, first
 * frame) plus waits between them. toReport turns these into durations, stores them on this object
 * and wraps the object in an EventLog. A zero timestamp means not recorded, so any duration that
 * touches it is 0, and negative spans are clamped to 0.
 */
package unnamed;

public final class StageTimer {

    public long startTime;

    public long endTime;

    public long unzipStart;

    public long unzipEnd;

    public long installStart;

    public long installEnd;

    public long downloadStart;

    public long downloadEnd;

    public long launchStart;

    public long launchEnd;

    public long firstFrameStart;

    public long firstFrameEnd;

    public String taskId;

    public String sourcePath;

    public String targetPath;

    public StageDurations report;

    public String errorMessage;

    public int status;

    public final EventLog toReport() {
        StageDurations report = new StageDurations();
        report.totalDuration = durationBetween(startTime, endTime);
        // The wait ends at the first recorded stage start, checked in the order unzip, download,
        // install, launch. For example, start 100, unzip 0 and download 250 give 150.
        report.waitDuration = durationBetween(startTime, firstPositive(unzipStart, downloadStart, installStart, launchStart));
        report.unzipDuration = durationBetween(unzipStart, unzipEnd);
        report.downloadWaitDuration = durationBetween(downloadStart, firstPositive(installStart, downloadEnd));
        report.installDuration = durationBetween(installStart, installEnd);
        report.downloadDuration = durationBetween(downloadStart, downloadEnd);
        // When downloadEnd is set this is the gap from download end to launch. Without it, both
        // sides are launchStart and the result is 0.
        report.launchWaitDuration = durationBetween(firstPositive(downloadEnd, launchStart), launchStart);
        report.launchDuration = durationBetween(launchStart, launchEnd);
        report.firstFrameWaitDuration = durationBetween(launchEnd, firstFrameStart);
        report.firstFrameDuration = durationBetween(firstFrameStart, firstFrameEnd);
        report.remainingDuration = durationBetween(firstFrameEnd, endTime);
        this.report = report;
        return new EventLog(this);
    }

    public static long firstPositive(long... values) {
        for (long value : values) {
            if (value > 0) {
                return value;
            }
        }
        return 0L;
    }

    public static long durationBetween(long start, long end) {
        // Example: start 500 and end 300 give max(-200, 0) = 0, and a start of 0 gives 0 whatever
        // the end is.
        if (start == 0L || end == 0L) {
            return 0L;
        }
        return Math.max(end - start, 0L);
    }
}
