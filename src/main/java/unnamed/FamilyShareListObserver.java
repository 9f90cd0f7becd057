package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

/** Operation state of the exit-family-share dialog the VIP router opens (kind 0): 0 ends the operation, 43 (leaving) shows the loading message after 500 ms. */
public final class FamilyShareListObserver implements Observer<Byte> {
    public final int kind;
    public final SpaceUserListDetacher helper;
    public final FragmentActivity activity;

    public FamilyShareListObserver(int kind, SpaceUserListDetacher helper, FragmentActivity activity) {
        this.kind = kind;
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onChanged(Byte state) {
        if (state == 0) {
            helper.cancelPending();
            SpaceDialogFactory.dismissPendingDialog();
        } else if (state == 43) {
            helper.handler.postDelayed(new DelayedPostRunnable(helper.handler, state, helper.listViewModel, activity), 500L);
        }
    }
}
