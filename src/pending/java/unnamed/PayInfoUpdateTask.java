/*
 * Runnable that applies one loaded page of pay records to the host screen. It marks the page as
 * having data, stops the list's loading state and updates the changed adapter range, all within
 * the monitoring agent's run hooks.
 */
package unnamed;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfoStatus;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class PayInfoUpdateTask implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final PayInfoStatus payInfoStatus;
    final PayInfoLoadCallback outer;

    public PayInfoUpdateTask(PayInfoLoadCallback callback, PayInfoStatus payInfoStatus) {
        this.outer = callback;
        this.payInfoStatus = payInfoStatus;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.outer.host.setPageStatus(PageStatus.NOT_EMPTY_DATA);
        this.outer.host.listView.finishLoading();
        // A page with fewer than 20 records is treated as the last one: 12 records turn off
        // further loading, while exactly 20 leave it on.
        if (this.payInfoStatus.getDataCount() < 20) {
            this.outer.host.listView.setHasMoreData(false);
        }
        this.outer.host.adapter.notifyRangeItemChanged(payInfoStatus.getPayInfoListInfosList(), this.payInfoStatus.getUpdateCount());
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
