/*
 * Background task that sends one analytics event with the trigger-check status and the auto-backup
 * flag. It has nothing to stop, so awaitAbort returns at once.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.LinkedHashMap;

public class CheckTriggerTask extends AsyncBackupTask {
    final String isAutoBackup;
    final int status;

    public CheckTriggerTask(int status, String isAutoBackup) {
        this.status = status;
        this.isAutoBackup = isAutoBackup;
    }

    @Override
    public void awaitAbort() {
    }

    @Override
    public void run() throws Exception {
        LinkedHashMap map = StringBuilderHelper.newEventMap("eventName", "check_trigger_task");
        // The status goes out as its decimal string, e.g. 1 becomes "1".
        map.put("is_create", "" + status);
        map.put("isAutoBackup", isAutoBackup);
        HiAnalyticsUtil.sendBiEvent("880703100006", map);
    }
}
