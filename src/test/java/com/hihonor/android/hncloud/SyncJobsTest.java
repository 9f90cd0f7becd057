package com.hihonor.android.hncloud;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import com.hihonor.android.hncloud.aidl.CategoryTag;
import com.hihonor.android.hncloud.aidl.SyncLogicService;
import com.hihonor.android.hncloud.provider.CloudSyncProvider;
import com.hihonor.android.hncloud.provider.SwitchStateProvider;
import com.hihonor.hncloud.card.hnid.HnidCloudProvider;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.service.CommonService;
import com.hihonor.hncloud.service.OpenAbilityService;
import com.hihonor.hncloud.config.db.DbManager;

import java.util.ArrayList;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import unnamed.SyncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync jobs (JOBS.md 34, 37, 39, 40): the sync main screen, the services other apps bind, the providers they query. */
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
        assertNotNull(DbManager.getInstance(RuntimeEnvironment.getApplication()).database);
        try (Cursor c = ask(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "switchStatus");
             Cursor s = ask(SwitchStateProvider.class, "com.hihonor.hncloud.db.switchprovider", "switchStatus")) {
            assertTrue(c.moveToFirst() && s.moveToFirst());
            assertEquals(0, c.getInt(0));
            assertEquals(0, s.getInt(0));
        }
        // The account app asks for its cloud start card: pending (0) while nobody is signed in.
        try (Cursor c = ask(HnidCloudProvider.class, "com.hihonor.hncloud.advices.provider", "transparent_transmission", "f1", "HnCloudStartGuide")) {
            assertTrue(c.moveToFirst());
            assertEquals("0", c.getString(2));
        }
        // The settings app's search finds the cloud entry, which opens the start action.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(Uri.parse("content://com.hihonor.hncloud.settingsearch/settings/indexables_raw"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("com.hihonor.hncloud.action.start", c.getString(9));
        }
    }

    @Test
    public void syncMainOpensFromTheSyncRouter() {
        SyncManager.INSTANCE.openSyncMain(RuntimeEnvironment.getApplication(), null, false);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SyncMainActivity activity = Robolectric.buildActivity(SyncMainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        ArrayList<View> shown = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(shown,
                activity.getString(com.hihonor.hncloud.sync.R.string.backup_more_device_data_sync), View.FIND_VIEWS_WITH_TEXT);
        assertFalse(shown.isEmpty());
    }

    @Test
    public void syncServiceRefusesToSyncWithoutAccount() throws Exception {
        Intent intent = new Intent("com.hihonor.hncloud.SYNC").setPackage("com.hihonor.hncloud");
        SyncLogicService service = Robolectric.buildService(SyncLogicService.class, intent).create().get();
        ArrayList<Intent> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                results.add(i);
            }
        }, new IntentFilter("com.hihonor.hncloud.intent.SENDCALLBACK"));
        ISyncService.Stub.asInterface(service.onBind(intent)).startSync(new CategoryTag("album", "gallery", 0, 0, 0, null), 1, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(10012, results.get(0).getBundleExtra("bundle").getInt("resultCode"));
    }

    @Test
    public void openAbilityRoutesTheOpenRequest() throws Exception {
        Intent intent = new Intent("com.hihonor.hncloud.OPEN").setPackage("com.hihonor.hncloud");
        OpenAbilityService service = Robolectric.buildService(OpenAbilityService.class, intent).create().get();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.hncloud.aidl.IOpenAbility");
        data.writeString("{\"app_name\":\"gallery\",\"app_desc\":\"Gallery\"}");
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
        assertTrue(SERVER.requests.toString(), space.containsKey("limit"));
    }
}
