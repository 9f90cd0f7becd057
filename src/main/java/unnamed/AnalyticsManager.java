package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.common.AccountSpUtil;

/**
 * The backup's cloud/local space exception state (CloudLocalSpaceManager): the status kept per
 * account (0 none, 1 shown to the user, 2 the user went to clean or upgrade), the cloud limit seen
 * when space ran out, and the refresh that tells whether the space has been upgraded since.
 */
public final class AnalyticsManager {
    private static final String TAG = "CloudLocalSpaceManager";
    private static final String STATUS_KEY = "sp_key_backup_local_cloud_exception_status";
    private static final String CLICK_MANAGE_KEY = "sp_key_backup_click_manage";
    private static final AnalyticsManager INSTANCE = new AnalyticsManager();

    /** Whether the backup analytics events are sent. */
    public boolean isEnabled;

    public static AnalyticsManager getInstance() {
        return INSTANCE;
    }

    public static void setExceptionStatus(int status) {
        Context context = CommonUtils4.context;
        ShareCloudTools.logInfo(TAG, "setExceptionStatus " + status);
        if (context != null) {
            SpUtils.putInt(context, status, SpUtils.getString(context, "application_info", "accountSpName"), STATUS_KEY);
        }
    }

    public static void resetExceptionStatus() {
        setExceptionStatus(0);
    }

    public static void clearClickArea() {
        setExceptionStatus(0);
    }

    public static void release() {
        setExceptionStatus(0);
    }

    public static void setClickArea(int status) {
        setExceptionStatus(status);
    }

    public static void reportState(int status) {
        setExceptionStatus(status);
    }

    public static void recordState(int status) {
        setExceptionStatus(status);
    }

    public static void setJumpSource(int status) {
        setExceptionStatus(status);
    }

    /** The user left to clean local data. */
    public static void setCleaningData(boolean cleaning) {
        setExceptionStatus(cleaning ? 2 : 0);
    }

    /** Whether the user went to the space manage page since the last space check. */
    public static void reportSpaceState(boolean clickManage) {
        AccountSpUtil.putBoolean(CommonUtils4.context, CLICK_MANAGE_KEY, clickManage);
    }

    /** The cloud limit (bytes) to compare later limits with; -1 once an upgrade was seen. */
    public static void saveSpaceLimit(long limit) {
        AccountSpUtil.putLong(CommonUtils4.context, "backup_auto_space_limit", limit);
    }

    public static void reportCloudLimit(long limit) {
        saveSpaceLimit(limit);
    }

    public void setCloudLimit(long limit) {
        saveSpaceLimit(limit);
    }

    /** Asks the server for the usage; clickManage: the user came back from the manage page. */
    public void refreshCloudSpace(boolean clickManage) {
        ShareCloudTools.logInfo(TAG, "refreshCloudSpace clickManage: " + clickManage);
        AsyncExecutor.INSTANCE.submit(new CloudSpaceTask(this, new KgmacMac(this, clickManage ? 1 : 0)), false);
    }

    public static void handleSpaceResult(AnalyticsManager manager, boolean hasUpgradeSpace) {
        reportSpaceState(false);
        notifyUpgradeSpace(hasUpgradeSpace);
    }

    /** An upgraded space ends the space exception. */
    public static void notifyUpgradeSpace(boolean hasUpgradeSpace) {
        ShareCloudTools.logInfo(TAG, "notifyUpgradeSpace " + hasUpgradeSpace);
        if (hasUpgradeSpace) {
            setExceptionStatus(0);
        }
    }

    public static int getExceptionStatus() {
        Context context = CommonUtils4.context;
        return context == null ? 0 : SpUtils.getInt(context, 0, SpUtils.getString(context, "application_info", "accountSpName"), STATUS_KEY);
    }
}
