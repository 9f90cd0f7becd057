package unnamed;

import android.view.View;

import com.hihonor.hncloud.ui.widget.ScrollViewForBlur;

/** The one scroll listener a ScrollViewForBlur sets: hands each change to both listeners the view keeps. */
public final class BlurScrollChangeListener implements View.OnScrollChangeListener {
    public final ScrollViewForBlur view;

    public BlurScrollChangeListener(ScrollViewForBlur view) {
        this.view = view;
    }

    @Override
    public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
        if (view.scrollChangeListener != null) {
            view.scrollChangeListener.onScrollChange(v, x, y, oldX, oldY);
        }
        if (view.usersScrollChangeListener != null) {
            view.usersScrollChangeListener.onScrollChange(v, x, y, oldX, oldY);
        }
    }
}
