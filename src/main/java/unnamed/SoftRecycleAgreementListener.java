/*
 * Keeps SoftRecycleDialog's agreed flag and one of its buttons in step with the agreement
 * checkbox.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/** The soft-recycle agreement box: stores the choice and enables the delete button with it. */
public final class SoftRecycleAgreementListener implements CompoundButton.OnCheckedChangeListener {
    public final SoftRecycleDialog owner;
    public final int kind;

    public SoftRecycleAgreementListener(SoftRecycleDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The flag is stored first, so SoftRecycleClickListener's delete check sees the new choice
        // even when no button is found.
        owner.updateAgreement(checked);
        // With no dialog set yet, or no button -1, only the stored flag changes.
        View delete = owner.dialog == null ? null : ((DialogHelper) owner.dialog).getDialogButton(-1);
        if (delete != null) {
            delete.setEnabled(checked);
        }
    }
}
