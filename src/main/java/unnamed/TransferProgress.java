/*
 * Immutable progress snapshot for a token. The constructor formats both sizes once into display
 * text through ByteUtil.formatSizeGbMb. equals, hashCode and toString cover the five source values
 * and leave out the two text fields, which follow from the sizes.
 */
package unnamed;

public final class TransferProgress implements TokenHolder {

    public final long completedSize;

    public final long totalSize;

    public final int totalCount;

    public final String token;

    public final float percentTask;

    public final String completedSizeText;

    public final String totalSizeText;

    /**
     * Note the argument order differs from the full constructor. This form always sets percentTask
     * to 0.
     */
    public TransferProgress(long completedSize, long totalSize, String token, int totalCount) {
        this(totalCount, token, completedSize, totalSize, 0.0f);
    }

    public TransferProgress(int totalCount, String token, long completedSize, long totalSize, float percentTask) {
        // The token is checked before any field is assigned.
        Preconditions2.checkNotNullParameter(token, "token");
        this.completedSize = completedSize;
        this.totalSize = totalSize;
        this.totalCount = totalCount;
        this.token = token;
        this.percentTask = percentTask;
        String completedText = ByteUtil.formatSizeGbMb(completedSize);
        Preconditions2.checkNotNullExpressionValue(completedText, "getDriveSpace(...)");
        this.completedSizeText = completedText;
        String totalText = ByteUtil.formatSizeGbMb(totalSize);
        Preconditions2.checkNotNullExpressionValue(totalText, "getDriveSpace(...)");
        this.totalSizeText = totalText;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransferProgress)) {
            return false;
        }
        TransferProgress transferProgress = (TransferProgress) obj;
        if (this.completedSize != transferProgress.completedSize || this.totalSize != transferProgress.totalSize || this.totalCount != transferProgress.totalCount) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        return (Preconditions2.areEqual(this.token, transferProgress.token) && Float.compare(this.percentTask, transferProgress.percentTask) == 0);
    }

    @Override
    public final int hashCode() {
        long completed = this.completedSize;
        long total = this.totalSize;
        // Mixes completedSize, totalSize, totalCount, token and percentTask, the same fields
        // equals compares, so equal snapshots hash alike.
        return Float.hashCode(this.percentTask) + LogUtil2.hashString(CodeUtils.hashCombine(this.totalCount, MessageFormatter.combineLong(Long.hashCode(completed) * 31, 31, total), 31), 31, this.token);
    }

    @Override
    public final String toString() {
        // The text is labelled InProgress, not with the class name.
        StringBuilder builder = StringUtils2.builderOf(this.completedSize, "InProgress(completedSize=", ", totalSize=");
        builder.append(this.totalSize);
        builder.append(", totalCount=");
        builder.append(this.totalCount);
        builder.append(", token=");
        builder.append(this.token);
        builder.append(", percentTask=");
        builder.append(this.percentTask);
        builder.append(")");
        return builder.toString();
    }
}
