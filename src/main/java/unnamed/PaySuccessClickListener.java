package unnamed;

import android.view.View;

/**
 * The start button (kind 0) and the close icon (kind 1) of the pay-success dialog; both close it.
 */
public final class PaySuccessClickListener implements View.OnClickListener {
    public final VipPaySuccessDialog dialog;

    public PaySuccessClickListener(VipPaySuccessDialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
