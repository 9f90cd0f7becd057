/*
 * Immutable restore-status value: a state code, a progress fraction, an error code and start and
 * end times, with value-based equals, hashCode and toString. It also carries two static, mutable
 * hook fields shared by every instance.
 */
package unnamed;

public final class RestoreState {

    public final int state;

    public final float progress;

    public final int errorCode;

    public final long startTime;

    public final long endTime;


    public RestoreState(int state, float progress, int errorCode, long startTime, long endTime) {
        this.state = state;
        this.progress = progress;
        this.errorCode = errorCode;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static ValueExtractor stateCallback;

    public static IndexedSupplier stateTracker;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Float.compare makes NaN equal to NaN and treats 0.0f and -0.0f as different, which
            // agrees with Float.hashCode used in hashCode.
            if (obj instanceof RestoreState restoreState) {
                if (this.state != restoreState.state
                        || Float.compare(this.progress, restoreState.progress) != 0
                        || this.errorCode != restoreState.errorCode
                        || this.startTime != restoreState.startTime
                        || this.endTime != restoreState.endTime
                ) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from state times 31 plus the progress hash, times 31, then folds in errorCode,
        // startTime and endTime, each with multiplier 31, through the helper calls.
        int hashCode = (Float.hashCode(this.progress) + (Integer.hashCode(this.state) * 31)) * 31;
        return Integer.hashCode(0) + MessageFormatter.hashLong(MessageFormatter.hashLong(CodeUtils.hashCombine(this.errorCode, hashCode, 31), 31, this.startTime), 31, this.endTime);
    }

    @Override
    public final String toString() {
        // The output always ends with extraErrorCode=0, a constant that has no field behind it.
        return "RestoreStateModel(state=" + this.state + ", progress=" + this.progress + ", errorCode=" + this.errorCode + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", extraErrorCode=0)";
    }
}
