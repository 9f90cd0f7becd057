/*
 * Posts a backup notification through BackupUtils2 from a hand-filled NotificationInfo and takes
 * the first notification from the shadowed NotificationManager. It replays the tap by building
 * NoticeTransferActivity with the intent its content PendingIntent holds. The activity must then
 * finish and have started the cloud home activity.
 */
package com.hihonor.hncloud.backup;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.hihonor.hncloud.backup.ui.NoticeTransferActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupUtils2;
import unnamed.NotificationInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tapping a backup-paused notification goes through NoticeTransferActivity to the cloud home. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTransferTest extends BackupTests {
    @Test
    public void pausedNoticeOpensCloudHome() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationInfo info = new NotificationInfo();
        info.status = 3;
        info.pauseReasonCode = 11016;
        info.backupType = 1;
        info.errorMessage = "b1";
        BackupUtils2.sendBackupNotification(info);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // get(0) takes the first posted notification; this test posts only one.
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // getSavedIntent reads the intent wrapped in the PendingIntent without sending it.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        NoticeTransferActivity a = Robolectric.buildActivity(NoticeTransferActivity.class, tap).setup().get();
        assertTrue(await(a::isFinishing));
        // The forwarded target is compared by its class name string.
        assertEquals("com.hihonor.hncloud.activity.HnCloudMainActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
