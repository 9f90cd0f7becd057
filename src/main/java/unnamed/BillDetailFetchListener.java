/*
 * Passes a bill-list fetch result to the view model. A failure forwards the error code with null
 * data, and a success forwards code 0 with the list. Both paths then clear requestInProgress,
 * after the result has been handled, so that a new request can start.
 */
package unnamed;

import com.hihonor.hncloud.vippay.data.BillDetailInfoResponsitory;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.vm.BillDetailViewModel;

public final class BillDetailFetchListener implements BillDetailInfoResponsitory.OnFetchBillDetailInfoListener {

    public final BillDetailViewModel viewModel;

    @Override
    public void error(int i) {
        BillDetailViewModel.onBillListLoaded(this.viewModel, i, null);
        this.viewModel.requestInProgress.set(false);
    }

    @Override
    public void onFetch(BillListInfo data) {
        BillDetailViewModel.onBillListLoaded(this.viewModel, 0, data);
        this.viewModel.requestInProgress.set(false);
    }

    public BillDetailFetchListener(BillDetailViewModel billDetailViewModel) {
        super();
        viewModel = billDetailViewModel;
    }
}
