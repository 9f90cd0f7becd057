/*
 * Touch listener whose mode picks its behavior: mode 0 delegates to SearchView.i, and any other
 * mode handles only move gestures itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.search.SearchView;
import com.hihonor.hncloud.sync.activity.SyncGalleryActivity;

public final class ViewTouchListener implements View.OnTouchListener {
    public final int mode;

    public ViewTouchListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                return SearchView.i(v, event);
            // getActionMasked strips pointer-index bits, so 2 is ACTION_MOVE for any pointer;
            // other actions return false and continue to the view.
            default:
                int i = SyncGalleryActivity.DEFAULT_VALUE;
                ParamChecks.checkNotNullParameter(event, "event");
                // Consume move events
                return event.getActionMasked() == 2;
        }
    }
}
