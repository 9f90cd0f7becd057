/*
 * Runs when a link on the gallery sync screen is tapped. Each click is logged with its label. The
 * url is opened through an ACTION_VIEW intent and reported to analytics only when
 * NetworkUtils.isAllowedUrl accepts it against the listed hosts. The whole handler sits between
 * the instrumentation enter and exit calls.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** Gallery sync page link: opens a trusted url in the browser and reports the click. */
public final class AboutLinkClickListener implements View.OnClickListener {
    private final SyncSwitchGalleryActivity activity;
    private final String url;
    private final String label;
    private final String event;

    public AboutLinkClickListener(SyncSwitchGalleryActivity activity, String url, String label, String event) {
        this.activity = activity;
        this.url = url;
        this.label = label;
        this.event = event;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        ShareCloudTools.logInfo("SyncSwitchGalleryActivity", label.concat(" link clicked"));
        // A rejected url is only logged: nothing is opened or reported, and the listener gives the
        // user no feedback.
        if (NetworkUtils.isAllowedUrl(url, new String[]{"brand.example", "shop.example", "brand-cn.example", "brandcloud.example", "brand-global.example"})) {
            ActivityLauncher.startActivitySafely(activity, new Intent("android.intent.action.VIEW", Uri.parse(url)));
            // The event name is the activity prefix plus event; for event "about" it becomes
            // "SyncSwitchGalleryActivity_about".
            HiAnalyticsUtil.reportDataSyncClick(activity.appName, null, "SyncSwitchGalleryActivity_".concat(event), "", "", ListUtils2.toEventValue(activity.upgradeBean));
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
