/*
 * Runs as an async backup task whose only work is sending one analytics event that marks the
 * auto-backup trigger start; awaitAbort does nothing.
 */
package unnamed;

import com.hihonor.hncloud.backup.task.base.AsyncBackupTask;

import java.util.LinkedHashMap;

public class AutoBackupTriggerTask extends AsyncBackupTask {
    @Override
    public void run() throws Exception {
        LinkedHashMap map = new LinkedHashMap();
        map.put("eventName", "auto_backup_trigger_task_start");
        HiAnalyticsUtil.sendBiEvent("880703100007", map);
    }

    @Override
    public void awaitAbort() {
    }
}
