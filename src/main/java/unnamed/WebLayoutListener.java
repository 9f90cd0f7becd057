package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Keeps the account web page within the visible window (e.g. above the soft keyboard): on each
 * layout pass its height becomes the visible frame's bottom (fromTop) or the frame's height.
 */
public final class WebLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final ETagDownloadInBatchMonitor layoutState;
    private final boolean fromTop;
    private int usableHeight;

    public WebLayoutListener(ETagDownloadInBatchMonitor layoutState, boolean fromTop) {
        this.layoutState = layoutState;
        this.fromTop = fromTop;
    }

    @Override
    public void onGlobalLayout() {
        View webView = (View) layoutState.beanMap;
        Rect frame = new Rect();
        webView.getWindowVisibleDisplayFrame(frame);
        int height = fromTop ? frame.bottom : frame.bottom - frame.top;
        if (height != usableHeight && layoutState.sessionMap != null) {
            usableHeight = height;
            ((RelativeLayout.LayoutParams) layoutState.sessionMap).height = height;
            webView.requestLayout();
        }
    }
}
