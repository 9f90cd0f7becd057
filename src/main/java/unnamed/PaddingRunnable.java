/*
 * Gives the fragment's loading, empty-data, bad-service and bad-network views a top padding equal
 * to the height of its blurred top container, so their content starts below it.
 */
package unnamed;

import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class PaddingRunnable implements Runnable {
    final CouponCenterBaseFragment fragment;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public PaddingRunnable(CouponCenterBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Instrumentation hooks bracket the body; an exception thrown in between skips the closing
        // hook.
        NBSRunnableInstrumentation.preRunMethod(this);
        // Offset the layouts below by the header's height
        int height = this.fragment.blurTopContainer.getHeight();
        // The height is read when this runs. Before the container is laid out it is 0, and the
        // views get no offset.
        CouponCenterBaseFragment couponFragment = this.fragment;
        couponFragment.loadingCallback.view.setPaddingRelative(0, height, 0, 0);
        couponFragment.emptyDataCallback.view.setPaddingRelative(0, height, 0, 0);
        couponFragment.badServiceLayout.view.setPaddingRelative(0, height, 0, 0);
        couponFragment.badNetworkLayout.view.setPaddingRelative(0, height, 0, 0);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
