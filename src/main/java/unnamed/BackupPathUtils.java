package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Local paths of a restore: <filesDir>/recovery/<backupId>/... (directory getters that callers
 * append names to end with a separator); the apk install dir on shared storage; the red-dot badge.
 */
public final class BackupPathUtils {
    private static final String SEP = File.separator;
    public static String currentPackageName;

    public static String getRootPath() {
        return CommonUtils4.context.getFilesDir() + SEP + "recovery";
    }

    public static String getBackupPath() {
        return getRootPath();
    }

    public static String restorePathFor(String backupId) {
        return getRootPath() + SEP + backupId;
    }

    public static String getBackupDir(String backupId) {
        return restorePathFor(backupId) + SEP;
    }

    public static String resolveAppPath(String rootPath, String appId) {
        return rootPath + SEP + appId;
    }

    public static String getAppDir(String backupId, String appId) {
        return getBackupDir(backupId) + appId + SEP;
    }

    /** Downloaded data files keep their cloud root path ("PMS/sdata/...") below this dir, where the restore reads them. */
    public static String getRestoreDataDir(String backupId, String appId) {
        return getAppDir(backupId, appId);
    }

    /** The app's downloaded apk, info.xml, icon and database. */
    public static String getAppAssetDir(String backupId, String appId) {
        return getAppDir(backupId, appId) + "asset" + SEP;
    }

    public static String getAppMetaDir(String backupId, String appId) {
        return getAppAssetDir(backupId, appId);
    }

    public static String getApkPath(String backupId, String appId, String fileName) {
        return getAppAssetDir(backupId, appId) + "apk" + SEP + fileName;
    }

    public static String getApkFilePath(String backupId, String appId, String fileName) {
        return getApkPath(backupId, appId, fileName);
    }

    public static String getSnapshotDir(String backupId) {
        return getBackupDir(backupId) + "snapshot" + SEP;
    }

    public static String getSnapshotPath(String backupId, String appId) {
        return getSnapshotDir(backupId) + appId + ".db";
    }

    public static String buildSnapshotPath(String backupId, String appId) {
        return getSnapshotPath(backupId, appId);
    }

    /** The engine's restore dir of an app, holding its PMS data dir (as UnTarTask places the data). */
    public static String getAppCloneDir(String backupId, String appId) {
        return getAppDir(backupId, appId);
    }

    /** Files moved back to shared storage (e.g. Sounds/). */
    public static String getAppBackupDir(String backupId, String appId) {
        return getAppDir(backupId, appId) + "backup" + SEP;
    }

    public static String getAppSandboxDir(String backupId, String appId) {
        return getAppDir(backupId, appId) + "PMS" + SEP + "sandbox";
    }

    public static String getAppDataDir(String backupId, String appId) {
        return getAppDir(backupId, appId) + "PMS" + SEP + "sdata";
    }

    public static String getIconCacheDir() {
        return getRootPath() + SEP + "icon" + SEP;
    }

    public static String getApkInstallRoot() {
        return Environment.getExternalStorageDirectory().getPath() + "/Honor/HnCloud/.CloudApkInstall" + SEP;
    }

    public static String getInstallApkPath(String appId) {
        return getApkInstallRoot() + appId + SEP + appId + ".apk";
    }

    public static void updateVisibility(Context context, View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A small red dot after the title while there is something new. */
    public static void updateRedDot(Context context, TextView title, boolean hasRedDot) {
        ShapeDrawable dot = null;
        if (hasRedDot) {
            int size = Math.round(6 * context.getResources().getDisplayMetrics().density);
            dot = new ShapeDrawable(new OvalShape());
            dot.setIntrinsicWidth(size);
            dot.setIntrinsicHeight(size);
            dot.getPaint().setColor(context.getColor(com.hihonor.hncloud.ui.R.color.magic_badge_red));
        }
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dot, null);
    }

    /** Staging dir the special files of an app's restore are moved to before PMS restores them. */
    public static String getRecoverDir(String backupId, String appId) {
        return getAppDir(backupId, appId) + "recover";
    }
}
