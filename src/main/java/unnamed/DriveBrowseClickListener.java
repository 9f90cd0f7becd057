/*
 * Click listener that starts the search on its DriveBrowseActivity, placing the call between
 * NBSActionInstrumentation's click enter and exit hooks. The type given at construction picks a
 * switch branch, but both branches do the same work.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.DriveBrowseActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public final class DriveBrowseClickListener implements View.OnClickListener {
    public final int type;
    public final DriveBrowseActivity activity;

    public DriveBrowseClickListener(DriveBrowseActivity driveBrowseActivity, int i) {
        this.type = i;
        this.activity = driveBrowseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                this.activity.startSearch();
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                this.activity.startSearch();
                NBSActionInstrumentation.onClickEventExit();
        }
    }
}
