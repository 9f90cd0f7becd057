package unnamed;

import com.hihonor.hncloud.vippay.ui.BillListFragment;

/**
 * The bill list's load-failed footer and its end: loads the next bills.
 */
public final class BillTextClickListener implements LoadListener {
    public final BillListFragment fragment;

    public BillTextClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        onReload();
    }

    public void onReload() {
        fragment.loadBillList();
    }
}
