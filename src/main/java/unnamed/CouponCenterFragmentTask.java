/*
 * One listener object serves several callback interfaces for a coupon-center fragment, with a type
 * number fixed at construction. Refreshing and loading more both show the fragment's loading
 * footer and then ask its view model for history orders, using the fragment's coupon type and
 * current coupon status. Item clicks go straight back to the fragment.
 */
package unnamed;

import com.hihonor.hncloud.vippay.data.bean.DataItem;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;

public final class CouponCenterFragmentTask implements OnTextClickListener, OnExchangeTextClickListener, FooterListener, LoadListener {
    public final int type;
    public final CouponCenterBaseFragment fragment;

    public CouponCenterFragmentTask(CouponCenterBaseFragment couponCenterBaseFragment, int type) {
        this.type = type;
        this.fragment = couponCenterBaseFragment;
    }

    @Override
    public void refresh() {
        // Both branches do the same work, so type 2 and every other type show the loading footer
        // and query with false as the last argument.
        switch (this.type) {
            case 2:
                CouponCenterBaseFragment fragment = this.fragment;
                fragment.loadMoreLayout.showLoading();
                fragment.viewModel.queryHistoryOrders(fragment.couponType, fragment.getCouponStatus(), false);
                return;
            default:
                CouponCenterBaseFragment fragment2 = this.fragment;
                fragment2.loadMoreLayout.showLoading();
                fragment2.viewModel.queryHistoryOrders(fragment2.couponType, fragment2.getCouponStatus(), false);
                return;
        }
    }

    @Override
    public void onLoadMore() {
        refresh();
    }

    /** Types 0 and 1: a coupon or a redeem code is used. */
    @Override
    public void onItemClick(DataItem item) {
        this.fragment.onItemClick(item);
    }
}
