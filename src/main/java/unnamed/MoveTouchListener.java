/*
 * Consumes only moves: masked action 2 (ACTION_MOVE) returns true, and every other action returns
 * false, so the view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public final class MoveTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() != 2) {
            return false;
        }
        return true;
    }
}
