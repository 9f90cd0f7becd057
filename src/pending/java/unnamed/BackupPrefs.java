package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the backup options screen last did: the dialog it showed (0 the close tip, 1 the upgrade
 * offer), the switch state a confirmed close set, and per app name whether its switch went off
 * for a member upgrade.
 */
public final class BackupPrefs {
    public static int dialogType;
    public static int switchState;
    public static final Map<String, Boolean> appSwitches = new HashMap<>();

    private BackupPrefs() {
    }

    public static void putDialogType(int type) {
        dialogType = type;
    }

    public static void setSwitchState(int state) {
        switchState = state;
    }

    public static void putBoolean(String appName, boolean value) {
        appSwitches.put(appName, value);
    }
}
