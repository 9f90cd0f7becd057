/*
 * Shows the first page callback on the wrapped layout whose status matches the one asked for. On
 * the main thread it shows it directly; otherwise it posts the change to the layout. Every other
 * show method delegates to showPageStatus.
 */
package unnamed;

import android.os.Looper;

import com.hihonor.hncloud.base.loadpage.core.LoadLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;

/**
 * Switches a wrapped content view between its page statuses; may be called from any thread.
 */
public final class LoadPageController {
    public LoadLayout loadLayout;

    public void showPageStatus(PageStatus status) {
        for (PageCallback callback : loadLayout.callbacks.values()) {
            if (callback.status == status) {
                // View changes belong on the main thread, so other threads post a runnable to the
                // layout's queue. A status with no matching callback does nothing.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    loadLayout.showCallback(callback.getClass());
                } else {
                    loadLayout.post(new LoadLayoutRunnable(loadLayout, callback.getClass()));
                }
                return;
            }
        }
    }

    public void showStatus(PageStatus status) {
        showPageStatus(status);
    }

    public void showPage(PageStatus status) {
        showPageStatus(status);
    }

    public void setPageStatus(PageStatus status) {
        showPageStatus(status);
    }

    public void show(PageStatus status) {
        showPageStatus(status);
    }
}
