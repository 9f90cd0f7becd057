/*
 * One click handler serves two adapters. mode picks which adapter type it is cast to and which of
 * that adapter's listeners receives the click. The click is bracketed by the instrumentation's
 * enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.vippay.adapter.BillListAdapter;
import com.hihonor.hncloud.vippay.adapter.PrivilegesAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Click on a list row; mode 1 is the bill list's load-failed footer, mode 2 a privilege of the plans screen.
 */
public final class PrivilegeClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int mode;

    public PrivilegeClickListener(Object adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Every case breaks, so exit is always reached after enter unless a cast throws. An
        // unknown mode does nothing.
        switch (mode) {
            case 1:
                // Mode 1 ignores position and only asks for a reload. A listener that is not set
                // makes the click a no-op.
                BillTextClickListener listener = ((BillListAdapter) adapter).textClickListener;
                if (listener != null) {
                    listener.onReload();
                }
                break;
            case 2:
                PositionedViewCallback callback = ((PrivilegesAdapter) adapter).itemClickListener;
                if (callback != null) {
                    // Only mode 2 uses position; it is passed together with the clicked view.
                    callback.onViewReady(position, view);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
