/*
 * Immutable snapshot of one backup's status: its id, whether it is automatic, a state code,
 * progress, an error code, start and end times, and whether it came from the cloud. equals
 * compares all eight fields, and hashCode folds the same eight fields in the same order with
 * multiplier 31. This lets two snapshots holding equal values be matched as equal in collections
 * or change checks. toString lists every field by name.
 */
package unnamed;

public final class BackupStateModel {

    public BackupStateModel(String backupId, boolean isAuto, int state, float progress, int errorCode, long startTime,
        long endTime, boolean fromCloud) {
        this.backupId = backupId;
        this.isAuto = isAuto;
        this.state = state;
        this.progress = progress;
        this.errorCode = errorCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.fromCloud = fromCloud;
    }

    public final String backupId;

    public final boolean isAuto;

    public final int state;

    public final float progress;

    public final int errorCode;

    public final long startTime;

    public final long endTime;

    public final boolean fromCloud;

    @Override
    public String toString() {
        return "BackupStateModel(backupId=" + this.backupId + ", isAuto=" + this.isAuto + ", state=" + this.state + ", progress=" + this.progress + ", errorCode=" + this.errorCode + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", fromCloud=" + this.fromCloud + ")";
    }

    @Override
    public int hashCode() {
        String backupId = this.backupId;
        // Seeds the hash with backupId's hash (0 when null) times 31, then folds each later field
        // through the helpers with multiplier 31. Every field hashed here is also compared in
        // equals, which keeps equal objects hashing alike. A field hashed but not compared would
        // break that.
        int result = CodeUtils.hashBoolean((backupId == null ? 0 : backupId.hashCode()) * 31, 31, this.isAuto);
        int result2 = CodeUtils.hashCombine(this.state, result, 31);
        // Float.hashCode works from the float's bits, matching Float.compare in equals: NaN hashes
        // and compares equal to itself, while 0.0f and -0.0f differ in both.
        int result3 = (Float.hashCode(this.progress) + result2) * 31;
        int result4 = MessageFormatter.hashWithLong(
            MessageFormatter.hashWithLong(CodeUtils.hashCombine(this.errorCode, result3, 31), 31, this.startTime), 31,
            this.endTime);
        return Boolean.hashCode(this.fromCloud) + result4;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackupStateModel)) {
            return false;
        }
        BackupStateModel backupStateModel = (BackupStateModel) other;
        // progress uses Float.compare rather than ==, so a NaN progress still equals itself and
        // the result agrees with hashCode; the other primitives compare directly.
        return Preconditions2.areEqual(this.backupId, backupStateModel.backupId) && this.isAuto == backupStateModel.isAuto && this.state == backupStateModel.state && Float.compare(this.progress, backupStateModel.progress) == 0 && this.errorCode == backupStateModel.errorCode && this.startTime == backupStateModel.startTime && this.endTime == backupStateModel.endTime && this.fromCloud == backupStateModel.fromCloud;
    }

    public static ValueExtractor extractorA;
    public static ValueExtractor extractorB;
    public static ValueExtractor extractorC;
}
