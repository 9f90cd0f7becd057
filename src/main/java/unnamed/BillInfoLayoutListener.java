package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.hncloud.vippay.ui.BillDetailActivity;
import com.hihonor.hncloud.vippay.widget.BillInfoView;

/**
 * Once a bill line is laid out, its title gets the width it needs, at most two thirds of the screen.
 */
public final class BillInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BillDetailActivity activity;
    public final BillInfoView view;

    public BillInfoLayoutListener(BillDetailActivity activity, BillInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.setTitleWidth(view.getTitleWidth());
    }
}
