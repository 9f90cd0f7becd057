/*
 * Rebuilds the bill fragment's rows from scratch on every status update. Unsupported bill types
 * are dropped, a header row goes in whenever the group id changes, and the adapter is refilled.
 * The page status and the load-more flag then follow the data status.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.data.bean.DataInfoStatus;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfo;
import com.hihonor.hncloud.vippay.data.bean.bill.BillListInfoStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.ui.BillListFragment;
import com.hihonor.hncloud.vippay.vm.BillDetailViewModel;

/**
 * Shows the bills loaded so far, each month under its header row (group id -1), and whether another page may
 * follow (a full page of DataInfoStatus.ITEM_COUNT bills).
 */
public final class BillListObserver implements Observer<BillListInfoStatus> {
    public final BillListFragment fragment;

    public BillListObserver(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BillListInfoStatus status) {
        fragment.loadMoreLayout.removeFooterView();
        fragment.bills.clear();
        // group starts at 0, so a first bill with group id 0 gets no header. Otherwise a header
        // goes in each time the id differs from the previous bill's: ids 5, 5, 6 give header, 5,
        // 5, header, 6.
        int group = 0;
        for (BillListInfo info : status.getBillListInfosList()) {
            if (!BillListInfoStatus.isSupportedBillType(info)) {
                continue;
            }
            PayInfo bill = BillDetailViewModel.toPayInfo(info);
            if (bill.getGroupId() != group) {
                group = bill.getGroupId();
                PayInfo header = new PayInfo();
                header.setCreateTime(bill.getCreateTime());
                // The -1 group id marks the row as a header; it takes its time from the first bill
                // of the new group.
                header.setGroupId(-1);
                fragment.bills.add(header);
            }
            fragment.bills.add(bill);
        }
        fragment.adapter.mDataList.clear();
        fragment.adapter.addItemDataList(fragment.bills);
        fragment.adapter.notifyDataSetChanged();
        boolean empty = fragment.bills.isEmpty();
        DataStatus dataStatus = status.getDataStatus();
        // On failure the error page shows only when no bill is listed; any bills already listed
        // stay visible as non-empty data.
        if (dataStatus == DataStatus.GET_DATA_FAIL || dataStatus == DataStatus.GET_BAD_NETWORK) {
            fragment.setPageStatus(empty ? (dataStatus == DataStatus.GET_DATA_FAIL ? PageStatus.GET_DATA_FAIL : PageStatus.GET_BAD_NETWORK)
                    : PageStatus.NOT_EMPTY_DATA);
        } else if (dataStatus != DataStatus.GET_DATA_LOADING) {
            fragment.setPageStatus(empty ? PageStatus.EMPTY_DATA : PageStatus.NOT_EMPTY_DATA);
            // A full page (update count at least ITEM_COUNT) allows another load; a shorter one
            // marks the end of the list.
            fragment.loadMoreLayout.setHasMoreData(status.getUpdateCount() >= DataInfoStatus.ITEM_COUNT);
        }
    }
}
