package unnamed;

import com.hihonor.hncloud.vippay.data.bean.DataItem;

/**
 * Told when the use button of a coupon row is tapped.
 */
public interface OnTextClickListener {
    void onItemClick(DataItem item);
}
