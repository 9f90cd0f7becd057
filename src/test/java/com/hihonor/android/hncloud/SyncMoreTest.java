/*
 * Exercises sync components under Robolectric against the loopback cloud server that CloudTestBase
 * starts. The tests call content providers the way another package would, drive an attachment
 * download through the bound download service, run a download batch with no items, and run WLAN
 * sync while the sync service cannot be bound. Most tests call signIn first so the app is in its
 * ready state. The download test seeds the server over plain HTTP with send, then clears the
 * request log so later checks see only requests the app made. Background work is observed by
 * idling the main looper in bounded polling loops.
 */
package com.hihonor.android.hncloud;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import com.hihonor.android.hncloud.aidl.FileDownloadService;
import com.hihonor.android.hncloud.aidl.SyncDataItemV2;
import java.io.File;
import java.util.Collections;
import unnamed.FileDownloadServiceProxy;
import unnamed.IndependentDownloadManager;

import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.provider.AttachProvider;
import com.hihonor.android.hncloud.provider.CloudSyncProvider;
import com.hihonor.android.hncloud.provider.TrustCircleProvider;
import com.hihonor.android.hncloud.sync.logic.CloudSync;
import com.hihonor.android.hncloud.spm.SpmProvider;
import com.hihonor.android.hncloud.wlan.WlanProvider;
import com.hihonor.android.hncloud.wlan.WlanSyncProcess;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.provider.RecommendProvider;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.StatisticDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync jobs not in SyncJobsTest. */
@RunWith(RobolectricTestRunner.class)
public class SyncMoreTest extends CloudTestBase {
    /**
     * Robolectric gives each test a fresh application, so every resolver call and package-manager
     * shadow below acts on this one instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers the provider under the authority and sets the calling package on its shadow, so
     * the provider treats calls as coming from that package. It then builds the URI. An empty path
     * gives a trailing slash, as used for providers that are only registered and then reached some
     * other way.
     */
    private Uri setup(Class<? extends ContentProvider> cls, String authority, String path) {
        shadowOf(Robolectric.setupContentProvider(cls, authority)).setCallingPackage("com.hihonor.hncloud");
        return Uri.parse("content://" + authority + "/" + path);
    }

    @Test
    public void remainingProvidersAnswerOtherApps() throws Exception {
        signIn();
        // The attachment provider must answer with at least one column. try-with-resources closes
        // the cursor before the next step.
        try (Cursor c = app.getContentResolver().query(setup(AttachProvider.class, "com.hihonor.hncloud.db.attachprovider", "attachment"), null, null, null, null)) {
            assertTrue(c.getColumnCount() > 0);
        }
        // The settings app keeps its networks in the WLAN provider's table.
        Uri wlan = setup(WlanProvider.class, "com.hihonor.hncloud.wlan", "operate");
        ContentValues row = new ContentValues();
        row.put("localId", "n1");
        row.put("extra", "{}");
        app.getContentResolver().insert(wlan, row);
        // The row is looked up by the localId it was inserted with, so a count of 1 shows the
        // insert stored that value.
        try (Cursor c = app.getContentResolver().query(wlan, null, "localId=?", new String[] {"n1"}, null)) {
            assertEquals(1, c.getCount());
        }
        // Leaving the trust circle closes the switches of the apps that need it.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        setup(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "");
        SwitchOperator.updateSwitchState(app, "browser", 1);
        // Draining the main looper lets any work the switch update posts finish before the state
        // is read back.
        ShadowLooper.idleMainLooper();
        assertEquals(1, SwitchOperator.querySwitchState("browser").getSyncStatus());
        // The type=1 query is the trigger under test and its cursor is ignored. The switch reads 0
        // straight after, so the effect happens within the call.
        app.getContentResolver().query(setup(TrustCircleProvider.class, "com.hihonor.hncloud.trustcircleprovider", "trustcircle?type=1"), null, null, null, null);
        assertEquals(0, SwitchOperator.querySwitchState("browser").getSyncStatus());
        // The statistics export zips one record file per app.
        ContentValues rec = new ContentValues();
        rec.put("appName", "notepad");
        rec.put("detail", "com.hihonor.hncloud sync");
        rec.put("timestamp", 1L);
        // The record goes straight into the statistics table through a helper opened at version 1,
        // so the export has exactly one app's record to zip.
        new StatisticDbHelper(app, 1).getWritableDatabase().insert("syncStatisticRecord", null, rec);
        // (left open: closing a descriptor needs java.io opened to Robolectric)
        InputStream in = app.getContentResolver().openInputStream(setup(SpmProvider.class, "com.hihonor.hncloud.spm.provider", "file/export"));
        // Only the first zip entry is checked: its name must equal the inserted record's appName.
        assertEquals("notepad", new ZipInputStream(in).getNextEntry().getName());
        setup(RecommendProvider.class, "com.hihonor.hncloud.recommendprovider", "");
        // The call must return a non-null Bundle; what it holds is not checked.
        assertNotNull(app.getContentResolver().call(Uri.parse("content://com.hihonor.hncloud.recommendprovider"), "queryRecommendInfo", null, null));
    }

