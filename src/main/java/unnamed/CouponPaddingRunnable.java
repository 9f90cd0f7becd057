/*
 * Sets the top padding of four status views of a CouponCenterBaseFragment (empty data, bad
 * network, loading, bad service) to the current height of its top blur container, so their content
 * starts below it. getHeight returns 0 until the container has been laid out, so this must run
 * after layout.
 */
package unnamed;

import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CouponPaddingRunnable implements Runnable {
    final CouponCenterBaseFragment baseFragment;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public CouponPaddingRunnable(CouponCenterBaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    @Override
    public void run() {
        // The NBS pre and post calls bracket the padding work for that library's instrumentation;
        // an exception thrown between them would skip the post call.
        NBSRunnableInstrumentation.preRunMethod(this);
        int paddingTop = baseFragment.blurTopContainer.getHeight();
        CouponCenterBaseFragment fragment = this.baseFragment;
        fragment.emptyDataCallback.view.setPaddingRelative(0, paddingTop, 0, 0);
        fragment.badNetworkLayout.view.setPaddingRelative(0, paddingTop, 0, 0);
        fragment.loadingCallback.view.setPaddingRelative(0, paddingTop, 0, 0);
        fragment.badServiceLayout.view.setPaddingRelative(0, paddingTop, 0, 0);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
