/*
 * The constructor chosen sets one of two roles. Built with the home activity, it turns a pull-down
 * over-scroll into a refresh. Built with a keyframe list, it exposes the first keyframe's progress
 * range. Methods that cast target to DriveHomeActivity work only in the first role, and those that
 * cast to Keyframe work only in the second; a call in the wrong role throws ClassCastException.
 * Over-scroll events record the largest offset in lastDy, and the end event uses it and decides
 * whether to refresh.
 */
package unnamed;

import com.airbnb.lottie.value.Keyframe;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.uikit.hnblurcontentinterface.widget.HnOnOverScrollListener;

import java.util.List;

public final class OverScrollListener implements EmptyCheckable, HnOnOverScrollListener {

    /**
     * Largest over-scroll offset seen in the current gesture; it starts at 0 in the activity role
     * and at -1 in the list role.
     */
    public float lastDy;
    public final Object target;

    public OverScrollListener(DriveHomeActivity driveHomeActivity) {
        this.target = driveHomeActivity;
    }

    public OverScrollListener(List list) {
        this.lastDy = -1.0f;
        // Only the first keyframe is kept; an empty list throws IndexOutOfBoundsException.
        this.target = (Keyframe) list.get(0);
    }

    @Override
    public boolean canScrollDown(float f) {
        return !((Keyframe) this.target).isStatic();
    }

    @Override
    public float getEndOffset() {
        return ((Keyframe) this.target).getEndProgress();
    }

    /**
     * @return 返回是否为空
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onOverScrollEnd() {
        float f = this.lastDy;
        DriveHomeActivity driveHomeActivity = (DriveHomeActivity) this.target;
        StringBuilder sb = new StringBuilder("onOverScrollEnd tempDy: ");
        sb.append(f);
        sb.append(", isPullDown: ");
        sb.append(driveHomeActivity.isRefreshing);
        sb.append(", isActionUp: ");
        sb.append(driveHomeActivity.isWelcomeShown);
        String str = "DriveHomeActivity";
        DriveConfigConverter.logWarn(str, sb.toString());
        this.lastDy = 0.0f;
        // Connectivity is checked before the flags, so an offline end event shows a toast and
        // never reaches onPullToRefresh; in multi-select mode the pull only leaves that mode.
        if (!NetworkUtils.isNetworkConnected(CommonUtils4.context)) {
            CloudDriveUtils.showShortToastRes(R.string.backup_toast_no_network_failed);
        } else if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            CloudDriveUtils.showShortToastRes(R.string.cloud_drive_toast_network_not_avaliable);
        } else if (driveHomeActivity.isRefreshing && driveHomeActivity.isWelcomeShown) {
            if (driveHomeActivity.getViewModel().isMultiMode()) {
                DriveConfigConverter.logWarn(str, "onOverScrolled isMultiMode");
                driveHomeActivity.getViewModel().exitMultiMode();
                return;
            }
            driveHomeActivity.onPullToRefresh();
        }
    }

    @Override
    public void onOverScrolled(float f) {
        DriveHomeActivity driveHomeActivity = (DriveHomeActivity) this.target;
        // Keeps the maximum: with lastDy at 12, a call with 5 leaves 12 and a call with 20 stores
        // 20.
        float f2 = this.lastDy < f ? f : this.lastDy;
        this.lastDy = f2;
        DriveConfigConverter.logWarn("DriveHomeActivity", "onOverScrolled tempDy: " + f2);
        String str = "DriveHomeActivity";
        if (driveHomeActivity.getViewModel().isMultiMode()) {
            DriveConfigConverter.logInfo(str, "onOverScrolled isMultiMode");
            return;
        }
        if (NetworkUtils.isNetworkConnected(CommonUtils4.context) && NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
            // A refresh is armed only when the list is shown and a positive offset was seen;
            // setRefresh(true) fires only while isFirstLoad is still false.
            if (driveHomeActivity.isListShown && this.lastDy > 0.0f) {
                DriveConfigConverter.logWarn(str, "onOverScrolled startSync: " + this.lastDy + "\uff0c isRefreshing: " + driveHomeActivity.isFirstLoad + "\uff0c  isPullDown: " + driveHomeActivity.isRefreshing);
                if (!driveHomeActivity.isFirstLoad) {
                    driveHomeActivity.isFirstLoad = true;
                    driveHomeActivity.getViewModel().setRefresh(true);
                }
                driveHomeActivity.isRefreshing = true;
            }
        }
    }

    @Override
    public void onOverScrollStart() {
        DriveConfigConverter.logWarn("DriveHomeActivity", "onOverScrollStart");
    }

    @Override
    public float getStartOffset() {
        return ((Keyframe) this.target).getStartProgress();
    }

    @Override
    public boolean updateDy(float f2) {
        // Returns true when the value is unchanged; otherwise it stores the new value and returns
        // false. For example, 3 then 3 gives true, and 3 then 4 gives false.
        if (this.lastDy == f2) {
            return true;
        }
        this.lastDy = f2;
        return false;
    }

    @Override
    public Keyframe getItem() {
        return (Keyframe) this.target;
    }

}
