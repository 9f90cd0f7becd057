/*
 * Finishes the selector activity once its bottom sheet settles collapsed or hidden, logging a
 * finish_selector event first. Slide progress is ignored.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public final class BottomSheetDismissListener implements HwBottomSheet.SheetSlideListener {

    public final DriveSelectorActivity activity;

    public BottomSheetDismissListener(DriveSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetStateChanged(View bottomSheet, HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
        // While the activity reports a dialog as shown, a collapse or hide leaves the activity
        // open.
        if (!activity.isDialogShown &&
                (newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN)) {
            CbkConfigs.reportEvent("DriveSelectorActivity", "finish_selector", null);
            activity.finish();
        }
    }

    @Override
    public void onSheetSlide(View bottomSheet, float slideOffset) {
        // do nothing
    }
}
