/*
 * Serves SpaceShareTipsFragment as two callbacks. onAction hides the retry dialog and starts the
 * main-settings action in the named account package. onResult ignores its argument and opens a web
 * view on the learn-more address from GrsUtil.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.secure.android.common.intent.SafeIntent;

public final class SpaceShareTipsListener implements StringCallback, ActionListener {
    public final SpaceShareTipsFragment fragment;

    public SpaceShareTipsListener(SpaceShareTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        VipDialogUtils.hideDialog(fragment.retryCallback);
        FragmentActivity fragmentActivity = fragment.hostActivity;
        // Without a host activity there is nothing to start from, so the method returns once the
        // dialog is hidden.
        if (fragmentActivity == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "startHnIdSettings");
        SafeIntent intent = new SafeIntent(new Intent("com.hihonor.id.ACTION_MAIN_SETTINGS"));
        // Setting the package restricts the intent to that one app, so no other app can answer the
        // action.
        intent.setPackage("com.hihonor.id");
        ActivityLauncher.startActivitySafely(fragmentActivity, intent);
    }

    @Override
    public void onResult(String url) {
        NavigationActions.jumpToWebView(fragment.getContext(), "", GrsUtil.getSpaceShareLearnMoreyUrl());
    }
}
