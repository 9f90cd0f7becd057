package unnamed;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;

import java.util.List;

/** One scan of an app's data: the app, the root ("/sdata" or "/sandbox") and the directories to leave out. */
public final class ScanRequest {
    public final BackupAppInfo appInfo;
    public final String rootType;
    public final List<String> excludeDirs;

    public ScanRequest(BackupAppInfo appInfo, String rootType) {
        this(appInfo, rootType, null);
    }

    public ScanRequest(BackupAppInfo appInfo, String rootType, List<String> excludeDirs) {
        this.appInfo = appInfo;
        this.rootType = rootType;
        this.excludeDirs = excludeDirs;
    }
}
