/*
 * Shared static helpers acting on the one Robolectric application. device() puts the shadowed
 * system into a state a backup can start in, and launched builds the activity the navigator
 * started. texts collects every TextView's text breadth-first, served matches recorded server
 * requests, and confirmDialog presses the latest dialog's positive button.
 */
package com.hihonor.hncloud.backup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;

import com.hihonor.android.backup.service.logic.BackupLogicService;
import com.hihonor.hncloud.CloudTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Device state and stepping shared by the backup job tests. */
abstract class BackupTests extends CloudTestBase {
    /** Validated Wi-Fi, a charged battery, the permissions the backup start asks for, free storage and the system backup engine. */
    static void device() {
        online();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CALENDAR",
                "android.permission.WRITE_CALENDAR", "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
                "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS",
                "com.android.permission.GET_INSTALLED_APPS", "android.permission.POST_NOTIFICATIONS");
        // A bind to BackupLogicService is answered with the binder of a real instance set up in
        // process, so the program's engine calls reach that service.
        Intent clone = new Intent().setClass(RuntimeEnvironment.getApplication(), BackupLogicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(clone,
                clone.getComponent(), Robolectric.setupService(BackupLogicService.class).onBind(clone));
        // With false, unbindService does not call onServiceDisconnected on the connection.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // Registers 4,000,000 total blocks with 2,000,000 free and available for the files
        // directory, so storage checks there see half the space free.
        org.robolectric.shadows.ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 4_000_000, 2_000_000, 2_000_000);
    }

    /** Whether the server got a request whose "METHOD /path" matches the pattern. */
    static boolean served(String regex) {
        // Streams a copy of the list; matches needs the whole string, so POST
        // /cb/backups/12/com.hihonor.hncloud matches a pattern ending in /com\.hihonor\.hncloud
        // while POST /cb/backups/12 does not.
        return java.util.List.copyOf(SERVER.requests).stream().anyMatch(r -> r.matches(regex));
    }

    /** Starts the activity of the intent the program's navigator last started from the application. */
    static <T extends Activity> T launched(Class<T> cls) {
        // The intent is removed from the started-activity queue, so each call consumes the next
        // one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts the activity's window shows. */
    static java.util.List<String> texts(Activity a) {
        java.util.List<String> out = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> q = new java.util.ArrayDeque<>(java.util.List.of(a.getWindow().getDecorView()));
        while (!q.isEmpty()) {
            android.view.View v = q.poll();
            // Buttons and other TextView subclasses count too, and no visibility check is made.
            if (v instanceof android.widget.TextView) {
                out.add(((android.widget.TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                q.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return out;
    }

    static void confirmDialog() {
        // The latest dialog must be an android.app.AlertDialog or the cast fails; idling the main
        // looper afterwards runs the work the click posted.
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
