/*
 * Turns each DataInfoStatus update into a page status, adapter rows and the load-more state of a
 * coupon list fragment. Every update first clears the request-in-progress flag and the footer, so
 * a new request can start whatever the outcome.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.adapter.BaseListFooterAdapter;
import com.hihonor.hncloud.vippay.constants.CardCouponsType;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;

/**
 * Shows what the coupon list's view model loaded: the page status, the rows for the fragment's coupon type, and
 * whether another page may follow (a full page of DataInfoStatus.ITEM_COUNT rows).
 */
public final class CouponListPresenter implements Observer<DataInfoStatus> {
    public final CouponCenterBaseFragment fragment;

    public CouponListPresenter(CouponCenterBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(DataInfoStatus status) {
        fragment.viewModel.requestInProgress.set(false);
        fragment.loadMoreLayout.removeFooterView();
        // A null update counts as a failed load.
        if (status == null) {
            fragment.setPageStatus(PageStatus.GET_DATA_FAIL);
            return;
        }
        // The redeem-codes type uses the exchange-code adapter; any other type uses the coupon
        // adapter.
        BaseListFooterAdapter adapter = fragment.couponType == CardCouponsType.REDEEMED_TYPE.getType()
                ? fragment.exchangeCodeAdapter : fragment.couponAdapter;
        boolean empty = status.getInfoList().isEmpty();
        switch (status.getDataStatus()) {
            case NOT_EMPTY_DATA:
                fragment.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                adapter.setDataItems(status.getInfoList());
                // Load-more stays on only when the returned count reaches ITEM_COUNT; a shorter
                // page ends paging.
                fragment.loadMoreLayout.setHasMoreData(status.getDataCount() >= DataInfoStatus.ITEM_COUNT);
                break;
            case EMPTY_DATA_CURRENT_PAGE:
                // The adapter is left untouched here. The page counts as empty only when the
                // returned list is empty, and paging stops either way.
                fragment.setPageStatus(empty ? PageStatus.EMPTY_DATA : PageStatus.NOT_EMPTY_DATA);
                fragment.loadMoreLayout.setHasMoreData(false);
                break;
            case GET_BAD_NETWORK:
                fragment.setPageStatus(PageStatus.GET_BAD_NETWORK);
                break;
            case GET_DATA_FAIL:
                // With an empty returned list the failure replaces the whole page; with rows in
                // it, only a load-fail footer is shown.
                if (empty) {
                    fragment.setPageStatus(PageStatus.GET_DATA_FAIL);
                } else {
                    adapter.showLoadFailFooter(fragment.getActivity());
                }
                break;
            // Any other status leaves the page as it was, though the flag and footer were already
            // cleared.
            default:
                break;
        }
    }
}
