/*
 * Never consumes a key: returning false leaves every event to the view's normal handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;

public final class WebViewKeyListener implements View.OnKeyListener {
    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        return false;
    }
}
