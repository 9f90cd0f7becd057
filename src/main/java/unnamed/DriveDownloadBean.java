/*
 * Describes one queued download and defines both its sort order and its identity. Identity, used
 * by equals and hashCode, is driveFileId alone. Two beans with the same driveFileId but different
 * names or times are therefore equal, yet compareTo can still rank them apart. attachmentId is the
 * only field that can change after construction.
 */
package unnamed;

/**
 * 下载任务
 *
 * @param driveFileId 云空间文件id
 * @param attachmentId attachmentId
 * @param fileName 文件名称
 * @param shareId 共享空间Id
 * @param cfsFileId CfsFileId
 * @param rootId RootId
 * @param parentId parentId
 * @param localId 本地文件id
 * @param fileSize 文件大小
 * @param fileType 文件类型
 * @param isUiDownloadThumbnail 是否是在ui界面触发缩略图下载
 * @param enqueueTime 任务入队时间
 * @param downloadSource 下载来源
 * @param contentHash 内容hash
 */
public final class DriveDownloadBean implements Comparable<Object> {

    public final long driveFileId;
    public Long attachmentId;
    public final String fileName;
    public final Long shareId;
    public final Long cfsFileId;
    public final Long rootId;
    public final Long parentId;
    public final String localId;
    public final long fileSize;
    public final int fileType;
    public final boolean isUiDownloadThumbnail;
    public final long enqueueTime;
    public final int downloadSource;
    public final String contentHash;

    /**
     * defaultsMask 中置位的参数取默认值
     */
    public DriveDownloadBean(
            long driveFileId,
            Long attachmentId,
            String fileName,
            Long shareId,
            Long cfsFileId,
            Long rootId,
            Long parentId,
            String localId,
            long fileSize,
            int fileType,
            boolean isUiDownloadThumbnail,
            long enqueueTime,
            int downloadSource,
            String contentHash,
            int defaultsMask) {
        // fileName and localId must be non-null; the boxed ids and contentHash may be null.
        Preconditions2.checkNotNullParameter(fileName, "fileName");
        Preconditions2.checkNotNullParameter(localId, "localId");
        // Each set bit of defaultsMask replaces its argument with a default. 0x2, 0x8, 0x10, 0x20
        // and 0x40 set attachmentId, shareId, cfsFileId, rootId and parentId to null. 0x200 sets
        // fileType to 2, 0x400 sets the thumbnail flag to false, 0x800 sets enqueueTime to 0,
        // 0x1000 sets downloadSource to 0, and 0x2000 sets contentHash to empty. Bits 0x1, 0x4,
        // 0x80 and 0x100 are not tested, so driveFileId, fileName, localId and fileSize are always
        // kept as passed. Example: mask 0x2800 keeps fileType but sets enqueueTime to 0 and
        // contentHash to empty.
        Long resolvedAttachmentId = (defaultsMask & 0x2) != 0 ? null : attachmentId;
        Long resolvedShareId = (defaultsMask & 0x8) != 0 ? null : shareId;
        Long resolvedCfsFileId = (defaultsMask & 0x10) != 0 ? null : cfsFileId;
        Long resolvedRootId = (defaultsMask & 0x20) != 0 ? null : rootId;
        Long resolvedParentId = (defaultsMask & 0x40) == 0 ? parentId : null;
        int resolvedFileType = (defaultsMask & 0x200) != 0 ? 2 : fileType;
        boolean resolvedUiDownloadThumbnail = (defaultsMask & 0x400) != 0 ? false : isUiDownloadThumbnail;
        long resolvedEnqueueTime = (defaultsMask & 0x800) != 0 ? 0L : enqueueTime;
        int resolvedDownloadSource = (defaultsMask & 0x1000) == 0 ? downloadSource : 0;
        String resolvedContentHash = (defaultsMask & 0x2000) != 0 ? "" : contentHash;
        this.driveFileId = driveFileId;
        this.attachmentId = resolvedAttachmentId;
        this.fileName = fileName;
        this.shareId = resolvedShareId;
        this.cfsFileId = resolvedCfsFileId;
        this.rootId = resolvedRootId;
        this.parentId = resolvedParentId;
        this.localId = localId;
        this.fileSize = fileSize;
        this.fileType = resolvedFileType;
        this.isUiDownloadThumbnail = resolvedUiDownloadThumbnail;
        this.enqueueTime = resolvedEnqueueTime;
        this.downloadSource = resolvedDownloadSource;
        this.contentHash = resolvedContentHash;
    }

