/*
 * Drives the backup router's lifecycle message and polls WorkManager until the unique work shows
 * up, because scheduling can complete after onMessage returns.
 */
package com.hihonor.hncloud.backup;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.AppLifecycleListener;
import unnamed.AppRouter;

import static org.junit.Assert.assertTrue;

/** The auto-backup switch state "1" reaching the backup router stores it and schedules the periodic AlarmWorker. */
@RunWith(RobolectricTestRunner.class)
public class AutoBackupTest extends BackupTests {
    @Test
    public void switchOnSchedulesAlarmWorker() throws Exception {
        // Robolectric does not start providers by itself; setting up androidx startup's provider
        // runs its initializers, which WorkManager.getInstance relies on.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.hihonor.hncloud.androidx-startup");
        ((AppLifecycleListener) AppRouter.getService(AppLifecycleListener.class)).onMessage("1");
        WorkManager wm = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(await(() -> {
            try {
                // get() blocks on the future; any exception returns false so await keeps polling.
                List<WorkInfo> w = wm.getWorkInfosForUniqueWork("alarmSchedulerTag").get();
                return !w.isEmpty() && w.get(0).getState() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                return false;
            }
        }));
        // The default false makes an unwritten key fail.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("backup_sp", 0).getBoolean("AUTO_BACKUP_SWITCH", false));
    }
}
