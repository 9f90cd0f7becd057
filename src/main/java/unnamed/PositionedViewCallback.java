/*
 * Single-method callback that receives an int position and the View for it.
 */
package unnamed;

import android.view.View;

public interface PositionedViewCallback {
    void onViewReady(int position, View view);
}
