package com.hihonor.hncloud.backup;

import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppLifecycleListener;
import unnamed.AppRouter;

import static org.junit.Assert.assertTrue;

/** The backup router opens the backup space screen; signed in, it loads the devices and records from the server. */
@RunWith(RobolectricTestRunner.class)
public class BackupRecordsTest extends BackupTests {
    @Test
    public void routerOpensBackupSpace() throws Exception {
        signIn();
        device();
        SERVER.requests.clear();
        ((AppLifecycleListener) AppRouter.getService(AppLifecycleListener.class)).onInit(RuntimeEnvironment.getApplication());
        BackupSpaceActivity a = launched(BackupSpaceActivity.class);
        assertTrue(texts(a).contains(a.getString(R.string.backup_cloud)));
        assertTrue(await(() -> SERVER.requests.contains("GET /cb/devices")));
    }
}
