/*
 * Robolectric tests that drive the app's outside entry points: content providers queried through
 * the ContentResolver, the sync router that starts the sync main screen, and bound services called
 * through their interfaces or through raw binder transactions. The ask helper sets up a provider
 * and queries it, and waitFor polls the request log that the base class SERVER collects. The
 * shared database, the request log and the sign-in state persist between steps, so each test
 * orders its steps so that one step's setup is in place before the next step reads it.
 */
package com.hihonor.android.hncloud;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Process;
import android.view.View;

import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.provider.CloudSyncProvider;
import com.hihonor.android.hncloud.provider.SwitchStateProvider;
import com.hihonor.hncloud.card.hnid.HnidCloudProvider;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.service.CommonService;
import com.hihonor.hncloud.service.OperateSwitchService;
import com.hihonor.hncloud.service.OpenAbilityService;
import com.hihonor.hncloud.config.db.DbManager;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import unnamed.SyncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync jobs: the sync main screen, the services other apps bind, the providers they query. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest extends CloudTestBase {
    private static Cursor ask(Class<? extends ContentProvider> cls, String authority, String path, String... args) {
        // The caller is the app's own package (a signature-matched caller passes the same check).
        shadowOf(Robolectric.setupContentProvider(cls, authority)).setCallingPackage("com.hihonor.hncloud");
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://" + authority + "/" + path), null, null, args, null);
    }

    @Test
    public void providersAnswerOtherApps() {
        // Fails early if the database is missing, because the cleanup delete further down goes
        // through it.
        assertNotNull(DbManager.getInstance(RuntimeEnvironment.getApplication()).database);
        // Both providers are asked for the same switchStatus path, and try-with-resources closes
        // both cursors even when an assertion fails.
        try (Cursor c = ask(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "switchStatus");
             Cursor s = ask(SwitchStateProvider.class, "com.hihonor.hncloud.db.switchprovider", "switchStatus")) {
            assertTrue(c.moveToFirst() && s.moveToFirst());
            // With no switches stored, column 0 of the first row must be 0 from each provider.
            assertEquals(0, c.getInt(0));
            assertEquals(0, s.getInt(0));
        }
        // Another app adds a switch row and is answered with the new row's uri.
        ContentValues row = new ContentValues();
        // syncType t1 is the key that the cleanup delete below matches on; the other columns are
        // given only so the row is complete.
        row.put("syncType", "t1");
        row.put("syncStatus", "0");
        row.put("appPkgs", "p");
        row.put("auth_ring_verify", "");
        row.put("icon", "");
        row.put("syncApp", 0);
        row.put("enable", 0);
        row.put("show_in_guide", 0);
        row.put("switch_mode", 0);
        row.put("extra", "");
        row.put("mobileSwitch", 0);
        assertNotNull(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.hihonor.hncloud.db.switchprovider/switchstate"), row));
        // The row is removed through the database directly, so later steps and tests don't see t1.
        DbManager.getInstance(RuntimeEnvironment.getApplication()).database.delete("switchState", "syncType = ?", new String[] {"t1"});
        // The account app asks for its cloud start card: pending (0) while nobody is signed in.
        try (Cursor c = ask(HnidCloudProvider.class, "com.hihonor.hncloud.advices.provider", "transparent_transmission", "f1", "HnCloudStartGuide")) {
            // The selection args f1 and HnCloudStartGuide choose the card; column 2 holds its
            // state as a string, not an int.
            assertTrue(c.moveToFirst());
            assertEquals("0", c.getString(2));
        }
        // The settings app's search finds the cloud entry, which opens the start action.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.hihonor.hncloud.settingsearch/settings/indexables_raw"), null, null, null, null)) {
            // Column 9 of the first indexable row carries the action that the entry opens.
            assertTrue(c.moveToFirst());
            assertEquals("com.hihonor.hncloud.action.start", c.getString(9));
        }
    }

    @Test
    public void syncMainOpensFromTheSyncRouter() {
        // openSyncMain only starts an activity, so the test takes the started intent and builds
        // SyncMainActivity from it, which lets the routing extras reach the screen.
        SyncManager.INSTANCE.openSyncMain(RuntimeEnvironment.getApplication(), null, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SyncMainActivity activity = Robolectric.buildActivity(SyncMainActivity.class, next).setup().get();
        // Idling runs the work posted during setup before the screen is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        ArrayList<View> shown = new ArrayList<>();
        // Searching the whole decor view for the localized text keeps the check independent of
        // which view shows it.
        activity.getWindow().getDecorView().findViewsWithText(shown,
                activity.getString(com.hihonor.hncloud.sync.R.string.backup_more_device_data_sync), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    /** The notepad app (signed as the cloud app) is installed with its sync provider; sync main lists it, its switch turned on is stored and asks the app to sync. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void syncMainListsInstalledAppAndSwitchesIt() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        installSyncApp("com.hihonor.notepad");
        SyncManager.INSTANCE.openSyncMain(app, null, false);
        SyncMainActivity activity = Robolectric.buildActivity(SyncMainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        android.view.ViewGroup list = activity.findViewById(com.hihonor.hncloud.sync.R.id.recycler_view);
        // The label is computed the way the app computes it, so the text search matches whatever
        // name is shown for notepad.
        String name = com.hihonor.android.hncloud.utils.SyncAppInfoUtil.getSyncAppName(app, "notepad");
        ArrayList<View> shown = new ArrayList<>();
        // Each pass of await advances the main looper by 20 ms and searches again; it succeeds
        // once a matching row has been laid out with a nonzero height.
        assertTrue(await(() -> {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // a frame lays the rows out
            list.findViewsWithText(shown, name, View.FIND_VIEWS_WITH_TEXT);
            return !shown.isEmpty() && shown.get(0).getHeight() > 0;
        }));
        // The switch is stored through the app's own providers (Robolectric names no caller for them).
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // Each provider is set up once through ask, so both are registered before the switch is
        // toggled; the cursors themselves aren't needed and are closed at once.
        ask(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "switchStatus").close();
        ask(SwitchStateProvider.class, "com.hihonor.hncloud.db.switchprovider", "switchStatus").close();
        ((android.widget.CompoundButton) list.getChildAt(0).findViewById(com.hihonor.hncloud.sync.R.id.hwlistpattern_switch)).setChecked(true);
        // Both effects are awaited together: a sync request recorded for notepad and a stored sync
        // status of 1.
        assertTrue(await(() -> NotepadSync.syncRequest != null && SwitchOperator.querySwitchState("notepad").getSyncStatus() == 1));
        // The recorded request uri names the app in its appName query parameter.
        assertEquals("notepad", NotepadSync.syncRequest.getQueryParameter("appName"));
    }

    @Test
    public void syncServiceRefusesToSyncWithoutAccount() throws Exception {
        // The explicit package sends the intent to this app's own service.
        Intent intent = new Intent("com.hihonor.hncloud.SYNC").setPackage("com.hihonor.hncloud");
        SyncLogicService service = Robolectric.buildService(SyncLogicService.class, intent).create().get();
        ArrayList<Intent> results = new ArrayList<>();
        // Results arrive as local broadcasts with the SENDCALLBACK action; the receiver keeps them
        // in arrival order.
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                results.add(i);
            }
        }, new IntentFilter("com.hihonor.hncloud.intent.SENDCALLBACK"));
        // The binder that onBind returns is wrapped into the service interface; this test runs no
        // signIn.
        ISyncService.Stub.asInterface(service.onBind(intent)).startSync(new CategoryTag("album", "gallery", 0, 0, 0, null), 1, 0);
        // Idling lets any callback the service posted to the main looper arrive before results is
        // read.
        ShadowLooper.idleMainLooper();
        // If no broadcast arrived, get(0) throws and the test fails that way too.
        assertEquals(10012, results.get(0).getBundleExtra("bundle").getInt("resultCode"));
    }

    @Test
    public void openAbilityRoutesTheOpenRequest() throws Exception {
        Intent intent = new Intent("com.hihonor.hncloud.OPEN").setPackage("com.hihonor.hncloud");
        OpenAbilityService service = Robolectric.buildService(OpenAbilityService.class, intent).create().get();
        // The parcel carries the interface token and then the JSON request; transaction code 1 is
        // sent on the raw binder.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.hncloud.aidl.IOpenAbility");
        data.writeString("{\"app_name\":\"gallery\",\"app_desc\":\"Gallery\"}");
        // The reply parcel is never read; the test checks only which activity gets started.
        service.onBind(intent).transact(1, data, Parcel.obtain(), 0);
        ShadowLooper.idleMainLooper();
        // Not yet agreed: the start routing sends the caller to the onboarding first.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commonServiceAnswersTheUserSpace() throws Exception {
        Intent intent = new Intent("com.hihonor.hncloud.COMMON").setPackage("com.hihonor.hncloud");
        CommonService service = Robolectric.buildService(CommonService.class, intent).create().get();
        Bundle space = ((ICommonService) service.onBind(intent)).getUserSpace("gallery");
        // The request log is the failure message, so a missing limit key shows what was sent to
        // the server.
        assertTrue(SERVER.requests.toString(), space.containsKey("limit"));
    }

    /**
     * Polls up to 100 times, sleeping 100 ms and idling the main looper each time, so it waits
     * about 10 seconds; the final check decides the result, so a match on the last pass still
     * counts.
     */
    private static boolean waitFor(String request) throws InterruptedException {
        for (int i = 0; i < 100 && !SERVER.requests.toString().contains(request); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return SERVER.requests.toString().contains(request);
    }

    /** signIn() reaches the ready state once per sandbox (statics stay), so the signed-in jobs share one test. */
    @Test
    public void signedInJobsReachTheServer() throws Exception {
        // One signIn serves every step below, and the steps run in order on shared state.
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // 37: another app's sync request reaches the sync server.
        Intent intent = new Intent("com.hihonor.hncloud.SYNC").setPackage("com.hihonor.hncloud");
        SyncLogicService sync = Robolectric.buildService(SyncLogicService.class, intent).create().get();
        ISyncService.Stub.asInterface(sync.onBind(intent)).startSync(new CategoryTag("notepad", "notepad", 0, 0, 0, null), 1, 0);
        // The notepad tag must lead to a server request whose path contains /sync/notepad/.
        assertTrue(SERVER.requests.toString(), waitFor("/sync/notepad/"));
        // 37: the app's sync-time report that carries no time is taken without an error.
        ISyncService.Stub.asInterface(sync.onBind(intent)).reportSyncRsn("notepad", "com.hihonor.notepad", "602107",
                "{\"business_id\":\"local_sync_time\",\"syncInfo\":{}}");
        // 39: the switch service the start routing starts reports the device switches.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        // As in the switch test, both providers are registered before the switch state is written.
        ask(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "switchStatus").close();
        ask(SwitchStateProvider.class, "com.hihonor.hncloud.db.switchprovider", "switchStatus").close();
        // Notepad's switch is stored as on before the switch service runs.
        SwitchOperator.updateSwitchState(app, "notepad", 1);
        ShadowLooper.idleMainLooper();
        // Clearing the log here means the later wait can match only requests sent after this
        // point.
        SERVER.requests.clear();
        SyncManager.INSTANCE.startSwitchService(app);
        Intent started = shadowOf(app).getNextStartedService();
        // startSwitchService may start other services first, so the loop skips them until
        // OperateSwitchService; if the queue runs empty, the null intent throws.
        while (started.getComponent() == null || !OperateSwitchService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // onHandleIntent is called directly with the started intent, on the test thread.
        Robolectric.buildService(OperateSwitchService.class, started).create().get().onHandleIntent(started);
        // The service must have set the init flag in the account preferences.
        assertTrue(AccountSpUtil.getBoolean(app, "init", false));
        assertTrue(SERVER.requests.toString(), waitFor("POST /user/cfg/device"));
        // 39: an exit request asks the user in ExitActivity; cancel answers the caller.
        intent = new Intent("com.hihonor.hncloud.OPEN").setPackage("com.hihonor.hncloud");
        OpenAbilityService service = Robolectric.buildService(OpenAbilityService.class, intent).create().get();
        ArrayList<String> answers = new ArrayList<>();
        // Receives the service's answer: it checks the response interface token, keeps the string
        // sent and writes an empty, successful reply.
        Binder callback = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.hihonor.hncloud.aidl.IOpenAbilityResponse");
                answers.add(data.readString());
                reply.writeNoException();
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.hncloud.aidl.IOpenAbility");
        data.writeString("{\"action\":\"exit\",\"app_name\":\"gallery\"}");
        // The callback binder follows the JSON so the service can answer through it; this request
        // uses transaction code 2.
        data.writeStrongBinder(callback);
        service.onBind(intent).transact(2, data, Parcel.obtain(), 0);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Skips other started activities until ExitActivity appears; a null ends the loop, and the
        // assertion below then fails with the collected answers.
        while (next != null && !ExitActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(answers.toString(), next);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, next).setup().get();
        // Waits up to about 5 seconds for the activity to create its dialog, idling the looper on
        // each pass.
        for (int i = 0; i < 50 && exit.exitDialog == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The negative button is the cancel path, and its answer must reach the callback binder as
        // the cancel JSON.
        exit.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(answers.toString(), answers.contains("{\"action\":\"cancel\"}"));
    }
}
