/*
 * One listener class serves three row adapters: mode decides which adapter type the stored Object
 * is cast to, and position selects the row. The dispatch runs between the instrumentation's click
 * enter and exit calls.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.backup.adapter.BackupAutoFrequencyDialogAdapter;
import com.hihonor.hncloud.vippay.adapter.CouponCenterAdapter;
import com.hihonor.hncloud.vippay.adapter.ExchangeCodeAdapter;
import com.hihonor.hncloud.vippay.data.bean.DataItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * Click on a list row's button; mode 0 picks a backup frequency, 1 uses a coupon, 2 uses a redeem code.
 */
public final class FrequencyClickListener implements View.OnClickListener {
    public final Object adapter;
    public final int position;
    public final int mode;

    public FrequencyClickListener(Object adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The adapter must be of the type that matches mode, or the cast throws
        // ClassCastException.
        if (mode == 0) {
            BackupAutoFrequencyDialogAdapter.onFrequencyItemClick((BackupAutoFrequencyDialogAdapter) adapter, position, view);
        } else if (mode == 1) {
            // Any mode other than 0 and 1 falls to the redeem-code branch. In both of these
            // branches, nothing happens while the adapter's textClickListener is null.
            CouponCenterAdapter couponAdapter = (CouponCenterAdapter) adapter;
            if (couponAdapter.textClickListener != null) {
                couponAdapter.textClickListener.onItemClick(couponAdapter.getItem(position));
            }
        } else {
            ExchangeCodeAdapter exchangeAdapter = (ExchangeCodeAdapter) adapter;
            if (exchangeAdapter.textClickListener != null) {
                exchangeAdapter.textClickListener.onItemClick(exchangeAdapter.getItem(position));
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
