/*
 * Serves two buttons of SpaceShareTipsFragment, chosen by action. Action 0 starts enabling
 * sharing: it shows a waiting state, checks the network and the busy guard, then posts a login
 * runnable and queries the login status. Any other value records a "later" click and finishes the
 * host activity. Both paths record a click event whose prePage depends on
 * ActivityStackManager.mKeepTopOnly. Each path ends with
 * NBSActionInstrumentation.onClickEventExit, pairing the enter call.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class SpaceShareTipsClickListener implements View.OnClickListener {
    public final int action;
    public final SpaceShareTipsFragment fragment;

    public SpaceShareTipsClickListener(SpaceShareTipsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int i = this.action;
        SpaceShareTipsFragment fragment = this.fragment;
        // Every return path below calls onClickEventExit, pairing this enter call.
        NBSActionInstrumentation.onClickEventEnter(v);
        switch (i) {
            case 0:
                SpaceShareDetailViewModel spaceShareDetailViewModel = fragment.viewModel;
                if (spaceShareDetailViewModel != null) {
                    // The loading flag is set only when the view model exists, but the waiting
                    // state is shown either way.
                    spaceShareDetailViewModel.isLoading.set(true);
                }
                fragment.setWaitingState(true);
                // Without a network, a toast is shown and the waiting state is cleared; no login
                // is started.
                if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
                    ToastUtils2.showToast(R.string.toast_no_network_failed);
                    fragment.setWaitingState(false);
                }
                else {
                    // When the SHARE_SPACE operation is reported busy, a server-busy toast
                    // replaces the login flow and the waiting state is cleared.
                    if (BusyGuard.helper.isBusy(ActivityConstants.SHARE_SPACE)) {
                        ToastUtils2.showToast(R.string.hncloud_server_busy_tips);
                        fragment.setWaitingState(false);
                    }
                    else {
                        // The runnable is stored on the fragment before it is posted 500 ms later
                        // on the main handler, while the login status query is dispatched.
                        LoginRunnable r1 = new LoginRunnable(fragment, 0);
                        fragment.loginRunnable = r1;
                        MainHandler.handler.postDelayed(r1, 500L);
                        AccountLoginState.queryLoginStatus(fragment.hostActivity.getApplicationContext(), new DispatchTask(fragment, 9));
                    }
                }
                // The enable-sharing click is recorded after any of the three outcomes above.
                String str = "com.hihonor.id";
                AbstractMap result = new LinkedHashMap();
                result.put("prePage", ActivityStackManager.INSTANCE.mKeepTopOnly ? "com.hihonor.hncloud" : str);
                PageTracker.trackClick("SpaceShareTipsFragment", "enable_sharing_click", result);
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                AbstractMap map = new LinkedHashMap();
                ActivityStackManager stackManager = ActivityStackManager.INSTANCE;
                map.put("prePage", stackManager.mKeepTopOnly ? "com.hihonor.hncloud" : "com.hihonor.id");
                PageTracker.trackClick("SpaceShareTipsFragment", "later_click", map);
                // finish is skipped when the fragment has no host activity.
                Activity activity = fragment.hostActivity;
                if (activity != null) {
                    activity.finish();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
