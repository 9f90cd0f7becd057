/*
 * Handles a click on the drive home screen by asking the activity to open search when needed. The
 * call is bracketed by the click-instrumentation enter and exit calls. Index 0 and every other
 * index lead to the same call.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DriveHomeClickListener implements View.OnClickListener {
    public final int index;
    public final DriveHomeActivity homeActivity;

    public DriveHomeClickListener(DriveHomeActivity homeActivity, int index) {
        this.index = index;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int pageStart;
        switch (index) {
            case 0: {
                pageStart = DriveHomeActivity.PAGE_START;
                // The enter call receives the clicked view and precedes the action, and the exit
                // call follows it, so the instrumentation measures only openSearchIfNeeded.
                NBSActionInstrumentation.onClickEventEnter(view);
                homeActivity.openSearchIfNeeded();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            default: {
                pageStart = DriveHomeActivity.PAGE_START;
                NBSActionInstrumentation.onClickEventEnter(view);
                homeActivity.openSearchIfNeeded();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
        }
    }
}
