package com.hihonor.android.hncloud.spm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.spm.bean.SyncStatisticRecord;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import unnamed.AppLogger;
import unnamed.AuditLog;
import unnamed.StatisticDbHelper;
import unnamed.ZipUtil;
import unnamed.PermissionChecker;
import unnamed.FileUtil;
import unnamed.ObjectUtil;

/**
 * 导出同步统计数据的入口类
 */
public class SpmProvider extends ContentProvider {
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    private static final int MATCH_CODE = 1;

    private static final String AUTHORITY = "com.hihonor.hncloud.spm.provider";

    private static final String TAG = "SpmProvider";

    /**
     * Returned for every URI, regardless of what openFile serves.
     */
    private static final String SPM_TYPE = "text/plain";

    private static final String ZIP_NAME = "hncloudSpm.zip";

    private Context mContext;

    static {
        MATCHER.addURI(AUTHORITY, "file/export", MATCH_CODE);
    }

    @Override
    public boolean onCreate() {
        mContext = getContext().getApplicationContext();
        return true;
    }

    private boolean checkProviderPermission() {
        return PermissionChecker.hasPermission(this);
    }

    /**
     * Logs the caller and reports the access. Any exception is caught, so reporting never blocks
     * the provider call itself.
     */
    private void hiCallAnalyticsDot() {
        String methodName = "hiCallAnalyticsDot";
        try {
            AppLogger.i(TAG,
                "  " + methodName + " --- processId = " + android.os.Process.myPid() + " ; threadId = "
                    + Thread.currentThread() + " ; Binder.getCallingUid(): " + Binder.getCallingUid()
                    + " ; getCallingPackage : " + getCallingPackage());
            AuditLog.INSTANCE.report(getCallingPackage(), getClass().getCanonicalName(), false);
        } catch (Exception e) {
            AppLogger.e(TAG, "  " + methodName + " --- processId = " + android.os.Process.myPid() + " ; threadId = "
                + Thread.currentThread().getId(), e);
        }
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // query, insert, delete and update serve no data. They only record the access.
        hiCallAnalyticsDot();
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return SPM_TYPE;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        hiCallAnalyticsDot();
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        hiCallAnalyticsDot();
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
        @Nullable String[] selectionArgs) {
        hiCallAnalyticsDot();
        return 0;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        hiCallAnalyticsDot();
        // Permission is checked before anything is exported. A refused caller gets null, not an
        // exception.
        if (!checkProviderPermission()) {
            AppLogger.e(TAG, "openAssetFile checkProviderPermission false", null);
            return null;
        }
        // The default ContentProvider implementation calls openFile, so the access report and
        // permission check run a second time there.
        return super.openAssetFile(uri, mode);
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        hiCallAnalyticsDot();
        if (!checkProviderPermission()) {
            AppLogger.e(TAG, "openFile checkProviderPermission false", null);
            return null;
        }
        AppLogger.d(TAG, "openFile uri = " + uri);
        switch (MATCHER.match(uri)) {
            case MATCH_CODE:
                // The zip is rebuilt on every open, so each read reflects the current database and
                // trace files.
                File zipFile = exportToExternal();
                AppLogger.i(TAG, " zipFile = " + zipFile);
                if (zipFile != null && zipFile.exists()) {
                    AppLogger.i(TAG, " zipFile exists  = " + zipFile.exists());
                    // Opened read-only, so the caller cannot modify the exported archive.
                    return ParcelFileDescriptor.open(zipFile, ParcelFileDescriptor.MODE_READ_ONLY);
                }
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Returns null when no app names are stored (nothing is zipped) or when any IOException
     * occurs.
     */
    private File exportToExternal() {
        // Asks the log appender to flush pending entries before the trace files are copied. The
        // false argument requests a non-blocking flush.
        com.tencent.mars.xlog.Log.appenderFlush(false);
        File zipFile = null;
        Context context = mContext;
        // Captured up front because this value is substituted into every exported record detail.
        String packageName = getCallingPackage();
        try {
            // packageName 是调用端 app 的包名
            StatisticDbHelper helper = new StatisticDbHelper(context, 1);
            List<String> appNames = helper.queryAppNames();

            String syncStatisticRecordPath = context.getCacheDir().getCanonicalPath() + "/spm/sync/";
            if (!ObjectUtil.isEmpty(appNames)) {
                for (String appName : appNames) {
                    // Each app gets its own JSON file under cache/spm/sync/, named after the app,
                    // with records ordered newest first.
                    List<SyncStatisticRecord> syncStatisticRecords = new StatisticDbHelper(context, 1)
                        .queryRecords("SELECT * FROM syncStatisticRecord where appName=? order by timestamp desc",
                            new String[] {appName});
                    for (SyncStatisticRecord syncStatisticRecord : syncStatisticRecords) {
                        // 包名替换
                        String s1 = syncStatisticRecord.getDetail().replace(context.getPackageName(), packageName);
                        syncStatisticRecord.setDetail(s1);
                    }
                    String strRecords = GsonUtil.toJson(syncStatisticRecords);
                    FileUtil.writeToFile(strRecords, syncStatisticRecordPath, appName);
                }
                String syncTracePath = context.getFilesDir().getCanonicalPath() + "/spm/trace/";
                // Trace files from files/spm/trace/ are added next to the per-app record files, so
                // they end up in the same archive.
                FileUtil.copyDir(new File(syncTracePath), new File(syncStatisticRecordPath));
                String exportPath = context.getCacheDir().getCanonicalPath() + "/spm/";
                FileUtil.clearDir(exportPath);
                // The archive is written to cache/spm/hncloudSpm.zip, one level above the
                // directory it compresses.
                zipFile = new File(exportPath, ZIP_NAME);
                ZipUtil.compress(zipFile, new File(syncStatisticRecordPath));
            }
        } catch (IOException e) {
            AppLogger.e("SpmHelper", " writeToFile failed", null);
            zipFile = null;
        }
        return zipFile;
    }
}
