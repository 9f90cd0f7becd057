/*
 * Scans an app's special-file directories for a backup brief, then records the scan's timing in
 * the shared backup report. doWork casts its request to ScanRequest and runs scanAppData.
 * scanAppData first sets appInfo, rootType, briefFile and pathFilter on inherited state, which
 * getFilterTxtPath and scanByRule then read. Scan directories come from the special file rules and
 * are merged with exclusions and user id 0 into one BackupRule. A missing, rule-less or disabled
 * special-file config throws IllegalArgumentException before any scanning starts.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.config.model.BackupRule;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.config.bean.backup.BackupSpecialFileRule;
import com.hihonor.hncloud.config.bean.backup.SpecialFileRule;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class CommonSpecialFileBriefScanner extends CommonDataBriefScanner {
    public CommonSpecialFileBriefScanner(AbstractCancellable backupTask) {
        super(backupTask);
    }

    @Override
    public String getFilterTxtPath() {
        return appInfo.getSpecialDataFilterTxtPath();
    }

    @Override
    public String getModule() {
        return "CommonSpecialFileBriefScanner";
    }

    @Override
    public Object doWork(Object scanBriefRequest) throws com.hihonor.hncloud.base.exception.CException {
        // The scan works only through side effects, so doWork always returns null.
        scanAppData((ScanRequest) scanBriefRequest);
        return null;
    }

    @Override
    public final void scanAppData(ScanRequest scanBriefRequest) throws com.hihonor.hncloud.base.exception.CException {
        long currentTimeMillis = System.currentTimeMillis();
        this.appInfo = scanBriefRequest.appInfo;
        this.rootType = scanBriefRequest.rootType;
        StringBuilderHelper.appendAndLog(new StringBuilder("scanUserSpecialFile start ").append(this.appInfo.getAppId()).append(" rootType:"), this.rootType, "CommonSpecialFileBriefScanner");
        this.briefFile = this.appInfo.getSpecialDataBriefFile();
        this.pathFilter = new DispatchPredicate(11);

        BackupSpecialFileRule backupSpecialFileRule = this.appInfo.getBackupSpecialFileRule();
        // The null check on the rule list runs before isEnable, so a config with null rules fails
        // here rather than later in the loop.
        if (backupSpecialFileRule == null || backupSpecialFileRule.getFileRules() == null || !backupSpecialFileRule.isEnable()) {
            throw new IllegalArgumentException("scanUserSpecialFile backupSpecialFileRule error");
        }
        List<String> excludeDirs = scanBriefRequest.excludeDirs;
        // A null exclusion list becomes an empty one, so BackupRule always gets a list.
        if (excludeDirs == null) {
            excludeDirs = new ArrayList<>();
        }
        ArrayList<Integer> userIdList = new ArrayList<>();
        // Only user id 0 is scanned.
        userIdList.add(Integer.valueOf(0));
        // 收集各特殊文件规则中非空的扫描目录
        ArrayList<String> scanDirs = new ArrayList<>();
        for (int i = 0; i < backupSpecialFileRule.getFileRules().size(); i++) {
            SpecialFileRule specialFileRule = backupSpecialFileRule.getFileRules().get(i);
            // Null rules and rules with a null or empty scan dir are skipped. For example, dirs
            // "a", "" and null yield ["a"].
            if (specialFileRule != null && !TextUtils.isEmpty(specialFileRule.getScanDir())) {
                scanDirs.add(specialFileRule.getScanDir());
            }
        }
        BackupRule backupRule = new BackupRule(excludeDirs, userIdList, scanDirs);
        List<String> paths = backupRule.getPaths();

        // An empty path list returns early, so no timing is written to the report.
        if (CollectionUtils.isEmpty(paths)) {
            ShareCloudTools.logWarning("CommonSpecialFileBriefScanner", "scanUserSpecialFile pathList is empty");
            return;
        }

        // Each path that passes pathFilter triggers scanByRule with the whole rule, not with that
        // path alone.
        for (String path : paths) {
            StringBuilderHelper.logWithValue("scanUserSpecialFile backupPath:", path, "CommonSpecialFileBriefScanner");
            if (this.pathFilter.test(path)) {
                scanByRule(backupRule);
            }
        }

        // 记录特殊文件扫描的起止时间与耗时
        AppBackupMonitor monitor = SharedHolder.instance;
        String appId = this.appInfo.getAppId();
        ConcurrentHashMap reportMap = monitor.reports;
        ShareCloudTools.logInfo("AppBackupMonitor", "specialFilesScanEnd() appId=" + appId + ", start:" + currentTimeMillis);
        // The report is updated only for a non-empty appId with an existing entry. The timing
        // holder is created the first time it is needed.
        if (!TextUtils.isEmpty(appId) && reportMap.containsKey(appId)) {
            AppBackupReportBean bean = (AppBackupReportBean) reportMap.get(appId);
            if (bean != null) {
                if (bean.pmsCopySpecialFiles == null) {
                    bean.pmsCopySpecialFiles = new AppBackupReportBean.PmsCopySpecialFiles();
                }
                // The start time is the one taken on entry, so the consume time covers validation
                // and every scan.
                bean.pmsCopySpecialFiles.scanStartTime = currentTimeMillis;
                bean.pmsCopySpecialFiles.scanEndTime = System.currentTimeMillis();
                bean.pmsCopySpecialFiles.scanConsumeTime = TimeUtils.elapsedSince(currentTimeMillis);
            }
        }
        ShareCloudTools.logInfo("CommonSpecialFileBriefScanner", "scanUserSpecialFile end");
    }
}
