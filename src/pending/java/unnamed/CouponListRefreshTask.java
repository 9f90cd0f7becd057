/*
 * Applies one loaded page of coupon data to the presenter's activity. It marks the page as having
 * data, ends the load-more animation, and fills the adapter that matches the current card type. It
 * then turns off further loading when the page came back short.
 */
package unnamed;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CouponListRefreshTask implements Runnable {
    final DataInfoStatus couponDataInfoStatus;

    final CouponListPresenter presenter;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    public CouponListRefreshTask(CouponListPresenter presenter, DataInfoStatus dataInfoStatus) {
        this.presenter = presenter;
        this.couponDataInfoStatus = dataInfoStatus;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.presenter.activity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
        this.presenter.activity.refreshLayout.finishLoadMore();
        // A card type that is neither coupons nor redeemed updates no adapter, but the status and
        // load-more steps still run.
        if (this.presenter.activity.cardType == CardCouponsType.COUPONS_TYPE.getType()) {
            this.presenter.activity.couponAdapter.setData(this.couponDataInfoStatus.getInfoList());
        } else if (this.presenter.activity.cardType == CardCouponsType.REDEEMED_TYPE.getType()) {
            this.presenter.activity.redeemedAdapter.setData(this.couponDataInfoStatus.getInfoList());
        }
        // A count of 19 turns off further loading; 20 or more leaves the current setting as it
        // was.
        if (this.couponDataInfoStatus.getDataCount() < 20) {
            this.presenter.activity.refreshLayout.setHasMoreData(false);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
