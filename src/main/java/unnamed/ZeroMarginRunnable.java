/*
 * Runnable that sets the left and right margins of the permission RecyclerView to zero, with the
 * instrumentation hooks around the change.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ZeroMarginRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final RecyclerView permissionRv;

    public ZeroMarginRunnable(RecyclerView recyclerView) {
        this.permissionRv = recyclerView;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The cast requires the view's layout params to be LinearLayout params; any other type
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.permissionRv.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        // Setting the params again makes the view request a new layout, so the cleared margins
        // take effect.
        this.permissionRv.setLayoutParams(layoutParams);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
