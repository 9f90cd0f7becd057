/*
 * Prepares one app's data for a cloud backup record. run() marks the app as in progress, checks
 * that the package is installed, and copies its data through the clone service and the data
 * scanners. It then sizes a snapshot, advances the app to stage 10 and checks that size against
 * cloud space. Exceptions from these steps are caught and stored in the inherited exception field,
 * and end() turns that field and mBackupAppInfo into a BackupDataPrepareResult. Every step writes
 * into mBackupAppInfo; updateStage persists it and notifies the callback. A per-app report bean in
 * the shared reports map collects start data and clone results.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.bean.BackupDataPrepareResult;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArraySet;

import androidx.annotation.NonNull;

import com.hihonor.android.app.ActivityManagerEx;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.backup.backup.db.entity.BackupRecordInfo;
import com.hihonor.hncloud.backup.bean.CloudSpace;
import com.hihonor.hncloud.backup.report.backup.bean.AppBackupReportBean;
import com.hihonor.hncloud.backup.system.clone.CloneManager;
import com.hihonor.hncloud.backup.system.clone.bean.BackupResult;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.task.base.BackupLocalCallable;
import com.hihonor.hncloud.base.exception.CException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * Prepares one app at a time. end reads the exception that run stores, so it is meant to be called
 * after run.
 */
public class BackupDataPrepareTask extends BackupLocalCallable {
    /**
     * Log tag built once in the constructor from the backup id and app id.
     */
    private final String TAG;

    private final String backupId;

    private final String mAppId;

    private final BackupRecordInfo mBackupRecord;

    private final BackupAppInfo mBackupAppInfo;

    private final int lastStatus;

    private final boolean isRetry;

    /**
     * Taken from the task manager's syncTaskHolder; notifyAppChanged on it is called whenever app
     * state changes.
     */
    private final BackupTaskRepository mTaskRepo = BackupTaskManager.getInstance().syncTaskHolder;

    private final Bundle appModuleInfoBundle;

    private final Consumer<String> taskCallback;

    /**
     * Holds the non-empty files found by the most recent checkDirectory call, which clears it
     * first.
     */
    private final Set<File> mPrepareFileList = new ArraySet<>();

    /**
     * May be null; run then skips the cloud space check.
     */
    private CloudSpace cloudSpace;

    /**
     * Scans the "/sdata" area of every app that reaches pmsCopy.
     */
    private final CommonDataScanner mUserCommonScanner;

    /**
     * Scans "/sandbox" for apps where isAppTypeWithData is false.
     */
    private final CommonDataScanner mSandboxCommonScanner;

    /**
     * Scans "/sandbox" for apps where isAppTypeWithData is true.
     */
    private final CommonDataBriefScanner mThirdSandboxScanner;

    public BackupDataPrepareTask(BackupRecordInfo backupRecordInfo,
        BackupAppInfo backupAppInfo, Bundle appModuleInfoBundle,
        Consumer<String> taskCallback, boolean isRetry, CloudSpace cloudSpace) {
        mBackupRecord = backupRecordInfo;
        backupId = backupRecordInfo.getBackupId();
        mBackupAppInfo = backupAppInfo;
        mAppId = backupAppInfo.getAppId();
        this.appModuleInfoBundle = appModuleInfoBundle;
        this.taskCallback = taskCallback;
        this.isRetry = isRetry;
        // Records the status from before run overwrites it with 1.
        lastStatus = backupAppInfo.getStatus();
        this.cloudSpace = cloudSpace;
        TAG = LogUtil2.buildTag("BPTask_", backupId, "_", mAppId);
        // The user-data scanner is built as a brief scanner, as is the third-party sandbox
        // scanner; only the sandbox scanner for apps without data is a full CommonDataScanner.
        mUserCommonScanner = new CommonDataBriefScanner(this);
        mSandboxCommonScanner = new CommonDataScanner(this);
        mThirdSandboxScanner = new CommonDataBriefScanner(this);
    }

