package unnamed;

import com.hihonor.hncloud.vippay.R;

/**
 * Shows the upgrade screen's loading message for a family-space operation (43: leaving the share)
 * and keeps it as the handler's dialog, so dismissDialog closes it.
 */
public final class CouponDialogRunnable implements Runnable {
    public final byte operation;
    public final CloudUpgradeCouponHandler handler;

    public CouponDialogRunnable(byte operation, CloudUpgradeCouponHandler handler) {
        this.operation = operation;
        this.handler = handler;
    }

    @Override
    public void run() {
        String message = operation == 43 ? handler.activity.getString(R.string.vip_quite_loading) : "";
        handler.dialog = VipDialogUtils.showLoadMsgDialog(handler.activity, message);
    }
}
