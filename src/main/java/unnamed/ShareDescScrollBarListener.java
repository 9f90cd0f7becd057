package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;

/** Runs once after the share description's layout: its scroll bar shows only when the text is taller than its box. */
public final class ShareDescScrollBarListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpaceShareTipsFragment fragment;

    public ShareDescScrollBarListener(SpaceShareTipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        ScrollView scroll = fragment.shareDescScrollView;
        scroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View content = scroll.getChildAt(0);
        scroll.setVerticalScrollBarEnabled(content != null && content.getHeight() > scroll.getHeight());
    }
}
