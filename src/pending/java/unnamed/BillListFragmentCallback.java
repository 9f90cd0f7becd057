/*
 * Keeps the BillListFragment it is constructed with in a final field and declares no other
 * members.
 */
package unnamed;

import com.hihonor.hncloud.vippay.ui.BillListFragment;

public final class BillListFragmentCallback implements BillListListener {
    public final BillListFragment fragment;

    public BillListFragmentCallback(BillListFragment billListFragment) {
        this.fragment = billListFragment;
    }
}
