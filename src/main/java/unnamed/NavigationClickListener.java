/*
 * Closes the held activity on any click of the view it is set on; kind is kept but onClick never
 * reads it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/** A toolbar's back arrow (kind 0): the screen closes. */
public final class NavigationClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public NavigationClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
