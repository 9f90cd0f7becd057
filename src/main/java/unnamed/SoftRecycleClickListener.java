/*
 * Routes the soft-recycle dialog's clicks by kind, reading the agreed flag set by
 * SoftRecycleAgreementListener and releasing the dialog after a confirm or a cancel.
 */
package unnamed;

import android.view.View;

import com.hihonor.hncloud.drive.databinding.DialogSoftRecycleBinding;

/** Soft-recycle dialog clicks; kind 0 the agreement text toggles the box, 1 delete (once agreed), 2 cancel. */
public final class SoftRecycleClickListener implements View.OnClickListener {
    public final SoftRecycleDialog owner;
    public final int kind;

    public SoftRecycleClickListener(SoftRecycleDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Toggling here leaves the dialog open.
        if (kind == 0) {
            ((DialogSoftRecycleBinding) owner.binding).cbPrivacyClick.toggle();
            return;
        }
        if (kind == 1) {
            // Without agreement the click is ignored and the dialog stays open; any kind other
            // than 0 or 1 goes straight to release.
            if (!owner.agreed) {
                return;
            }
            ((DialogConfirmListener) owner.confirmListener).onConfirm();
        }
        ((DialogHelper) owner.dialog).release();
    }
}
