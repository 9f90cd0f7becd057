// Stand-in for Honor UI kit HwBottomSheet: a plain FrameLayout holding the sheet, shown expanded; state changes
// go to the slide listeners (UI kit served by no registry).
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HwBottomSheet extends FrameLayout {
    private final List<SheetSlideListener> listeners = new ArrayList<>();
    private SheetState sheetState = SheetState.EXPANDED;
    private View coverShadowView;
    private boolean touchEnabled = true;
    private boolean enableColumn;
    private int heightGap;

    public enum SheetState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    public interface SheetSlideListener {
        void onSheetStateChanged(View view, SheetState oldState, SheetState newState);

        void onSheetSlide(View view, float slideOffset);
    }

    public HwBottomSheet(Context c) { super(c); }
    public HwBottomSheet(Context c, AttributeSet a) { super(c, a); }
    public HwBottomSheet(Context c, AttributeSet a, int s) { super(c, a, s); }

    public SheetState getSheetState() { return sheetState; }

    public void addSheetSlideListener(SheetSlideListener listener) { listeners.add(listener); }

    public void collapseByForce() {
        SheetState old = sheetState;
        sheetState = SheetState.COLLAPSED;
        for (SheetSlideListener l : new ArrayList<>(listeners)) {
            l.onSheetStateChanged(this, old, sheetState);
        }
    }

    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }

    public void setHeightGap(int gap) { heightGap = gap; }

    public void setEnableColumn(boolean enable) { enableColumn = enable; }

    public void setDragViewBackgroundColor(int color) { setBackgroundColor(color); }

    /** Window blur needs the device blur engine; the plain sheet leaves the window as it is. */
    public void setDragViewBlurFlags(Context context, WindowManager.LayoutParams params) {
    }

    public View getCoverShadowView() {
        if (coverShadowView == null) {
            coverShadowView = new View(getContext());
        }
        return coverShadowView;
    }

    public void notifyConfigurationChanged(Configuration config) { requestLayout(); }

    /** Lifts the sheet's content above a shown keyboard. */
    public static void handleKeyBoardChange(HwBottomSheet sheet, int height, boolean shown) {
        sheet.setPadding(sheet.getPaddingLeft(), sheet.getPaddingTop(), sheet.getPaddingRight(), shown ? height : 0);
    }
}
