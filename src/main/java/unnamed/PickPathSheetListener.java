/*
 * Bottom-sheet listener for the path-picking activity. When the sheet expands, it sets the view
 * model's sheet-expanded flow to true. When the sheet collapses or hides, it finishes the
 * activity. Slide offsets are ignored.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.DrivePickPathActivity;
import com.hihonor.hncloud.drive.ui.vm.DrivePickPathViewModel;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

public final class PickPathSheetListener implements HwBottomSheet.SheetSlideListener {
    public final DrivePickPathActivity activity;

    @Override
    public final void onSheetSlide(View view, float f) {
    }

    @Override
    public final void onSheetStateChanged(View view, HwBottomSheet.SheetState sheetState, HwBottomSheet.SheetState newState) {
        HwBottomSheet.SheetState sheetState2 = HwBottomSheet.SheetState.EXPANDED;
        DrivePickPathActivity drivePickPathActivity = this.activity;
        if (newState == sheetState2) {
            kotlinx.coroutines.flow.MutableStateFlow expandedFlow = drivePickPathActivity.getViewModel().getSheetExpanded();
            Boolean bool = Boolean.TRUE;
            // getClass works as a null check: a null flow throws NullPointerException here, before
            // setValue.
            expandedFlow.getClass();
            // The flag is only ever set to true here. Nothing in this listener sets it back to
            // false.
            expandedFlow.setValue(bool);
            return;
        }
        if (newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN) {
            drivePickPathActivity.finish();
        }
    }

    public PickPathSheetListener(DrivePickPathActivity drivePickPathActivity) {
        this.activity = drivePickPathActivity;
    }
}