    /**
     * 比较逻辑
     * 1. parentId 与 rootId 相同的数据放前边
     * 2. 同组内按入队时间从晚到早排序
     */
    @Override
    public int compareTo(Object obj) {
        // The cast comes before the null check, so an argument of any other type throws
        // ClassCastException.
        DriveDownloadBean driveDownloadBean = (DriveDownloadBean) obj;
        Preconditions2.checkNotNullParameter(driveDownloadBean, "other");
        // Example: A with parentId and rootId both 7, against B with parentId 3 and rootId 7. A is
        // in the first group and returns -1 whatever the two enqueue times are.
        boolean areEqual = Preconditions2.areEqual(this.parentId, this.rootId);
        boolean areEqual2 =
                Preconditions2.areEqual(driveDownloadBean.parentId, driveDownloadBean.rootId);
        if (areEqual == areEqual2) {
            long otherEnqueueTime = driveDownloadBean.enqueueTime;
            long thisEnqueueTime = this.enqueueTime;
            // Within one group a larger enqueueTime sorts first: this at 200 against other at 100
            // returns -1, and equal times return 0.
            if (otherEnqueueTime < thisEnqueueTime) {
                return -1;
            }
            return otherEnqueueTime == thisEnqueueTime ? 0 : 1;
        } else if (areEqual && !areEqual2) {
            return -1;
        } else {
            // This branch is reached only when other is in the first group and this is not, so it
            // yields 1.
            return (areEqual || !areEqual2) ? 0 : 1;
        }
    }

    /**
     * 对象比较
     *
     * @param obj DriveDownloadBean to compare
     */
    @Override
    public boolean equals(Object obj) {
        // A null or foreign object is never equal. Only driveFileId is compared, matching
        // hashCode, so the two stay consistent.
        if (!(obj instanceof DriveDownloadBean)) {
            return false;
        } else {
            long otherDriveId = ((DriveDownloadBean) obj).driveFileId;
            boolean isEqual = this.driveFileId == otherDriveId;
            return isEqual;
        }
    }

    /**
     * 实现hashcode
     */
    @Override
    public int hashCode() {
        return Long.hashCode(this.driveFileId);
    }

    @Override
    public String toString() {
        Long attachment = this.attachmentId;
        StringBuilder sb = new StringBuilder("DriveDownloadBean(driveFileId=");
        sb.append(this.driveFileId);
        sb.append(", attachmentId=");
        sb.append(attachment);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", shareId=");
        sb.append(this.shareId);
        sb.append(", cfsFileId=");
        sb.append(this.cfsFileId);
        sb.append(", rootId=");
        sb.append(this.rootId);
        sb.append(", parentId=");
        sb.append(this.parentId);
        sb.append(", localId=");
        sb.append(this.localId);
        // fileSize and contentHash pass through helpers; the output keeps the constructor's field
        // order and ends with contentHash.
        StringBuilderHelper.appendFieldWithLong(sb, ", fileSize=", this.fileSize, ", fileType=");
        sb.append(this.fileType);
        sb.append(", isUiDownloadThumbnail=");
        sb.append(this.isUiDownloadThumbnail);
        sb.append(", enqueueTime=");
        sb.append(this.enqueueTime);
        sb.append(", downloadSource=");
        sb.append(this.downloadSource);
        return LogUtil2.appendAndClose(sb, ", contentHash=", this.contentHash, ")");
    }
}
