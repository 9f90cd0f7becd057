package unnamed;

import java.util.LinkedHashMap;

/** Click reports of the backup progress page (BackupDataPage), each carrying the backup id. */
public final class BackupReportUtil {
    private static void click(String element, String backupId, String key, String value) {
        LinkedHashMap params = StringBuilderHelper.newMap("backupId", backupId);
        params.put(key, value);
        PageTracker.trackClick("BackupDataPage", element, params);
    }

    private static String action(boolean confirm) {
        return confirm ? "confirm" : "cancel";
    }

    public static void reportCancelBackup(String backupId, boolean confirm) {
        click("CancelBackupDialog", backupId, "action", action(confirm));
    }

    public static void reportClearLocalData(String backupId, boolean confirm) {
        click("LowLocalSpaceDialog", backupId, "action", action(confirm));
    }

    /** bannerType: 0 cloud space, 1 local space, 3 network. */
    public static void reportBannerClick(int bannerType, String backupId) {
        click("Banner", backupId, "bannerType", String.valueOf(bannerType));
    }

    /** again: the retry button, otherwise the not-keep button of a failed backup. */
    public static void reportFailButtonClick(String backupId, boolean again) {
        click("BackupFail", backupId, "button", again ? "again" : "notKeep");
    }

    /** again: the continue button, otherwise the cancel button of a paused backup. */
    public static void reportPauseButtonClick(String backupId, boolean again) {
        click("BackupPause", backupId, "button", again ? "continue" : "cancel");
    }
}
