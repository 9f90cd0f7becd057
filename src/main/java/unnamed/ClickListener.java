/*
 * One click listener class serves two screens, and the constructor used decides which. Mode 0
 * forwards the click to a dispatcher, releases a dialog and reports a confirm event tagged with
 * the file category. Mode 1 opens a web link from SyncGalleryActivity when its host passes
 * NetworkUtils.isAllowedUrl, then reports an analytics event. Each path runs between
 * NBSActionInstrumentation enter and exit calls.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;
import com.hihonor.hncloud.sync.viewmodel.SyncGalleryViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * 0 from the dialog constructor, 1 from the link constructor; onClick treats any value other
     * than 0 as the link path.
     */
    public final int mode;
    /**
     * The three args change type with the mode: dispatcher, dialog helper and context in mode 0;
     * activity, link URL and event-name suffix in mode 1.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * File category reported in mode 0; label for the log line in mode 1.
     */
    public final String label;

    public ClickListener(ClickDispatcher2 clickDispatcher2, DialogHelper dialogHelper, Context context, String str) {
        this.mode = 0;
        this.arg1 = clickDispatcher2;
        this.arg2 = dialogHelper;
        this.arg3 = context;
        this.label = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ClickDispatcher2 clickDispatcher2 = (ClickDispatcher2) this.arg1;
                DialogHelper dialogHelper = (DialogHelper) this.arg2;
                Context context = (Context) this.arg3;
                String str = this.label;
                NBSActionInstrumentation.onClickEventEnter(view);
                clickDispatcher2.onClick(view);
                // The dialog is released only after the dispatcher has handled the click, and the
                // report's first argument is the context's simple class name.
                dialogHelper.release();
                String simpleName = context.getClass().getSimpleName();
                ActivityUtils2.reportDialogClickWithLevel(simpleName, "FileDetailDialog", "click_confirm", "", 0, kotlin.collections.MapsKt.mapOf(new Pair<>("fileCategory", str)));
                NBSActionInstrumentation.onClickEventExit();
                break;
            default:
                SyncGalleryActivity syncGalleryActivity = (SyncGalleryActivity) this.arg1;
                String linkWebUrl = (String) this.arg2;
                String str2 = (String) this.arg3;
                String label = this.label;
                int defaultValue = SyncGalleryActivity.DEFAULT_VALUE;
                NBSActionInstrumentation.onClickEventEnter(view);
                ShareCloudTools.logInfo("SyncGalleryActivity", label.concat(" link clicked"));
                SyncGalleryViewModel viewModel = syncGalleryActivity.getViewModel();
                String str3 = syncGalleryActivity.appName;
                // appName is a late-initialised property of the activity; reading it before it is
                // set throws instead of passing null on.
                if (str3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appName");
                    throw null;
                }
                // Throws NullPointerException here if the activity returns no view model.
                viewModel.getClass();
                String[] strArr = {"brand.example", "shop.example", "brand-cn.example", "brandcloud.example", "brand-global.example"};
                // only links to trusted hosts are opened
                if (NetworkUtils.isAllowedUrl(linkWebUrl, strArr)) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(linkWebUrl));
                    ActivityLauncher.startActivitySafely(syncGalleryActivity, intent);
                    kotlinx.coroutines.flow.StateFlow flowSourceFlow = viewModel.upgradeBeanFlow;
                    // The event value comes from the flow's current upgrade bean; an unset flow
                    // throws after the link has already been launched.
                    if (flowSourceFlow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("upgradeBeanFlow");
                        throw null;
                    }
                    String strY = ListUtils2.toEventValue((UpgradeBean) flowSourceFlow.getValue());
                    // The event name is "SyncSwitchGalleryActivity_" plus the suffix given to the
                    // link constructor, so suffix "help" gives "SyncSwitchGalleryActivity_help".
                    HiAnalyticsUtil.reportDataSyncClick(str3, null, "SyncSwitchGalleryActivity_".concat(str2), "", "", strY);
                }
                NBSActionInstrumentation.onClickEventExit();
                break;
        }
    }

    /**
     * Arguments arrive label first, unlike the field order: (label, activity, link URL, suffix).
     */
    public ClickListener(String str, SyncGalleryActivity syncGalleryActivity, String str2, String str3) {
        this.mode = 1;
        this.label = str;
        this.arg1 = syncGalleryActivity;
        this.arg2 = str2;
        this.arg3 = str3;
    }
}
