/*
 * Opens sync screens through the entry points the app itself uses (SyncManager routes and
 * SyncRecordActivity.launch), then builds whichever activity was started and checks what it shows
 * or does. opened takes the oldest started intent off the application's queue, so it must come
 * right after the call that starts the screen. The gallery test sends a real touch to the restore
 * button and follows the intent it starts. The record test polls the server's request log for the
 * sync-log fetch.
 */
package com.hihonor.android.hncloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.SyncManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sync screens, opened as the sync router and the sync pages open them. */
@RunWith(RobolectricTestRunner.class)
public class SyncScreensTest extends CloudTestBase {
    /**
     * Loads the class named in the intent's component, builds and sets up that activity with the
     * same intent, then drains the main looper so work posted during creation has run before the
     * caller inspects it.
     */
    private static Activity opened() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /**
     * Resolves the string resource in the activity and searches the whole window for views whose
     * text contains it. Unlike shownText it does not require the view to be on screen.
     */
    private static boolean shows(Activity a, int text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void switchGalleryRouteOpensGallerySync() throws Exception {
        signIn(); // the restore page opens for a signed-in user
        Bundle b = new Bundle();
        b.putString("app_name", "gallery");
        SyncManager.INSTANCE.openSwitchGallery(RuntimeEnvironment.getApplication(), b);
        Activity a = opened();
        assertTrue(a instanceof SyncGalleryActivity);
        assertTrue(shows(a, com.hihonor.hncloud.sync.R.string.gallery));
        // its restore button shows its word, and a tap on it (its row's click) opens the mistaken-delete restore page
        View button = a.findViewById(com.hihonor.hncloud.sync.R.id.action_button);
        // shownText returns the on-screen view showing exactly the restore word, so assertSame
        // proves the action button is that view and is visible.
        assertSame(button, shownText(a.getWindow().getDecorView(), a.getString(com.hihonor.hncloud.sync.R.string.sync_gallery_data_restore)));
        int[] at = new int[2];
        button.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms later are sent at the button's centre in window coordinates. The
        // touch goes through the decor view's dispatch and reaches whichever view handles the
        // click, instead of calling performClick on the button.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + button.getWidth() / 2f, at[1] + button.getHeight() / 2f, 0));
        assertTrue(await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent restore = shadowOf(a).getNextStartedActivity();
        // on a device it finds this app's web page, which shows the restore url
        assertEquals(a.getPackageName(), restore.resolveActivity(a.getPackageManager()).getPackageName());
        assertEquals(GrsUtil.getMistakeRestoreUrl(a), restore.getStringExtra("url"));
    }

    @Test
    public void increaseEntryClosesForAnAppWithoutSyncConfig() throws Exception {
        // No signIn here: the entry is opened for gallery with no sync config set up, and the
        // activity must finish itself during setup.
        Bundle b = new Bundle();
        b.putString("app_name", "gallery");
        b.putString("app_desc", "Gallery");
        SyncManager.INSTANCE.openIncreaseEntry(RuntimeEnvironment.getApplication(), b);
        Activity a = opened();
        assertTrue(a instanceof IncreaseEntryActivity);
        assertTrue(a.isFinishing());
    }

    @Test
    public void syncRecordsLoadTheSyncLog() throws Exception {
        SyncRecordActivity.launch(RuntimeEnvironment.getApplication(), "gallery");
        opened();
        // Polls at most 100 times, 100 ms apart. It searches the log's toString, so any logged
        // line containing GET /sync/logs counts, including one with a query string.
        for (int i = 0; i < 100 && !SERVER.requests.toString().contains("GET /sync/logs"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(SERVER.requests.toString(), SERVER.requests.toString().contains("GET /sync/logs"));
    }
}
