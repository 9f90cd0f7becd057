/*
 * Runnable that applies one PageStatus to the backup record detail screen. It shows or hides the
 * selection bar, record list and start button. Unless the status is loading, it then registers a
 * global layout listener that sizes the content area. Finally it passes the status to the page
 * controller, with NBS instrumentation calls around the whole run.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordDetailBinding;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class UpdateDataStatusTask implements Runnable {
    /**
     * Created in the constructor, so it exists before the instrumentation hooks in run use this
     * task.
     */
    public transient NBSRunnableInspect nbsHandler ;

    final BackupRecordDetailActivity activity;

    final PageStatus dataStatus;

    public UpdateDataStatusTask(BackupRecordDetailActivity backupRecordDetailActivity, PageStatus dataStatus) {
        this.nbsHandler = new NBSRunnableInspect();
        this.activity = backupRecordDetailActivity;
        this.dataStatus = dataStatus;
    }

    @Override
    public void run() {
        int contentHeight;

        NBSRunnableInstrumentation.preRunMethod(this);

        boolean calcContentLayout;
        // With data present, the three views are shown and the list parent's current height is
        // handed on, so the listener does not recalculate the layout.
        if (this.dataStatus == PageStatus.NOT_EMPTY_DATA) {
            this.activity.allSelectLayout.setVisibility(View.VISIBLE);
            this.activity.recordListParent.setVisibility(View.VISIBLE);
            this.activity.startBtnLayout.setVisibility(View.VISIBLE);
            int height = this.activity.recordListParent.getHeight();
            FrameLayout frameLayout = this.activity.binding.contentLayout;
            frameLayout.getHeight();
            contentHeight = height;
            calcContentLayout = false;
        } else {
            // The value 8 is View.GONE, so the views are removed from layout, not just hidden.
            this.activity.allSelectLayout.setVisibility(8);
            this.activity.recordListParent.setVisibility(8);
            this.activity.startBtnLayout.setVisibility(8);
            if (this.dataStatus == PageStatus.EMPTY_DATA) {
                // Only EMPTY_DATA sets the flag; other non-data statuses hide the views and leave
                // it unchanged.
                this.activity.emptyDataFlag = true;
            }
            // A height of 0 with recalculation on tells the listener to size the content layout
            // itself.
            contentHeight = 0;
            calcContentLayout = true;
        }
        // Loading skips the listener, so the content area is resized only when a final status
        // arrives.
        if (this.dataStatus != PageStatus.GET_DATA_LOADING) {
            BackupRecordDetailActivity backupRecordDetailActivity = this.activity;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) backupRecordDetailActivity.binding.contentLayout.getLayoutParams();
            LogUtil2.logFlag("isCalcuContentLayout: ", "BackupRecordDetailActivity", calcContentLayout);
            // The listener gets the activity, height, recalculation flag, current layout params
            // and status, and runs on a later layout pass.
            backupRecordDetailActivity.binding.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ContentHeightLayoutListener(backupRecordDetailActivity, contentHeight, calcContentLayout, layoutParams, this.dataStatus));
        }
        // The page status is applied after the view changes above.
        this.activity.loadPageController.showPageStatus(this.dataStatus);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
