/*
 * Opens the bill detail screen when a row in the bill list is tapped. It reads the fragment's
 * adapter and host activity at click time rather than capturing them, so it sees the fragment's
 * current state on every click.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.adapter.BaseAbsCardRvAdapter;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.ui.BillDetailActivity;
import com.hihonor.hncloud.vippay.ui.BillListFragment;

public final class BillItemClickListener implements BaseAbsCardRvAdapter.OnAppJumpItemClickListener {
    public final BillListFragment fragment;

    public BillItemClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int pos) {
        BillListFragment fragment = this.fragment;
        String str = fragment.logTag;
        Logger.logInfo(str, "setListener onItemClick");
        // The loading-failure footer row is not a bill, so taps on it are ignored.
        if (fragment.adapter.mDataList.get(pos).getItemType() == PayInfo.ItemType.LOADING_FAIL_FOOTOR) {
            return;
        }
        FragmentActivity activity = fragment.hostActivity;
        // After the fragment has lost its host activity there is no context to start the detail
        // screen from, so the tap is only logged.
        if (activity == null) {
            Logger.logInfo(fragment.logTag, "activity is destory");
            return;
        }
        PayInfo item = fragment.adapter.getItem(pos);
        Logger.logInfo("BaseActions", "jumpToBillDetailActivity");
        Intent colorIntColorGetter = new Intent(activity, BillDetailActivity.class);
        // The tapped PayInfo travels to the detail screen under the "bill_info" extra key.
        colorIntColorGetter.putExtra("bill_info", item);
        ActivityLauncher.startActivity(activity, colorIntColorGetter);
    }
}
