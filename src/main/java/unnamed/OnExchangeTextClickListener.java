package unnamed;

import com.hihonor.hncloud.vippay.data.bean.DataItem;

/**
 * Told when the use button of a redeem-code row is tapped.
 */
public interface OnExchangeTextClickListener {
    void onItemClick(DataItem item);
}
