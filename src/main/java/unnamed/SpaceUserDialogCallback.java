/*
 * One function object serves several callers, chosen by the type given at construction. invoke
 * casts the payload and the argument to what that case expects, so a mismatched pair throws
 * ClassCastException. Cases 2 to 4 read WorkManager's database for work info by one id, by a list
 * of ids or by a WorkQuery. Case 1 parses a string as a long, case 0 drives the space user list
 * dialogs from the operation state, and case 5 and the default forward to activity handlers.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.paging.CombinedLoadStates;
import androidx.work.WorkQuery;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.StatusRunnable;

import com.hihonor.android.hncloud.ui.SyncRecordActivity;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.util.List;
import java.util.UUID;

public final class SpaceUserDialogCallback implements UnaryFunction {
    public final int type;
    public final Object payload;

    public SpaceUserDialogCallback(Object payload, int n) {
        this.type = n;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.type;
        Object object2 = this.payload;
        switch (n) {
            default: {
                ((SyncRecordActivity)object2).onRefreshLoadStateChanged((CombinedLoadStates)object);
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                SyncMainActivity.onNetworkClick((SyncMainActivity)object2, (View)object);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkDatabase)object).workSpecDao().getWorkStatusPojoForIds((List)object2));
            }
            case 3: {
                return androidx.work.impl.model.WorkSpec.WORK_INFO_MAPPER.apply(((WorkDatabase)object).rawWorkInfoDao().getWorkInfoPojos(androidx.work.impl.utils.RawQueries.toRawQuery((WorkQuery)object2)));
            }
            case 2: {
                // The payload's toString is used as the id; a missing row gives null instead of a
                // WorkInfo.
                androidx.work.impl.model.WorkSpec.WorkInfoPojo pojo = ((WorkDatabase)object).workSpecDao().getWorkStatusPojoForId(object2.toString());
                return pojo == null ? null : pojo.toWorkInfo();
            }
            case 1: {
                SpaceUserListViewModel viewModel = (SpaceUserListViewModel)object2;
                String str = (String)object;
                Preconditions2.checkNotNullParameter(str, "str");
                viewModel.getClass();
                long value = 0L;
                try {
                    // Unparsable or out-of-range input keeps 0, so "12a" gives 0 and "42" gives
                    // 42, boxed as a Long.
                    value = Long.parseLong(str);
                }
                catch (Exception e) {
                    // not a number: keep 0
                }
                return value;
            }
            case 0: {
                SpaceUserListFragment spaceUserListFragment = (SpaceUserListFragment)object2;
                Byte state = (Byte)object;
                Preconditions2.checkNotNull(state);
                byte n2 = state;
                SpaceUserListViewModel viewModel = spaceUserListFragment.viewModel;
                LiveData stateLive;
                Byte current;
                // A missing view model or state LiveData leaves current null, which falls through
                // to the warning branch.
                if (viewModel != null && (stateLive = viewModel.operationStateLive) != null) {
                    current = (Byte)stateLive.getValue();
                } else {
                    current = null;
                }
                // Only an emitted state that still equals the LiveData value is acted on; a stale
                // one is just logged.
                if (current != null && n2 == current.byteValue()) {
                    // State 0 cancels all pending handler work, dismisses the pending dialog and
                    // ends the join button's waiting state.
                    if (n2 == 0) {
                        Handler handler = spaceUserListFragment.loadingHandler;
                        if (handler == null) {
                            // An unset loadingHandler raises an uninitialized-property error here,
                            // so it must be assigned before states arrive.
                            Preconditions2.throwUninitializedPropertyAccessException("mLoadingHandler");
                            throw null;
                        }
                        handler.removeCallbacksAndMessages(null);
                        SpaceDialogFactory.dismissPendingDialog();
                        spaceUserListFragment.setJoinButtonWaiting(false);
                    } else if (n2 == 30) {
                        Handler handler = spaceUserListFragment.loadingHandler;
                        if (handler == null) {
                            Preconditions2.throwUninitializedPropertyAccessException("mLoadingHandler");
                            throw null;
                        }
                        // State 30 leaves the dialog alone and posts a runnable 500 ms later.
                        handler.postDelayed(new DispatchRunnable5(spaceUserListFragment, 23), 500L);
                    } else {
                        spaceUserListFragment.setJoinButtonWaiting(false);
                        FragmentActivity activity = spaceUserListFragment.getActivity();
                        // With no attached activity nothing is shown, although the join button has
                        // already left its waiting state.
                        if (activity != null) {
                            SpaceUserListViewModel listViewModel = spaceUserListFragment.viewModel;
                            Preconditions2.checkNotNull(listViewModel);
                            Handler handler = spaceUserListFragment.loadingHandler;
                            if (handler == null) {
                                Preconditions2.throwUninitializedPropertyAccessException("mLoadingHandler");
                                throw null;
                            }
                            ShareCloudTools.logInfo("SpaceUserDialog", "showDialog state: " + (int)n2);
                            // Drops earlier delayed work so that only this state's dialog is
                            // scheduled.
                            handler.removeCallbacksAndMessages(null);
                            // States 31, 41, 42 and 43 go through DelayedPostRunnable after 500
                            // ms. Other states show a dialog now, or after 250 ms when an existing
                            // dialog must first be dismissed.
                            if (n2 != 31 && n2 != 42 && n2 != 43 && n2 != 41) {
                                DialogHelper object3 = SpaceDialogFactory.pendingDialog;
                                boolean showing = false;
                                if (object3 != null) {
                                    showing = object3.isShowing();
                                }
                                if (showing) {
                                    SpaceDialogFactory.dismissPendingDialog();
                                    handler.postDelayed(new LoadingMessageTask(n2, listViewModel, activity, 1), 250L);
                                } else {
                                    // Kept as the pending dialog so that a later state can dismiss
                                    // it.
                                    SpaceDialogFactory.pendingDialog = SpaceDialogFactory.createDialog(n2, activity, listViewModel);
                                }
                            } else {
                                handler.postDelayed(new DelayedPostRunnable(handler, n2, listViewModel, activity), 500L);
                            }
                        }
                    }
                } else {
                    ShareCloudTools.logWarningWithError(null, spaceUserListFragment.logTag, "updateDialog, loadStata: " + (int)n2 + ", liveData: " + current + "}");
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
