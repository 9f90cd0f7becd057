package unnamed;

import com.hihonor.hncloud.cfs.bean.BlocksInfo;

import java.util.List;

/**
 * One file for the cloud file download tasks: what to fetch and where to put it, and, filled in by
 * FileDownloadTask, the transfer record, progress and result.
 */
public final class CloudFileDownloadInfo {
    /** The business the download is for: "backup", "drive" or "sync". */
    public String type;
    public String fileName;
    public String localId;
    public String uud;
    public String uuid;
    public String appId;
    public String appPackageName;
    public List<String> packageNames;
    public String dataCategory;
    /** The local directory the file goes to. */
    public String localPath;
    public String cloudPath;
    public String cloudDir;
    public String path;
    public List<String> paths;
    public String taskId;
    public Long fileId;
    public long fid;
    public Long driveId;
    public byte[] driveKey;
    public String metaData;
    public BlocksInfo blocksInfo;
    public TransferRecord transferRecord;
    public float progress;
    public long currentSize;
    public int errorCode;
    public String errorMsg;

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        return "FileDownloadInfo{type=" + type + ", fileName=" + fileName + ", uuid=" + uuid + ", fid=" + fid
                + ", errorCode=" + errorCode + ", errorMsg=" + errorMsg + "}";
    }

    public int pendingState;
    public Long shareId;
    public Long cfsFileId;
    public String hash, remoteId, parentId, appName, backupPath;
    public int state;
    public String recordId, attachmentName, savePath;
}
