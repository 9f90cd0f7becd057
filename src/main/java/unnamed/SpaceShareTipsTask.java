package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;

/** Login check failed on the share tips: the create button leaves its waiting state; kind 1 (account invalid) also shows the account-invalid dialog on the host. */
public final class SpaceShareTipsTask implements Runnable {
    public final SpaceShareTipsFragment fragment;
    public final int kind;

    public SpaceShareTipsTask(SpaceShareTipsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.resetLoadingState();
        fragment.setWaitingState(false);
        if (kind == 1) {
            CommonUtils.showAccountInvalidDialog(fragment.hostActivity);
        }
    }
}
