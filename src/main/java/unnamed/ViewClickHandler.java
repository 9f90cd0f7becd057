/*
 * Click listener that passes each click to a SpaceUserDialogCallback and wraps the call in
 * instrumentation enter and exit hooks.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class ViewClickHandler implements View.OnClickListener {
    public final int mode;
    public final SpaceUserDialogCallback action;

    public ViewClickHandler(SpaceUserDialogCallback action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SpaceUserDialogCallback callback = this.action;
        // Every mode value, including 0, takes this one branch, so mode does not change what a
        // click does.
        switch (i) {
            case 0:
            default:
                int defaultFlag = SyncMainActivity.DEFAULT_FLAG;
                NBSActionInstrumentation.onClickEventEnter(view);
                callback.invoke(view);
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
