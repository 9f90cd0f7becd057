/*
 * Runnable that refreshes the coupon list matching the fragment's current coupon type and then
 * ends the load-more state. Coupons refresh the coupon adapter, and redeemed items refresh the
 * exchange-code adapter. The instrumentation hooks enclose the work.
 */
package unnamed;

import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class CouponRefreshRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final CouponListPresenter presenter;

    public CouponRefreshRunnable(CouponListPresenter couponListPresenter) {
        this.presenter = couponListPresenter;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // couponType is compared with the type codes of the two enum values; any other value
        // refreshes neither adapter.
        if (this.presenter.fragment.couponType == CardCouponsType.COUPONS_TYPE.getType()) {
            CouponCenterBaseFragment couponCenterBaseFragment = this.presenter.fragment;
            couponCenterBaseFragment.couponAdapter.refresh(couponCenterBaseFragment.getActivity());
        } else if (this.presenter.fragment.couponType == CardCouponsType.REDEEMED_TYPE.getType()) {
            CouponCenterBaseFragment couponCenterBaseFragment2 = this.presenter.fragment;
            couponCenterBaseFragment2.exchangeCodeAdapter.refresh(couponCenterBaseFragment2.getActivity());
        }
        // Runs whatever the type is, so the loading indicator is ended even when no adapter was
        // refreshed.
        this.presenter.fragment.loadMoreLayout.finishLoading();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
