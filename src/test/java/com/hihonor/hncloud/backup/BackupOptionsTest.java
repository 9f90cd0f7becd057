package com.hihonor.hncloud.backup;

import android.content.Intent;

import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the backup home's settings row opens the options screen, which lists what is backed up. */
@RunWith(RobolectricTestRunner.class)
public class BackupOptionsTest extends BackupTests {
    @Test
    public void settingsRowOpensOptions() throws Exception {
        device();
        ActivityNavigator.openBackupPage(RuntimeEnvironment.getApplication());
        BackupMainActivity main = launched(BackupMainActivity.class);
        main.findViewById(R.id.backup_setting_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BackupOptionsActivity.class.getName(), next.getComponent().getClassName());
        BackupOptionsActivity options = Robolectric.buildActivity(BackupOptionsActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(options).contains(options.getString(R.string.backup_setting)));
    }
}
