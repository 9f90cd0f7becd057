package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

/** Collapsing or hiding the selector's sheet closes the selector. */
public final class PanelSlideListener implements HwBottomSheet.SheetSlideListener {
    public final DriveSelectorActivity activity;

    public PanelSlideListener(DriveSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSheetSlide(View view, float slideOffset) {
    }

    @Override
    public void onSheetStateChanged(View view, HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
        if (newState == HwBottomSheet.SheetState.COLLAPSED || newState == HwBottomSheet.SheetState.HIDDEN) {
            activity.finish();
        }
    }
}