    /**
     * Computes the prepared size with a SnapshotCalculator that starts at depth 0. A null result
     * value is returned as 0 rather than failing.
     */
    private long buildSnapshot() throws CException {
        ShareCloudTools.logInfo(TAG, "buildSnapshot");
        SnapshotCalculator calculator = new SnapshotCalculator(this);
        calculator.depth = 0;
        unnamed.BackupResult<Long> result = calculator.calculate(mBackupAppInfo);
        Long size = result.value;
        return size != null ? size : 0L;
    }

    /**
     * Adds inProgress to the stored progress and caps the sum at 1. For example, 0.98 plus 0.05
     * stores 1.0, not 1.03. Only stage 10 records prepareSize as both the prepare size and the
     * uncompleted size. A failed database update (a count of zero or less) is only logged, and the
     * callback still gets the app id.
     */
    private void updateStage(int stage, long prepareSize, int status, float inProgress) {
        float progress = Math.min(mBackupAppInfo.getProgress() + inProgress, 1F);

        if (stage == 10) {
            mBackupAppInfo.setPrepareSize(prepareSize);
            mBackupAppInfo.setUncompletedSize(prepareSize);
        }

        mBackupAppInfo.setStage(stage);
        mBackupAppInfo.setStatus(status);
        mBackupAppInfo.setProgress(progress);
        mBackupAppInfo.setEndTime(System.currentTimeMillis());
        int ret = BackupRepository.INSTANCE.updateBackupAppInfo(mBackupAppInfo);
        if (ret <= 0) {
            ShareCloudTools.logWarning(TAG, "updateStage fail");
        }
        if (taskCallback != null) {
            taskCallback.accept(mAppId);
        }
    }

    /**
     * Checks for cancellation before looking up the package. An uninstalled package raises code
     * 2002, which run catches and stores. The monitor log records Y or N in either case.
     */
    private void checkAppInstalled() throws CException {
        ensureActive();
        if (AppUtils.isAppInstalled(CommonUtils4.context, mBackupAppInfo.getPkgName())) {
            ShareCloudTools.logInfo("AppBackupMonitor", "checkInstall() appId=" + mAppId + ", report=Y");
        } else {
            ShareCloudTools.logInfo("AppBackupMonitor", "checkInstall() appId=" + mAppId + ", report=N");

            String descArg = "app is uninstalled, mAppId = " + mBackupAppInfo.getAppId();
            ShareCloudTools.logWarning(TAG, "checkAppInstalled " + descArg);
            throw new CException(2002, descArg);
        }
    }

    /**
     * A sound recorder app with zero files raises 2011. run handles that code by moving the app to
     * stage 200 with status 101.
     */
    private void checkSounderCount() throws CException {
        if (mBackupAppInfo.isSoundRecorder() && mBackupAppInfo.getCount() == 0) {
            throw new CException(2011, "checkFile data unavailable. count is 0");
        }
    }

