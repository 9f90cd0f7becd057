/*
 * Callback that receives a view together with an int value to register it as shared.
 */
package unnamed;

import android.view.View;

public interface SharedViewHandler {
    public void addSharedView(View view, int i);
}
