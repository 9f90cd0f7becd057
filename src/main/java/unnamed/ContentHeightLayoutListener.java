/*
 * Sizes the content area of the backup record detail screen once the root layout has been
 * measured, then shows the given page status. It acts as a one-shot global layout listener. On the
 * first callback it detaches itself and subtracts reservedHeight from the root height. It then
 * writes either that remainder or MATCH_PARENT into the supplied params and assigns them to the
 * content layout.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.hihonor.hncloud.backup.databinding.ActivityBackupRecordDetailBinding;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

/**
 * A class implements the interface for adjusting the height of the content layout based on the global layout and page status.
 */
public final class ContentHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final BackupRecordDetailActivity activity;

  public final int reservedHeight;

  public final boolean fillRemaining;

  public final FrameLayout.LayoutParams layoutParams;

  public final PageStatus pageStatus;

  public ContentHeightLayoutListener(
      BackupRecordDetailActivity activity,
      int reservedHeight,
      boolean fillRemaining,
      FrameLayout.LayoutParams layoutParams,
      PageStatus pageStatus) {
    this.activity = activity;
    this.reservedHeight = reservedHeight;
    this.fillRemaining = fillRemaining;
    this.layoutParams = layoutParams;
    this.pageStatus = pageStatus;
  }

  @Override
  public final void onGlobalLayout() {
    // Removing the listener first makes the resize run once; otherwise setLayoutParams below would
    // start another layout pass and another callback.
    activity.getBinding().rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    // Example: a root 2000 px tall with reservedHeight 300 gives 1700, which is used only when
    // fillRemaining is true and is logged in either case.
    int remainingHeight = activity.getBinding().rootLayout.getHeight() - this.reservedHeight;
    if (!this.fillRemaining) {
      this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      this.layoutParams.height = remainingHeight;
    }
    activity.getBinding().contentLayout.setLayoutParams(this.layoutParams);
    // The page status is applied after the new height, within the same callback.
    activity.loadPageController.setPageStatus(this.pageStatus);
    ShareCloudTools.logDebug("BackupRecordDetailActivity", "updateContentLayoutHeight Remaining height: " + remainingHeight);
  }
}
