package unnamed;

import android.app.Activity;
import android.view.View;

import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;

/** Collapsing or hiding the sheet of the drive selector or the shortcut guide closes that screen. */
public final class PanelSlideListener implements HwBottomSheet.SheetSlideListener {
    public final Activity activity;

    public PanelSlideListener(Activity activity) {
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
