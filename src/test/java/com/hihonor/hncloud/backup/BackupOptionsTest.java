/*
 * Checks the backup options screen in two ways. The first test installs three apps in the shadowed
 * package manager, goes from the backup home's settings row to the options list and waits for
 * their labels. It then switches off the Messages row, confirms, and polls the options table for
 * the stored off state. The second test feeds one stored config entry to CloudConfigFetcher and
 * reads back the parsed auto-backup switch.
 */
package com.hihonor.hncloud.backup;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.backup.backup.db.entity.CbkOmConfig;
import com.hihonor.hncloud.backup.config.CloudConfigFetcher;
import com.hihonor.hncloud.backup.config.model.BackupDbConfigModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import unnamed.ActivityNavigator;
import unnamed.BackupRepository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The backup home's settings row opens the options screen, which lists what is backed up. */
@RunWith(RobolectricTestRunner.class)
public class BackupOptionsTest extends BackupTests {
    /** Signed in, the list shows the device's system modules; switching one off asks to confirm, then is stored. */
    @Test
    public void switchOffIsStored() throws Exception {
        signIn();
        device();
        // Each pair is a package name and a label; setting nonLocalizedLabel lets the package
        // manager return that label without any string resource, so the list can show Contacts,
        // Messages and Calendar.
        for (String[] app : new String[][] {{"com.android.contacts", "Contacts"}, {"com.android.mms", "Messages"}, {"com.android.calendar", "Calendar"}}) {
            PackageInfo p = new PackageInfo();
            p.packageName = app[0];
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = app[0];
            p.applicationInfo.nonLocalizedLabel = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        ActivityNavigator.openBackupPage(RuntimeEnvironment.getApplication());
        BackupMainActivity main = launched(BackupMainActivity.class);
        main.findViewById(R.id.backup_setting_layout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BackupOptionsActivity.class.getName(), next.getComponent().getClassName());
        BackupOptionsActivity options = Robolectric.buildActivity(BackupOptionsActivity.class, next).setup().get();
        RecyclerView list = options.findViewById(R.id.rl_backup_options);
        // The list fills asynchronously, so await polls the window's texts; the failure message on
        // the next line prints everything shown, which makes an absent label easy to spot.
        boolean shown = await(() -> texts(options).containsAll(List.of("Contacts", "Messages", "Calendar")));
        assertTrue(texts(options).toString(), shown);
        View row = null;
        // Only laid-out children are scanned, and the last one titled Messages wins; if none
        // matches, row stays null and the click below throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.hwlistpattern_title);
            row = t != null && "Messages".contentEquals(t.getText()) ? list.getChildAt(i) : row;
        }
        row.findViewById(R.id.hwlistpattern_switch).performClick();
        confirmDialog();
        // The switch-off must be stored for the Messages row under app id sms with state 0; the
        // DAO read runs on a pool thread and is joined, and await repeats it until the row
        // appears.
        assertTrue(await(() -> CompletableFuture.supplyAsync(BackupRepository.INSTANCE.optionsInfoDao::getAll).join().stream()
                .anyMatch(o -> o.getAppId().equals("sms") && o.getSwitchState() == 0)));
    }

    /** The auto-backup switch stored in the database config is kept in the config the options load reads. */
    @Test
    public void storedSwitchStateReachesLoadedConfig() {
        CbkOmConfig stored = new CbkOmConfig();
        stored.setName("autoBackupSwitchState");
        stored.setValue("1");
        // Only the third list holds an entry, so the switch value can come from nowhere else; the
        // string 1 must come back from the local config as the integer 1.
        BackupDbConfigModel database = new BackupDbConfigModel(List.of(), List.of(), List.of(stored));
        assertEquals(1, CloudConfigFetcher.getInstance().updateCloudConfig(database).getLocalOmConfig().getAutoBackupSwitchState());
    }
}