    @Test
    public void attachmentDownloadReachesTheServer() throws Exception {
        signIn();
        // The note's attachment is in the cloud: prepared, its block object stored, confirmed (as the sync upload's cfs client does, no user header).
        String fid = send("POST", "cfs/files?path=/notepad/a.txt", "{\"size\":5,\"hexSHA256\":\"h\"}").replaceAll("(?s).*?\"fid\":(\\d+).*", "$1");
        // The block body is stored as order 0, the single block the confirm call lists next.
        send("PUT", "obs/hncloud/" + fid + "/0", "hello");
        send("POST", "cfs/blocks?path=/notepad/a.txt", "{\"blocks\":[{\"order\":0}]}");
        // Clearing the log here means the later POST /cfs/sign check can only be met by a request
        // the app sends.
        SERVER.requests.clear();
        // The files directory gets 1000 total, free and available blocks, so storage checks on the
        // download target find space.
        ShadowStatFs.registerStats(app.getFilesDir().getCanonicalPath(), 1000, 1000, 1000);
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        Intent intent = new Intent().setClassName(app, FileDownloadService.class.getName());
        FileDownloadService service = Robolectric.buildService(FileDownloadService.class, intent).create().get();
        FileDownloadServiceProxy proxy = new FileDownloadServiceProxy();
        // The proxy is wired straight to the binder from onBind, so its calls reach the service
        // without a real bind.
        proxy.remote = service.onBind(intent);
        SyncDataItemV2 item = new SyncDataItemV2();
        item.setLocalId("l1");
        item.setUud("u1");
        item.setName("a.txt");
        item.setCloudFolder("/notepad/");
        item.setFilePath(new File(app.getFilesDir(), "a.txt").getPath());
        proxy.downloadFile("notepad", "notepad", Collections.singletonList(item), 0, true, null);
        // The block is signed for and read from object storage (the hand-over to the caller's provider needs that app).
        for (int i = 0; i < 100 && !SERVER.requests.contains("POST /cfs/sign"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // On failure the message lists every request the server saw.
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("POST /cfs/sign"));
        // A pause naming no files is taken without a crash.
        proxy.updateDownState("notepad", "notepad", "", 1, false);
    }

    /** A download batch that starts no worker (nothing to queue) returns instead of waiting for a notice that never comes. */
    @Test
    public void downloadBatchWithoutWorkersReturns() throws Exception {
        IndependentDownloadManager manager = new IndependentDownloadManager();
        // downloadFiles runs on its own daemon thread, so if it blocked, join's 5 s limit would
        // end the wait and the hanging thread would not keep the JVM alive.
        Thread caller = new Thread(() -> {
            try {
                manager.downloadFiles(new ArrayList<>(), 0, "notepad");
            } catch (CException e) {
                // CException is checked and the lambda cannot throw it, so it is rethrown
                // unchecked. It then reaches the default handler CloudTestBase installs, which
                // fails the test after it ends.
                throw new IllegalStateException(e);
            }
        });
        caller.setDaemon(true);
        caller.start();
        caller.join(5000);
        // After the join the thread must have ended, and the manager must report itself idle.
        assertFalse(caller.isAlive());
        assertTrue(manager.isIdle());
    }

    /** While the sync service cannot be bound, each WLAN sync of the same client ends with 10050. */
    @Test
    public void wlanSyncEndsEachTimeTheSyncServiceCannotBeBound() {
        // Every bindService for the SYNC action is refused for the rest of the test.
        shadowOf(app).declareActionUnbindable("com.hihonor.hncloud.SYNC");
        List<Integer> ends = new ArrayList<>();
        // Runs on the main looper and records arg1 of each message whose what is 2001, ignoring
        // all others.
        Handler controller = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 2001) {
                    ends.add(msg.arg1);
                }
            }
        };
        CloudSync sync = new CloudSync(app, "wlan", new WlanSyncProcess(app, controller), 11);
        // Two runs in a row show the ending is reported on every run, not just the first. Idling
        // after each run delivers its messages to the handler.
        for (int i = 0; i < 2; i++) {
            sync.syncData("wlan_config", 1, 100, 7);
            ShadowLooper.idleMainLooper();
        }
        // Exactly two entries, both 10050: one per run and nothing else with what 2001.
        assertEquals(Arrays.asList(10050, 10050), ends);
    }

    /**
     * Seeds the server directly over HttpURLConnection, bypassing the app. It always writes a
     * body, PUT included, and returns the reply as UTF-8 text. getInputStream throws on an error
     * status, so a rejected seeding step fails the test.
     */
    private static String send(String method, String path, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(SERVER.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }
}