    /**
     * 调用clone接口搬迁文件夹
     * @param isSystemApp 是否为系统应用
     * @throws CException 异常
     */
    private void cloneCopy(boolean isSystemApp, int exData) throws CException {
        // exData is 0 for system apps. Third-party apps pass 3 for app type 3 and 1 otherwise;
        // only 1 and 3 take the APK reuse check below.
        ShareCloudTools.logInfo(TAG, "cloneCopy isSystemApp " + isSystemApp);

        long startTime = System.currentTimeMillis();
        ensureActive();

        // 如果apk已搬迁，则跳过clone
        String clonePath = ShareCloudTools.backupPathFor(backupId) + File.separator + "clone";
        // Set only when the stored clone APK exists and the package manager can parse it as an
        // archive. The clone is then skipped entirely, with no report update.
        boolean fileExists = false;
        if (exData == 1 || exData == 3) {
            File file = mBackupAppInfo.getCloneApkFile();
            if (file.exists()) {
                if (AppUtils.getArchivePackageInfo(CommonUtils4.context, file) != null) {
                    fileExists = true;
                }
            }
        }
        if (fileExists) {
            ShareCloudTools.logInfo(TAG, "cloneCopy apkFile exists");
            return;
        }

        // Parameters for the clone service. Module-specific bundles are added only for the contact
        // app, third-party apps and the sogouInput app.
        Bundle backupParams = new Bundle();

        // 指定了要备份的项，ActionFlag 设置为 10
        backupParams.putInt("ActionFlag", 10);
        // This key is always set to 2, whatever the app.
        backupParams.putInt("key_media_backup_location", 2);
        // Only backup contact items to cloud
        if (TextUtils.equals("contact", mAppId)) {
            backupParams.putBundle("contact", appModuleInfoBundle);
        }
        // 第三方的应用
        if (!isSystemApp) {
            // Third-party apps pass their exData under their own app id inside the "app" bundle.
            Bundle appExtBundle = new Bundle();
            appExtBundle.putInt(mAppId, exData);
            backupParams.putBundle("app", appExtBundle);
        }

        // 需要进行搜狗输入法备份开关为true
        if ("sogouInput".equals(mAppId)) {
            Bundle backupStartBundle = new Bundle();
            backupStartBundle.putBoolean("need_backup_start", true);
            backupParams.putBundle("cloud_backup_common_module_param", backupStartBundle);
        }


        // Holds the last total reported by the clone progress callback, which is written to the
        // report as the clone count.
        AtomicLong cloneNum = new AtomicLong();
        BackupResult result = doBackupOneModule(clonePath, backupParams, new BackupListener() {
            @Override
            public void onUpdate(int what, long current, long total) {
                handleCloneProgress(cloneNum, what, current, total);
            }
        });

        ShareCloudTools.logInfo(TAG, "cloneCopy, doBackupOneModule result " + result);
        // A null result skips both the report update and the space check, so the method returns
        // normally.
        if (result != null) {
            int retCode = result.retCode;
            long cloneCount = cloneNum.get();
            ConcurrentHashMap reportBeans = SharedHolder.instance.reports;
            ShareCloudTools.logInfo("AppBackupMonitor",
                StringUtils2.joinCodeToBuilder("cloneResult() appId=", retCode, mAppId, ",retCode=", ",cloneNum=")
                    .append(cloneCount).toString());
            // Fills the clone part of this app's report bean only if run already registered one,
            // creating the CloneResult on first use.
            if (!TextUtils.isEmpty(mAppId) && reportBeans.containsKey(mAppId)) {
                AppBackupReportBean bean = (AppBackupReportBean) reportBeans.get(mAppId);
                if (bean != null) {
                    if (bean.cloneResult == null) {
                        bean.cloneResult = new AppBackupReportBean.CloneResult();
                    }
                    bean.cloneResult.retCode = retCode;
                    bean.cloneResult.cloneNum = cloneCount;
                    bean.cloneResult.startTime = startTime;
                    bean.cloneResult.consumeTime = ExceptionLogger.elapsedSince(startTime);
                    bean.cloneResult.endTime = System.currentTimeMillis();
                }
            }
        }
        // Return code 15 is the only clone result turned into an error (1007). Every other code is
        // logged and ignored here.
        if (result != null && result.retCode == 15) {
            // 仅在存储空间不足的时候失败
            throw new CException(1007,
                "cloneCopy() available size is not enough. " + mAppId);
        }
    }

    /**
     * Stores total, not current, so cloneNum ends at whatever total the final callback reported.
     */
    private void handleCloneProgress(AtomicLong cloneNum, int what, long current, long total) {
        cloneNum.set(total);
        ShareCloudTools.logDebug(TAG, "cloneCopy, doBackupOneModule onUpdateProgress what = " + what + " current = "
            + current + " total = " + total);
    }

