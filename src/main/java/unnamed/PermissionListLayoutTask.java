/*
 * Clears the left and right margins of the RecyclerView's layout params and sets them back, inside
 * instrumentation hooks.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class PermissionListLayoutTask implements Runnable {

    final RecyclerView permissionRv;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public PermissionListLayoutTask(RecyclerView permissionRv) {
        this.permissionRv = permissionRv;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The cast requires LinearLayout params and throws ClassCastException otherwise;
        // setLayoutParams is what makes the view apply the changed margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.permissionRv.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        this.permissionRv.setLayoutParams(layoutParams);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
