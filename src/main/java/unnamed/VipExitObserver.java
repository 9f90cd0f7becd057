/*
 * Observes an integer exit result. A failure detaches the view model's observers and shows a
 * failure toast. The value 0 first lets a ReloadableScreen activity run its step, then detaches
 * observers and shows a success toast.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.hihonor.hncloud.vippay.R;

public final class VipExitObserver implements Observer {
    public final FragmentActivity activity;
    public final SpaceUserListDetacher viewModel;

    public VipExitObserver(SpaceUserListDetacher spaceUserListDetacher, FragmentActivity fragmentActivity) {
        this.viewModel = spaceUserListDetacher;
        this.activity = fragmentActivity;
    }

    @Override
    public void onChanged(Object obj) {
        // The cast throws ClassCastException if a non-Integer value is emitted.
        Integer num = (Integer) obj;
        // Null, or any value other than 0 and -1, counts as failure. The value -1 matches neither
        // branch, so it leaves the observers attached and shows nothing.
        if (num == null || (num.intValue() != 0 && num.intValue() != -1)) {
            SpaceUserListDetacher.detachObservers(this.viewModel, this.activity);
            ToastUtils2.show(this.activity.getString(R.string.vip_exit_fail));
        }
        // This condition and the failure condition never both hold, so each value shows at most
        // one toast.
        if (num != null && num.intValue() == 0) {
            FragmentActivity fragmentActivity = this.activity;
            // Only a ReloadableScreen activity (a screen that reloads its data) runs the extra step, and observers detach in either
            // case.
            if (fragmentActivity instanceof ReloadableScreen) {
                ((ReloadableScreen) fragmentActivity).execute();
            }
            SpaceUserListDetacher.detachObservers(this.viewModel, this.activity);
            ToastUtils2.show(this.activity.getString(R.string.vip_exited));
        }
    }
}
