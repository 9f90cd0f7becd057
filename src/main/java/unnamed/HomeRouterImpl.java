/*
 * Routes home-module requests to screens and background tasks. The jump methods build an explicit
 * Intent and start it through ActivityLauncher, or through a result launcher for the
 * extended-business screen. showMessage and showDialog both go to CommonUtil.showTip.
 * postBackEvent and dispatchTask hand work to the shared TaskManager without waiting for it.
 * Methods given a null context or launcher return without doing anything.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.hihonor.hncloud.HnStartActivity;
import com.hihonor.hncloud.activity.ExtendedBusinessDescriptionActivity;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.secure.android.common.intent.SafeIntent;

/**
 * HomeRouterImpl
 */
public final class HomeRouterImpl implements HomeModule {
    private static final String TAG = "HomeRouterImpl";

    @Override
    public final void jumpToHnStartActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "jumpToHnStartActivity");
        Intent hnStartIntent = new Intent(context, HnStartActivity.class);
        // Tags the start screen as opened from another app, so it can tell this entry from a
        // normal launch.
        hnStartIntent.putExtra("app_name", "otherApp");

        if (intent != null) {
            // The caller's intent travels whole as an extra and is added only when present, so the
            // start screen must allow it to be absent.
            hnStartIntent.putExtra("share_intent", intent);
        }
        ActivityLauncher.startActivitySafely(context, hnStartIntent);
    }

    @Override
    public final boolean isHomeActivityOnTop() {
        // Checks only whether a main activity exists anywhere in the tracked stack, not whether it
        // is in front.
        return ActivityStackManager.INSTANCE.isActivityExist(
                HnCloudMainActivity.class);
    }

    @Override
    public final void jumpToHnCloudMainActivity(Context context) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo(TAG, "jumpToHnCloudMainActivity");
        Intent intent = new Intent(context, HnCloudMainActivity.class);
        // Unless the stack keeps only its top entry, CLEAR_TASK with NEW_TASK discards the current
        // task and starts the main screen in a fresh one.
        if (!ActivityStackManager.INSTANCE.mKeepTopOnly) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    @Override
    public final void openPage(Context context, String uri, String packageName) {
        ActivityLauncher.openUri(context, uri, packageName);
    }

    @Override
    public final void jumpToExtendedBusinessDescriptionActivity(Context context,
            boolean isExtendedBusinessOpen, ActivityResultLauncher<Intent> launcher) {
        // Only the launcher is checked; a null context still reaches the Intent constructor.
        if (launcher == null) {
            return;
        }
        ShareCloudTools.logInfo("DomesticActions",
                "jumpToExtendedBusinessDescriptionActivity");
        // The extra is added to the SafeIntent wrapper, so that is the object passed to the
        // launcher.
        Intent intent = new SafeIntent(new Intent(context,
                ExtendedBusinessDescriptionActivity.class));
        intent.putExtra("is_extended_business_open", isExtendedBusinessOpen);
        launcher.launch(intent);
    }

    @Override
    public final void showMessage(Context context, String message) {
        // Differs from showDialog only in passing an empty package name instead of a given one.
        CommonUtil.showTip(context, message,
                0, 0, "");
    }

    @Override
    public final void showDialog(Context context, String message, String packageName) {
        CommonUtil.showTip(context, message,
                0, 0, packageName);
    }

    @Override
    public final void postBackEvent() {
        // The false flag is passed the same way as in dispatchTask.
        TaskManager.INSTANCE.submitTask(new ResponseTask("back"), false);
    }

    @Override
    public final void dispatchTask(String reportId, boolean isPageReport) {
        SuggestionsManager suggestionsManager = SuggestionsManager.getInstance();
        // The report id is stored on the shared manager before the task is built with that
        // manager, so the task reads the id from the manager rather than from a parameter.
        suggestionsManager.reportId = reportId;
        TaskManager.INSTANCE.submitTask(new ReportDispatchTask(suggestionsManager, isPageReport), false);
    }
}
