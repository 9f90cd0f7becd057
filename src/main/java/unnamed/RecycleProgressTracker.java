/*
 * Tracks a file recycle or restore task and turns its state into a FileRecycleProgressEvent.
 * updateRecoverProgress measures progress by item count: each status of 1004 adds one success, and
 * any other status ends the run and counts the remaining items as failed. updateProgress measures
 * progress by bytes copied against the total space, and status 1003 settles failAmount. toEvent
 * takes a snapshot of the current fields.
 */
package unnamed;

import com.hihonor.hncloud.drive.task.impl.event.FileRecycleProgressEvent;

public final class RecycleProgressTracker {

    public final long totalAmount;
    public final long totalSpace;
    public long successAmount;
    public String progressText;
    public int progressPercent;
    /**
     * Holds the last status passed in, or 1003 once updateRecoverProgress has counted every item.
     */
    public int state;
    public String currentPath;

    public String speedText;
    public long failAmount;
    public final String driveSpace;
    /**
     * Running sum of the byte counts passed to updateProgress, used for both the percentage and
     * speedText.
     */
    public long copiedBytes;
    /**
     * Set only by updateRecoverProgress, either on a non-1004 status or when every item has
     * succeeded.
     */
    public boolean finished;

    public RecycleProgressTracker(long totalSpace, long totalAmount) {
        this.driveSpace = ByteUtil.formatSizeGbMb(totalSpace);
        this.currentPath = "";
        this.totalAmount = totalAmount;
        this.totalSpace = totalSpace;
        this.progressText = "0 %";
        this.speedText = "0 KB/ 0 KB";
    }

    public final FileRecycleProgressEvent
        toEvent() {

        // The final argument is always passed as an empty string.
        FileRecycleProgressEvent result = new FileRecycleProgressEvent(
                this.state,
                this.progressPercent,
                this.progressText,
                this.currentPath,
                this.speedText,
                this.successAmount,
                this.failAmount,
                this.totalAmount,
                ""
        );
        return result;
    }

    public final void updateRecoverProgress(int status) {
        long totalAmount = this.totalAmount;

        double doubleValue = 100.0;

        // Any status other than 1004 ends the run at once: every item not yet counted as a success
        // counts as failed.
        if (status != 1004) {
            this.finished = true;
            this.state = status;
            this.failAmount = this.totalAmount - this.successAmount;
        } else {
            this.state = 1004;
            long value = this.successAmount + 1L;
            this.successAmount = value;

            // A zero total leaves the percentage at 100. Example: the third success of 8 gives
            // 37.5, so the text is "37.50%" and progressPercent is 37.
            if (totalAmount != 0) {
                doubleValue = (value * 100.0) / totalAmount;
            }

            // String.format uses the default locale, so the decimal separator can be a comma.
            String max = String.format("%.2f", doubleValue);

            this.progressText = max.concat("%");
            this.progressPercent = (int) doubleValue;

            // Reaching the total replaces the 1004 state with 1003 and marks the tracker finished.
            if (this.successAmount == totalAmount) {
                this.finished = true;
                this.state = 1003;
            }
        }

        StringBuilder builder = StringHelper.newBuilder("updateRecoverProgress ", this.progressPercent,
                this.progressText, " - progressByBar : ", " - successAmount :");
        builder.append(this.successAmount);
        StringBuilderHelper.appendLabeledLong(builder, " - totalAmount : ", totalAmount, " - failAmount :");

        ShareCloudTools.w("DriveRecycleProgressEvent",
                builder.append(this.failAmount).append(" - isFinished :").append(this.finished).toString());
    }

    public final void updateProgress(int status, long j, String str) {

        this.state = status;
        long totalAmount = this.totalAmount;

        double doubleValue = 100.0;

        // Status 1003 only records failAmount and logs; progress text, percentage and the later
        // log are skipped.
        if (status == 1003) {
            long j2 = this.successAmount;
            long j3 = totalAmount - j2;
            this.failAmount = j3;

            StringBuilder builder = new StringBuilder("TaskState: finished ");
            builder.append(status);
            builder.append(" - failAmount ");
            builder.append(j3);
            StringBuilderHelper.appendLabeledLong(builder, " - successAmount ", j2, " - totalAmount ");
            DriveConfigConverter.logWarn("DriveRecycleProgressEvent", builder.append(totalAmount).toString());
            return;
        } else {
            // Every other status counts one success, adds j bytes and records str as the current
            // path.
            this.successAmount += 1;
            long j4 = this.copiedBytes + j;
            this.copiedBytes = j4;
            String formatSizeGbMb = ByteUtil.formatSizeGbMb(j4);
            this.currentPath = str;

            // Progress here is by bytes: 512 MB copied of 2048 MB gives "25.00%" and
            // progressPercent 25; a zero totalSpace leaves it at 100.
            if (this.totalSpace != 0) {
                doubleValue = (this.copiedBytes * 100.0) / this.totalSpace;
            }

            this.speedText = formatSizeGbMb + "/" + this.driveSpace;
            String max = String.format("%.2f", doubleValue);

            this.progressText = max.concat("%");
            this.progressPercent = (int) doubleValue;
        }

        StringBuilder builder = MessageFormatter.beginBuilder("Progress: ", this.progressText,
                ", successAmount: ", this.successAmount);
        StringBuilderHelper.appendLabeledLong(builder, ", failAmount: ", this.failAmount, ", totalAmount: ");
        ShareCloudTools.w("DriveRecycleProgressEvent", builder.append(totalAmount).toString());
    }
}
