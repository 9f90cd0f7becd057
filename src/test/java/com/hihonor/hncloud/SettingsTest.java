/*
 * Tests the settings, about and setup-wizard import screens under Robolectric. Each test builds an
 * activity with setup() and reaches a list row through row(), then clicks it. It then checks the
 * Intent the app recorded as started, or the result the activity set, without running the next
 * screen. The first two tests sign in through the base class first; the import test runs without
 * signing in.
 */
package com.hihonor.hncloud;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hncloud.activity.AboutActivity;
import com.hihonor.hncloud.activity.DataImportActivity;
import com.hihonor.hncloud.activity.SettingsActivity;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.hncloud.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings, about and the setup-wizard data import. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends CloudTestBase {
    /** Settings (as the home menu opens it) -> about row -> about shows its texts; its privacy row opens the statement page. */
    @Test
    public void settingsOpenAboutAndPrivacy() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        Activity s = Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class).setPackage(app.getPackageName())).setup().get();
        row(s, R.id.rv_settings, 2).performClick();
        // getNextStartedActivity pops the start that the click recorded on the shadow application;
        // no AboutActivity is created, so the test builds one from this intent.
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The version is matched as a substring, so a label around the number still passes.
        assertTrue(((TextView) a.findViewById(R.id.tv_version)).getText().toString().contains("10.1.0.302"));
        // Position 2 must be the privacy row; checking its title before the click makes a
        // reordered list fail here and not at the web page.
        View privacy = row(a, R.id.about_item_rv, 2);
        assertEquals(a.getString(R.string.about_privacy_title), ((TextView) privacy.findViewById(R.id.hwlistpattern_title)).getText().toString());
        privacy.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The extra carries a string resource id, not text; the default 0 makes a missing extra
        // fail the comparison.
        assertEquals(R.string.about_privacy_title, web.getIntExtra("talk_title", 0));
    }

    /** With no network, about's open source row opens the notice bundled in the assets, which needs none. */
    @Test
    public void aboutOpenSourceNoticeLoadsOffline() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // An empty NetworkCapabilities on the active network has no transport or internet
        // capability, so connectivity checks see the device as offline.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        Activity a = Robolectric.buildActivity(AboutActivity.class, new Intent(app, AboutActivity.class)).setup().get();
        row(a, R.id.about_item_rv, 0).performClick();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Idling runs any work posted during setup before the shadow WebView is asked for the URL
        // it loaded.
        ShadowLooper.idleMainLooper();
        assertEquals("file:///android_asset/OpenSourceSoftwareNoticeHonorCloud.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    /** The setup wizard starts the exported import screen by name; "set up as a new device" returns that choice. */
    @Test
    public void setupWizardImportSetsUpAsNew() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app.getPackageName(), DataImportActivity.class.getName());
        // Flags 0 resolve against the manifest; the exported flag is required because the wizard
        // starts the screen from outside the app.
        assertTrue(app.getPackageManager().resolveActivity(intent, 0).activityInfo.exported);
        DataImportActivity a = Robolectric.buildActivity(DataImportActivity.class, intent).setup().get();
        View newDevice = row(a, R.id.lv_content, 2);
        assertEquals(a.getString(R.string.setup_as_a_new_device), ((TextView) newDevice.findViewById(R.id.tv_item_name)).getText().toString());
        newDevice.performClick();
        // The click's handling may be posted, so the looper is idled before finishing and the
        // result are read.
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("set_up_as_new", false));
    }

    /** Lays out the list and returns the item view at the position. */
    static View row(Activity a, int list, int position) {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = a.findViewById(list);
        // EXACTLY specs fix the list at 1080 by 2400 px; the following layout makes RecyclerView
        // bind holders for the positions that fit. An unbound position yields a null holder and a
        // NullPointerException on itemView.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
