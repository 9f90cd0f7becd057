/*
 * Scans one app's backup rules under one root type, "/sandbox" or "/sdata", into a brief file.
 * scanAppData sets the shared fields appInfo, rootType, briefFile and pathFilter, and scanByRule
 * relies on them being set first. For each rule path that passes the root's filter, scanByRule
 * writes a filter text file of the rule's paths and excludes. It then asks a backup session to
 * build the brief file from that filter file, with one retry. doWork is the entry point and takes
 * a ScanRequest.
 */
package unnamed;

import com.hihonor.hncloud.backup.config.model.BackupRule;
import com.hihonor.hncloud.base.exception.CException;

import lombok.SneakyThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CommonDataBriefScanner extends CommonDataScanner {

    public CommonDataBriefScanner(com.hihonor.hncloud.backup.task.base.AbstractCancellable appInfo) {
        super(appInfo);
    }

    @Override
    public Object doWork(Object obj) throws CException {
        scanAppData((ScanRequest) obj);
        return null;
    }

    @Override
    public void scanAppData(ScanRequest request) throws CException {
        // These fields must be set before scanByRule runs, because it reads briefFile and
        // pathFilter from this instance.
        this.appInfo = request.appInfo;
        this.rootType = request.rootType;
        long start = System.currentTimeMillis();
        LogUtil2.appendAndLog(new StringBuilder().append("scanUserData ").append(this.appInfo.getAppId()).append(" rootType:"), this.rootType, "CommonDataBriefScanner");
        if ("/sandbox".equals(rootType)) {
            this.briefFile = appInfo.getSandboxBriefFile();
            this.pathFilter = new DispatchPredicate(10);
        } else if ("/sdata".equals(rootType)) {
            this.briefFile = appInfo.getDataBriefFile();
            this.pathFilter = new DispatchPredicate(11);
        } else {
            // Any other root type is rejected before any rule is scanned or any file is touched.
            throw new IllegalArgumentException("unknown pms rootType");
        }
        List<BackupRule> backupRuleList = this.appInfo.getBackupRule();
        if (CollectionUtils.isEmpty(backupRuleList)) {
            ShareCloudTools.logInfo("CommonDataBriefScanner", "scanUserData backupRuleList is null");
            return;
        }

        for (BackupRule rule : backupRuleList) {
            List<String> pathList = rule.getPaths();
            if (CollectionUtils.isEmpty(pathList)) {
                ShareCloudTools.logWarning("CommonDataBriefScanner", "scan Rule. pathList isEmpty");
                continue;
            }

            // scanByRule runs once for each matching path, not once per rule, so a rule with two
            // matching paths is scanned twice.
            for (String path : pathList) {
                if (pathFilter.test(path)) {
                    scanByRule(rule);
                }
            }

        }
        // Only an app type of 3 records this scan's start time with SharedHolder; other types skip
        // it.
        if (appInfo.getAppType() == 3) {
            SharedHolder.instance.updatePmsScannerBrief(start, appInfo.getAppId(), rootType);
        }
    }

    public String getFilterTxtPath() {
        return this.appInfo.getDataFilterTxtPath();
    }

    @Override
    public String getModule() {
        return "CommonDataBriefScanner";
    }

    @Override
    @SneakyThrows
    public final void scanByRule(BackupRule rule) throws CException {
        List<String> pathList = rule.getPaths();
        if (CollectionUtils.isEmpty(pathList)) {
            ShareCloudTools.logWarning("CommonDataBriefScanner", "scanUserDataByRule pathList isEmpty");
            return;
        }
        List<Integer> mimeTypes = rule.getMimeTypes();
        if (mimeTypes == null || mimeTypes.isEmpty()) {
            ShareCloudTools.logWarning("CommonDataBriefScanner", "scanUserDataByRule mimeTypes isEmpty");
            return;
        }

        String txtPath = this.getFilterTxtPath();
        this.ensureActive();
        try {
            CommonUtils4.writeFilterFile(txtPath, pathList, rule.getExclude());
            // Deleting the old brief first means a brief left over from an earlier run cannot pass
            // for this run's output.
            Files.deleteIfExists(this.briefFile.toPath());
        } catch (IOException e) {
            throw new CException(12000, CodeUtils.appendErrorMessage(e, new StringBuilder().append("generateFilterFile io error: ")));
        }
        this.ensureActive();
        String processLog = "";
        // There are at most two attempts, i = 0 and i = 1. After a first failure, the session log
        // is kept, the retry is logged and the partial brief is deleted. A second failure throws
        // error 12000 with both logs, as in "0:<log>;1:<log>;".
        for (int i = 0; i < 2; i++) {
            try (PmsBackupSession pmsAdapter = new PmsBackupSession(this, null, 0L, null, null)) {
                List<String> args = new ArrayList<>(2);
                args.add(txtPath);
                args.add(this.briefFile.getPath());
                BackupResult result = pmsAdapter.execute(new PmsParams("get_brief", "byfile", args));
                // a missing result counts as failure
                Object success = Boolean.FALSE;
                Object value = result.value;
                if (value != null) {
                    success = value;
                }
                // A non-null value is cast to Boolean, so the session must return a Boolean there.
                if ((Boolean) success) {
                    return;
                }
                processLog = processLog + i + ":" + pmsAdapter.log.toString() + ";";
                this.ensureActive();
                if (i == 1) {
                    throw new CException(12000, "scan android data brief file failed:" + processLog);
                }
                ShareCloudTools.logInfo("CommonDataBriefScanner", "scan backup data retry " + i + " args:" + CommonUtils.maskAllAndJoin(args));
                // Deletes whatever brief file the failed attempt left before the next attempt
                // runs.
                this.handleCancelException();
            }
        }
    }

    @Override
    public final void handleCancelException() {
        org.apache.commons.io.FileUtils.deleteQuietly(this.briefFile);
    }
}
