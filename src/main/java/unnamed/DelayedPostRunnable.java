/*
 * Runnable that dismisses any pending space dialog and then posts a LoadingMessageTask, carrying
 * the same type byte, view model and activity, to the given Handler.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

public final class DelayedPostRunnable implements Runnable {
    public final Handler handler;
    public final SpaceUserListViewModel viewModel;
    public final FragmentActivity activity;
    public final byte type;

    public DelayedPostRunnable(Handler handler, byte type, SpaceUserListViewModel spaceUserListViewModel, FragmentActivity fragmentActivity) {
        this.handler = handler;
        this.type = type;
        this.viewModel = spaceUserListViewModel;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        SpaceDialogFactory.dismissPendingDialog();
        LoadingMessageTask loadingMessageTask = new LoadingMessageTask(this.type, this.viewModel, this.activity, 0);
        // postDelayed counts in milliseconds, so the loading task runs a quarter second later on
        // the handler's thread.
        this.handler.postDelayed(loadingMessageTask, 250L);
    }
}
