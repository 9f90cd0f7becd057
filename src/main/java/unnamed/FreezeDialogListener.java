/*
 * Handles the confirm and cancel actions of the freeze tips dialog in FreezeActivity. Cancel
 * dismisses the dialog, clears the activity's reference to it and finishes the activity. Confirm
 * launches a password verification intent through the activity's result launcher, then dismisses
 * the dialog the same way and resets the view model's freeze flow state.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

import com.hihonor.framework.common.ContextHolder;
import com.hihonor.hncloud.action.FreezeActivityResultLifecycleObserver;
import com.hihonor.hncloud.activity.FreezeActivity;
import com.hihonor.hncloud.home.viewmodel.HomeFreezeViewModel;
import com.hihonor.secure.android.common.intent.SafeIntent;

public final class FreezeDialogListener implements DialogConfirmListener, CancelListener {

    public final FreezeActivity activity;

    public FreezeDialogListener(FreezeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogHelper dialog = activity.freezeStateHolder;
        if (dialog != null) {
            ShareCloudTools.logInfo("FreezeActivity", "closeFreezeTipsDialog");
            dialog.dismiss();
            // Clearing the field keeps later calls from dismissing the same dialog twice.
            activity.freezeStateHolder = null;
        }
        activity.finish();
    }

    @Override
    public void onConfirm() {
        FreezeActivityResultLifecycleObserver observer = activity.activityResultObserver;

        // Either throwUninitialized or the throw null after it ends the method, so the observer
        // must be set up before confirm.
        if (observer == null) {
            Preconditions2.throwUninitialized("activityResultObserver");
            throw null;
        }

        SafeIntent unifyPasswordVerifyIntent = new SafeIntent(CloudAccountUtils.buildUnifyPasswordVerifyIntent(
            ContextHolder.getAppContext()
        ));

        // Restricts the intent to one package so only that app can handle it.
        unifyPasswordVerifyIntent.setPackage("com.hihonor.id");

        ActivityResultLauncher launcher = observer.resultLauncher;
        if (launcher == null) {
            Preconditions2.throwUninitialized("activityResultLauncher");
            throw null;
        }

        launcher.launch(unifyPasswordVerifyIntent);
        DialogHelper dialog = activity.freezeStateHolder;
        if (dialog != null) {
            ShareCloudTools.logInfo("FreezeActivity", "closeFreezeTipsDialog");
            dialog.dismiss();
            activity.freezeStateHolder = null;
        }

        activity.getViewModel().resetFreezeFlowState();
    }
}
