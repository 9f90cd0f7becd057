package com.hihonor.android.hncloud;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Process;

import com.hihonor.android.hncloud.operator.SwitchOperator;
import com.hihonor.android.hncloud.provider.AttachProvider;
import com.hihonor.android.hncloud.provider.CloudSyncProvider;
import com.hihonor.android.hncloud.provider.TrustCircleProvider;
import com.hihonor.android.hncloud.spm.SpmProvider;
import com.hihonor.android.hncloud.wlan.WlanProvider;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.provider.RecommendProvider;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.StatisticDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync jobs not in SyncJobsTest (JOBS.md 37, 40). */
@RunWith(RobolectricTestRunner.class)
public class SyncMoreTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private Uri setup(Class<? extends ContentProvider> cls, String authority, String path) {
        shadowOf(Robolectric.setupContentProvider(cls, authority)).setCallingPackage("com.hihonor.hncloud");
        return Uri.parse("content://" + authority + "/" + path);
    }

    @Test
    public void remainingProvidersAnswerOtherApps() throws Exception {
        signIn();
        try (Cursor c = app.getContentResolver().query(setup(AttachProvider.class, "com.hihonor.hncloud.db.attachprovider", "attachment"), null, null, null, null)) {
            assertTrue(c.getColumnCount() > 0);
        }
        // The settings app keeps its networks in the WLAN provider's table.
        Uri wlan = setup(WlanProvider.class, "com.hihonor.hncloud.wlan", "operate");
        ContentValues row = new ContentValues();
        row.put("localId", "n1");
        row.put("extra", "{}");
        app.getContentResolver().insert(wlan, row);
        try (Cursor c = app.getContentResolver().query(wlan, null, "localId=?", new String[] {"n1"}, null)) {
            assertEquals(1, c.getCount());
        }
        // Leaving the trust circle closes the switches of the apps that need it.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        setup(CloudSyncProvider.class, "com.hihonor.hncloud.cloudSync", "");
        SwitchOperator.updateSwitchState(app, "browser", 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, SwitchOperator.querySwitchState("browser").getSyncStatus());
        app.getContentResolver().query(setup(TrustCircleProvider.class, "com.hihonor.hncloud.trustcircleprovider", "trustcircle?type=1"), null, null, null, null);
        assertEquals(0, SwitchOperator.querySwitchState("browser").getSyncStatus());
        // The statistics export zips one record file per app.
        ContentValues rec = new ContentValues();
        rec.put("appName", "notepad");
        rec.put("detail", "com.hihonor.hncloud sync");
        rec.put("timestamp", 1L);
        new StatisticDbHelper(app, 1).getWritableDatabase().insert("syncStatisticRecord", null, rec);
        // (left open: closing a descriptor needs java.io opened to Robolectric)
        InputStream in = app.getContentResolver().openInputStream(setup(SpmProvider.class, "com.hihonor.hncloud.spm.provider", "file/export"));
        assertEquals("notepad", new ZipInputStream(in).getNextEntry().getName());
        setup(RecommendProvider.class, "com.hihonor.hncloud.recommendprovider", "");
        assertNotNull(app.getContentResolver().call(Uri.parse("content://com.hihonor.hncloud.recommendprovider"), "queryRecommendInfo", null, null));
    }
}
