/*
 * Click handler for the mistaken-delete recovery entry on the gallery sync page. It only reports
 * the click to analytics and the page tracker; nothing else runs in it.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.activity.SyncSwitchGalleryActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/** Click on the mistaken-delete recovery entry: reported with the member state. */
public final class RecoveryClickListener implements View.OnClickListener {
    private final SyncSwitchGalleryActivity activity;
    private final int kind;

    public RecoveryClickListener(SyncSwitchGalleryActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the handler for the click instrumentation.
        NBSActionInstrumentation.onClickEventEnter(view);
        // Reported with the page's app name and the upgrade bean turned into a report string.
        HiAnalyticsUtil.reportDataSyncClick(activity.appName, null, "SyncSwitchGalleryActivity_mistake_restore", "", "", ListUtils2.toReportString(activity.upgradeBean));
        PageTracker.track("SyncSwitchGalleryActivity", "MistakeRestoreDialog", "");
        NBSActionInstrumentation.onClickEventExit();
    }
}
