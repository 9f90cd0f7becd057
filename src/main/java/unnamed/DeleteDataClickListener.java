/*
 * Routes clicks from one delete-cloud-data screen to one of three handlers, chosen by an action
 * code.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DeleteDataClickListener implements View.OnClickListener {
    public final int action;
    public final DeleteCloudDataActivity activity;

    public DeleteDataClickListener(DeleteCloudDataActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens network settings, action 1 refreshes the network UI, and any other value
        // starts the delete flow.
        switch (action) {
            case 0:
                DeleteCloudDataActivity.onNetworkSettingsClick(activity, view);
                return;
            case 1:
                int requestCode = DeleteCloudDataActivity.INT_RESULT_DEFAULT;
                activity.getClass();
                // The click instrumentation enter and exit calls bracket the handler, so the exit
                // call runs whether or not the network is available.
                NBSActionInstrumentation.onClickEventEnter(view);
                // The UI is updated only when a network is available, so a tap while offline
                // changes nothing.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    activity.updateNetworkUI(true, true);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                DeleteCloudDataActivity.onDeleteClick(activity, view);
        }
    }
}
