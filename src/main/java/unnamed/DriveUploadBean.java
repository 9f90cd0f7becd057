/*
 * Immutable description of one file to upload: its name, drive id, local paths, optional
 * attachment ids and local id. Identity is narrower than the full field set, because equals and
 * hashCode look only at driveFileId and name.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DriveUploadBean {
    public final Long contentAttachId;
    public final long driveFileId;
    public final String filePath;
    public final String lcdThumbnailPath;
    public final String localId;
    public final String mergePath;
    public final String name;
    public final Long thumbnailAttachId;
    public final String thumbnailPath;

    /**
     * name, filePath, thumbnailPath, lcdThumbnailPath and localId must be non-null, and a null
     * fails at once with Kotlin's parameter check. contentAttachId, thumbnailAttachId and
     * mergePath may be null.
     */
    public DriveUploadBean(String name, long driveFileId, String filePath, Long contentAttachId, Long thumbnailAttachId, String thumbnailPath, String lcdThumbnailPath, String mergePath, String localId) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(thumbnailPath, "thumbnailPath");
        Intrinsics.checkNotNullParameter(lcdThumbnailPath, "lcdThumbnailPath");
        Intrinsics.checkNotNullParameter(localId, "localId");
        this.name = name;
        this.driveFileId = driveFileId;
        this.filePath = filePath;
        this.contentAttachId = contentAttachId;
        this.thumbnailAttachId = thumbnailAttachId;
        this.thumbnailPath = thumbnailPath;
        this.lcdThumbnailPath = lcdThumbnailPath;
        this.mergePath = mergePath;
        this.localId = localId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two beans with the same driveFileId and name are equal even when their paths or
        // attachment ids differ. A set or map keyed by this bean therefore keeps only one of them.
        return (obj instanceof DriveUploadBean) && this.driveFileId == ((DriveUploadBean) obj).driveFileId && Intrinsics.areEqual(this.name, ((DriveUploadBean) obj).name);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps hashCode consistent with
        // equals.
        return Objects.hash(Long.valueOf(this.driveFileId), this.name);
    }

    @Override
    public final String toString() {
        // Builds "DriveUploadBean(name=..., driveFileId=..., ...)" with all nine fields in
        // declaration-like order; the two helper calls append label and value pairs.
        StringBuilder sbStartBuilder = MessageFormatter.startBuilder("DriveUploadBean(name=", this.name, ", driveFileId=", this.driveFileId);
        sbStartBuilder.append(", filePath=");
        sbStartBuilder.append(this.filePath);
        sbStartBuilder.append(", contentAttachId=");
        sbStartBuilder.append(this.contentAttachId);
        sbStartBuilder.append(", thumbnailAttachId=");
        sbStartBuilder.append(this.thumbnailAttachId);
        sbStartBuilder.append(", thumbnailPath=");
        sbStartBuilder.append(this.thumbnailPath);
        StringBuilderHelper.appendTwoFields(sbStartBuilder, ", lcdThumbnailPath=", this.lcdThumbnailPath, ", mergePath=", this.mergePath);
        sbStartBuilder.append(", localId=");
        sbStartBuilder.append(this.localId);
        sbStartBuilder.append(')');
        return sbStartBuilder.toString();
    }
}