    /**
     * An app with a count of 0 expects no files and always passes. Otherwise it passes only if the
     * clone directory has no zero-length file and at least one non-empty file. For example, a
     * directory with a 10-byte file and a 0-byte file fails, and the 0-byte file is deleted.
     */
    private boolean checkCloneSuccess() {
        if (mBackupAppInfo.getCount() == 0) {
            ShareCloudTools.logInfo(TAG, "checkCloneSuccess checkFile empty");
            return true;
        }
        ShareCloudTools.logInfo(TAG, "checkCloneSuccess check file content exist");
        String cloneBackupPath = ShareCloudTools.cloneBackupPath(backupId, mAppId);
        boolean checkRes = checkDirectory(cloneBackupPath, true);
        if (checkRes) {
            ShareCloudTools.logInfo(TAG, "checkCloneSuccess checkFile size:" + mPrepareFileList.size());
            return !mPrepareFileList.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * A missing directory is logged but still returns true with an empty list. With checkFile
     * true, the scan stops at the first empty file after deleting it, so mPrepareFileList is then
     * partial. With checkFile false, every empty file is deleted and the method returns true.
     */
    private boolean checkDirectory(String path, boolean checkFile) {
        mPrepareFileList.clear();
        List<File> fileList = new ArrayList<>();
        File backupDir = new File(path);
        if (!backupDir.exists()) {
            ShareCloudTools.logError("FileUtil", "file is not exists " + backupDir);
        } else {
            BackupUtils2.collectFiles(backupDir, fileList);
        }
        ShareCloudTools.logInfo(TAG, StringUtils2.joinToBuilder("checkDirectory dir: ", path, " size:")
                .append(fileList.size()).toString());
        for (File file : fileList) {
            if (file.length() == 0L) {
                ShareCloudTools.logInfo(TAG, "checkDirectory empty file:" + file);
                //noinspection ResultOfMethodCallIgnored
                file.delete();
                if (checkFile) {
                    return false;
                }
            } else {
                mPrepareFileList.add(file);
            }
        }
        return true;
    }

    /**
     * For apps with data, waits up to three rounds for the app to leave the foreground, then stops
     * it before scanning.
     */
    private void pmsCopy() throws CException {
        ShareCloudTools.logInfo(TAG, "pmsCopy");
        if (mBackupAppInfo.isAppTypeWithData()) {
            boolean isForceKillApp = false;
            int retryCount = 0;
            for (; retryCount < 3; retryCount++) {
                ShareCloudTools.logWarning(TAG, "isForeGroundProcess retryCount=" + retryCount);
                ensureActive();
                if (!AndroidUtils.isForegroundProcess(CommonUtils4.context, AndroidUtils.getMyUserId(), mAppId)) {
                    break;
                }
                // The sleeps grow with retryCount: 3000, 5000, then 7000 ms. The third sleep also
                // runs when the app is still in the foreground on the last round.
                SystemClock.sleep(retryCount * 2000L + 3000L);
            }
            // The app counts as force-killable when its process is running and auto-start is not
            // disabled.
            boolean isRunning = AppCacheUtil.isAppProcessRunning(CommonUtils4.context, AndroidUtils.getMyUserId(), mAppId);
            if (isRunning && !AppCacheUtil.isAutoStartDisabled(CommonUtils4.context)) {
                isForceKillApp = true;
            }
            ShareCloudTools.logInfo(TAG, "pmsCopy appId = " + mAppId + " isForceKillApp=" + isForceKillApp);
            // A foreground app that is not force-killable raises 12002, with a description of the
            // foreground process.
            if (!isForceKillApp && AndroidUtils.isForegroundProcess(CommonUtils4.context, AndroidUtils.getMyUserId(), mAppId)) {
                ShareCloudTools.logWarning(TAG, "pmsCopy isForeGroundProcess");
                throw new CException(12002,
                    "ForeGroundProcess is running," + AppCacheUtil.getForegroundProcessDesc(CommonUtils4.context, AndroidUtils.getMyUserId(), mAppId));
            }
            // Every app with data that gets past the foreground check is force-stopped. If that
            // throws, killing its background processes is tried instead.
            try {
                ActivityManagerEx.forceStopPackage(mBackupAppInfo.getAppId(), 0);
            } catch (SecurityException | RemoteException e) {
                ShareCloudTools.logWarning(TAG, "pmsCopy forceStopPackage fail:" + e.getMessage());
                ((ActivityManager) CommonUtils4.context.getSystemService("activity")).killBackgroundProcesses(mBackupAppInfo.getAppId());
            }
        }
        // Both scans get the same app info object, each with its own root path.
        ScanRequest scanRequest = new ScanRequest(mBackupAppInfo, "/sdata");
        mUserCommonScanner.execute(scanRequest);
        ScanRequest scanRequest2 = new ScanRequest(mBackupAppInfo, "/sandbox");
        if (mBackupAppInfo.isAppTypeWithData()) {
            mThirdSandboxScanner.execute(scanRequest2);
        } else {
            mSandboxCommonScanner.execute(scanRequest2);
        }
    }

    /**
     * App types 3 and 4 take the APK path: display name, icon, optional clone, then pmsCopy. Other
     * apps, except sound recorders, take the system clone path. Every path except sound recorders
     * ends with the data availability check.
     */
    private void dataPrepare() throws CException {
        ShareCloudTools.logInfo(TAG, "dataPrepare start");
        String appVersion = AppUtils.getAppVersionName(CommonUtils4.context, mBackupAppInfo.getPkgName());
        mBackupAppInfo.setAppVersion(appVersion);

        if (3 == mBackupAppInfo.getAppType() || 4 == mBackupAppInfo.getAppType()) {
            // The display name comes from the installed label and falls back to an empty string
            // when the package is not found.
            if (mBackupAppInfo.isAppTypeWithoutData()) {
                Context context = CommonUtils4.context;
                String appId = mBackupAppInfo.getAppId();
                PackageManager packageManager = context.getPackageManager();
                String appName;
                try {
                    appName = packageManager.getApplicationInfo(appId, 0).loadLabel(packageManager).toString();
                } catch (PackageManager.NameNotFoundException e) {
                    ShareCloudTools.logError("ApkUtil", "getAppName fail " + e.getMessage());
                    appName = "";
                }
                mBackupAppInfo.setDisplayName(appName);
            }
            // The icon is loaded before cloneCopy runs and written to disk after it.
            Drawable appIcon = null;
            if (mBackupAppInfo.isAppType()) {
                Context context = CommonUtils4.context;
                mBackupAppInfo.getCloneApkIconPath();
                if (context != null && !TextUtils.isEmpty(mAppId)) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        appIcon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(mAppId, 128));
                    } catch (PackageManager.NameNotFoundException e) {
                        ShareCloudTools.logError("ApkUtil", "getAppIcon is err" + e);
                        appIcon = null;
                    }
                }
            }

            // Clones when the app is not shelved in the market or when it carries data.
            if (!mBackupAppInfo.isShelfInMarket() || mBackupAppInfo.isAppTypeWithData()) {
                cloneCopy(false, 3 == mBackupAppInfo.getAppType() ? 3 : 1);
            }
            // The icon is written as a PNG at quality 100 to the clone icon path.
            if (mBackupAppInfo.isAppType()) {
                String iconPath = mBackupAppInfo.getCloneApkIconPath();
                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                if (appIcon != null) {
                    // 将图标转换为位图
                    Bitmap bitmap;
                    if (appIcon instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) appIcon).getBitmap();
                    } else if (appIcon.getIntrinsicWidth() > 0 && appIcon.getIntrinsicHeight() > 0) {
                        bitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        appIcon.draw(canvas);
                    } else {
                        ShareCloudTools.logWarning("ApkUtil", "drawableToBitmap error drawable");
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                    }
                    if (bitmap != null) {
                        // 将位图保存到图标文件
                        FileOutputStream outputStream = null;
                        try {
                            File iconFile = new File(iconPath);
                            File parentFile = iconFile.getParentFile();
                            if (parentFile != null && !parentFile.exists()) {
                                parentFile.mkdirs();
                            }
                            // Any old icon file is deleted and recreated, so the new icon replaces
                            // it.
                            if (iconFile.exists()) {
                                iconFile.delete();
                            }
                            if (!iconFile.exists()) {
                                iconFile.createNewFile();
                            }
                            outputStream = new FileOutputStream(iconFile);
                            bitmap.compress(format, 100, outputStream);
                        } catch (IOException e) {
                            // Icon write failures are only logged and do not fail the preparation.
                            ShareCloudTools.logErrorWithCause("ApkUtil", "drawableToFile is err:", e);
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException e) {
                                    ShareCloudTools.logErrorWithThrowable("ApkUtil", "outPutStream is close failed :", e);
                                }
                            }
                        }
                    }
                }
            }
            pmsCopy();
        } else if (!mBackupAppInfo.isSoundRecorder()) {
            // System apps clone with exData 0. For backup type 0, a failed content check triggers
            // one more clone, whose result is not checked again.
            cloneCopy(true, 0);
            if (mBackupRecord.getBackupType() == 0 && !checkCloneSuccess()) {
                ShareCloudTools.logInfo(TAG, "checkCloneSuccess fail");
                // 校验失败时重新搬迁一次
                cloneCopy(true, 0);
            }
            pmsCopy();
        } else {
            ShareCloudTools.logInfo(TAG, "is sounder, ignore clone");
        }
        // Any non-sound-recorder app whose data is unavailable raises 2011, after all copying is
        // done.
        if (!mBackupAppInfo.isSoundRecorder() && !mBackupAppInfo.isAvailableData()) {
            throw new CException(2011, "checkFile data unavailable. " + mBackupAppInfo.getErrorMessageForData());
        }
        mTaskRepo.notifyAppChanged(mBackupRecord, mBackupAppInfo);
        ShareCloudTools.logInfo(TAG, "dataPrepare end");
    }

    /**
     * Delegates to the CloneManager singleton, always with this task's app id.
     */
    private BackupResult doBackupOneModule(String path, Bundle bundle, BackupListener backupListener) {
        return CloneManager.getInstance().doBackupOneModule(mAppId, path, bundle, backupListener);
    }

    /**
     * Also serves as the default error module in end when the exception carries none.
     */
    @Override
    @NonNull
    public String getModule() {
        return "BackupDataPrepareTask";
    }

    public BackupAppInfo getBackupAppInfo() {
        return mBackupAppInfo;
    }

    @Override
    public void run() throws Exception {
        // Registers a report bean for the app only the first time, so a rerun keeps the original
        // start stage, time, size and count.
        ShareCloudTools.logInfo(TAG, "run stage:" + mBackupAppInfo.getStage());
        mBackupAppInfo.setStartTime(System.currentTimeMillis());
        ConcurrentHashMap reportBeans = SharedHolder.instance.reports;
        String appId = mBackupAppInfo.getAppId();
        ShareCloudTools.logInfo("AppBackupMonitor", "appBackup start() appId=" + appId);
        if (!TextUtils.isEmpty(appId) && !reportBeans.containsKey(appId)) {
            AppBackupReportBean bean = new AppBackupReportBean();
            bean.backupId = mBackupAppInfo.getBackupId();
            bean.appId = appId;
            bean.appType = mBackupAppInfo.getAppType();
            bean.startStage = SpUtils.stageName(mBackupAppInfo.getStage());
            bean.startTime = System.currentTimeMillis();
            bean.cloneFileSize = mBackupAppInfo.getSize();
            bean.cloneFileCount = mBackupAppInfo.getCount();
            reportBeans.put(appId, bean);
        }
        // Only stage 0 does any work. For any other stage, run returns without changes, and end
        // reports the current state.
        if (mBackupAppInfo.getStage() == 0) {
            // Clears any exception left from an earlier run before starting over.
            if (exception != null) {
                exception = null;
            }
            // Status 1 is set both in memory and in the database before listeners are notified.
            this.mBackupAppInfo.setStatus(1);
            BackupRepository.INSTANCE.updateBackupAppInfoStatus(1, backupId, mAppId);
            mTaskRepo.notifyAppChanged(mBackupRecord, this.mBackupAppInfo);
            try {
                checkAppInstalled();
                dataPrepare();
                long prepareSize = buildSnapshot();
                checkSounderCount();
                // Stage 10 records prepareSize and adds 0.05 to the progress.
                updateStage(10, prepareSize, 1, 0.05F);
                if (cloudSpace != null) {
                    ShareCloudTools.logInfo(TAG, "check cloud space");
                    // For apps with data under the special file rule, the special files' total is
                    // left out. For example, a prepared size of 500 with 120 of special files
                    // checks 380.
                    if (mBackupAppInfo.isAppTypeWithData() && mBackupAppInfo.isSpecialFileRuleEnable()) {
                        cloudSpace.checkSpace((prepareSize - mBackupAppInfo.getBackupSpecialFileTotalSize()));
                    } else {
                        cloudSpace.checkSpace(prepareSize);
                    }
                }
            } catch (CException e) {
                ensureActive();
                exception = e;
                // 2011 moves the app to stage 200 with status 101, and the added 1.0 caps the
                // progress at 1.
                if (e.getCode() == 2011) {
                    updateStage(200, 0L, 101, 1.0F);
                } else if (e.getCode() == 12000 &&
                    !DeviceUtils.checkLocalSize2(mBackupAppInfo.getSize())) {
                    // A 12000 error is replaced by 11021, tagged with module "b_pms_copy_file",
                    // only when the local size check fails for the app's size.
                    exception = new CException(11021,
                        "backupSpaceCheck space not enough. " + mAppId, "b_pms_copy_file");
                }
                ShareCloudTools.logWarningWithError(e, TAG, "run CException e ");
            } catch (Exception e) {
                ensureActive();
                // Any other exception becomes code 11000, with its message and stack trace joined
                // into the description.
                exception = new CException(11000, e.getMessage() + Arrays.toString(e.getStackTrace()));
                ShareCloudTools.logWarningWithError(e, TAG, "run uncaught Exception e ");
            } finally {
                ShareCloudTools.logDebug(TAG, "run finally, then call end");
            }
        }
    }

    @Override
    public BackupDataPrepareResult end() {
        // Unavailable data for an uninstalled package overrides any stored exception with 2002.
        if (!mBackupAppInfo.isAvailableData() && !AppUtils.isAppInstalled(CommonUtils4.context, mBackupAppInfo.getPkgName())) {
            ShareCloudTools.logWarning(TAG, "end app is uninstalled, mAppId = " + mBackupAppInfo.getAppId());
            this.exception = new CException(2002, "app is uninstalled. "+ mBackupAppInfo.getErrorMessageForData());
        }

        // With no exception, the result carries error 0 and empty description and module strings.
        int error = 0;
        String describe = "";
        String errorModule = "";
        if (this.exception != null) {
            error = this.exception.getCode();
            describe = this.exception.getMessage();
            errorModule = this.exception.getModule();
            // An exception without a module gets this task's module name, written back into the
            // exception as well.
            if (TextUtils.isEmpty(errorModule)) {
                errorModule = getModule();
                this.exception.setModule(errorModule);
            }
        }
        BackupDataPrepareResult result = new BackupDataPrepareResult(mBackupAppInfo, error, describe, errorModule);
        ShareCloudTools.logInfo(TAG, "end");
        return result;
    }

    @Override
    public void awaitAbort() {

    }

}
