/*
 * Undoes the attachments held in its fields: a shown dialog with its main-thread callbacks, a
 * lifecycle observer on the activity, and two LiveData observers on the view model.
 * detachObservers runs cancelPending first and then removes each observer whose field is set. The
 * observer fields are left populated, so a later call removes them again.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

public final class SpaceUserListDetacher {
    public DialogHelper disposable;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FamilyShareLifecycleObserver lifecycleObserver;
    public SpaceUserListViewModel listViewModel;
    public androidx.lifecycle.Observer listObserver;
    public androidx.lifecycle.Observer memberObserver;

    public static void detachObservers(SpaceUserListDetacher detacher, FragmentActivity fragment) {
        detacher.cancelPending();
        if (detacher.lifecycleObserver != null) {
            fragment.getLifecycle().removeObserver(detacher.lifecycleObserver);
        }
        SpaceUserListViewModel spaceUserListViewModel = detacher.listViewModel;
        if (spaceUserListViewModel != null) {
            if (detacher.listObserver != null) {
                spaceUserListViewModel.messageLiveData.removeObserver(detacher.listObserver);
            }
            if (detacher.memberObserver != null) {
                detacher.listViewModel.operationStateLive.removeObserver(detacher.memberObserver);
            }
        }
    }

    public final void cancelPending() {
        if (disposable != null) {
            // Passing null drops every callback and message posted through this handler, not only
            // those tied to the dialog. This runs only while a dialog is held.
            this.handler.removeCallbacksAndMessages(null);
            VipDialogUtils.hideDialog(disposable);
            disposable = null;
        }
    }
}
