package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.js.SupportEvents;

/**
 * Layout listener of several screens, chosen by role. Role 5: the keyboard of a web container's
 * window; a change of its shown state reaches the pages as an onKeyboardStateChange event.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int role;
    public boolean keyboardShown;

    public GlobalLayoutListener(Object target, int role) {
        this.target = target;
        this.role = role;
    }

    @Override
    public void onGlobalLayout() {
        if (role == 5) {
            WebViewWrapper wrapper = (WebViewWrapper) target;
            View root = wrapper.contentView;
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // The keyboard counts as shown when it covers more than a quarter of the content.
            boolean shown = root.getRootView().getHeight() - visible.bottom > root.getRootView().getHeight() / 4;
            if (shown != keyboardShown) {
                keyboardShown = shown;
                wrapper.dispatchEvent(SupportEvents.onKeyboardStateChange, String.valueOf(shown));
            }
        }
    }
}
