/*
 * Handles each fetched bill page. A null list marks the status as failed; otherwise the page size
 * is recorded, the bills are appended and the status becomes empty-page or non-empty. In every
 * case the in-progress flag is cleared and the same status object is republished.
 */
package unnamed;

import com.hihonor.hncloud.vippay.data.BillListInfoRepository;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfoStatus;
import com.hihonor.hncloud.vippay.vm.BillListViewModel;

import java.util.ArrayList;

/**
 * A page of bills arrived (null when the query failed): it is added to the view model's bills and published.
 */
public final class HistoryOrdersCallback implements BillListInfoRepository.OnFetchBillingListInfoListener {
    public final BillListViewModel viewModel;

    public HistoryOrdersCallback(BillListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFetch(ArrayList<BillListInfo> infos) {
        BillListInfoStatus status = viewModel.getBillListStatus();
        if (infos == null) {
            status.setDataStatus(DataStatus.GET_DATA_FAIL);
        } else {
            status.setUpdateCount(infos.size());
            status.addBillingListInfosList(infos);
            // An empty list means this page had no bills, which is kept apart from a failed query.
            status.setDataStatus(infos.isEmpty() ? DataStatus.EMPTY_DATA_CURRENT_PAGE : DataStatus.NOT_EMPTY_DATA);
        }
        // Cleared on failure too, so a new request can start after an error.
        viewModel.requestInProgress.set(false);
        // LiveData.setValue must be called on the main thread; observers receive the same mutated
        // status object each time.
        viewModel.billListStatusLiveData.setValue(status);
    }
}
