/*
 * Adapts one LiveData Observer to six unrelated screens: kind picks the branch in onChanged, and
 * target holds the object that branch casts and updates, so the runtime type of target must match
 * kind or the cast fails. Kinds 0 to 4 handle a bill page's load status, a coupon list reload,
 * circle operation results, a forwarding wrapper and icon refresh on an app restore list; any
 * other kind drives the family space-sharing screen. Each branch returns at its end, so cases
 * never fall through.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.activity.IncreaseEntryActivity;
import com.hihonor.hncloud.backup.adapter.AppRecordRestoreAdapter;
import com.hihonor.hncloud.backup.ui.RestoreAppsDetailActivity;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.DataStatus;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfoStatus;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.ui.BillDetailActivity;
import com.hihonor.hncloud.vippay.ui.CouponCenterBaseFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;
import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.util.ArrayList;

public final class StateObserver implements Observer {
    /**
     * Left null by the no-argument constructor; kind 3 forwards nothing until a delegate Observer
     * is stored here.
     */
    public Object target;
    public final int kind;

    public StateObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Creates the kind 3 forwarding wrapper with no delegate yet.
     */
    public StateObserver() {
        this.kind = 3;
    }

    @Override
    public final void onChanged(Object value) {
        Object data = value;
        switch (kind) {
            case 0:
                do {
                    PayInfoStatus payInfoStatus = (PayInfoStatus) data;
                    BillDetailActivity billDetailActivity = (BillDetailActivity) target;
                    // Empty, failed and any other non-loading status each set a page state, while
                    // GET_DATA_LOADING changes nothing, so the current display stays as it is.
                    if (payInfoStatus.getDataStatus() == DataStatus.EMPTY_DATA_CURRENT_PAGE) {
                        billDetailActivity.showPageStatus(PageStatus.EMPTY_DATA);
                    } else if (payInfoStatus.getDataStatus() == DataStatus.GET_DATA_FAIL) {
                        // Only the failure path flags the activity for a reload before showing the
                        // failure state.
                        billDetailActivity.needsReload = true;
                        billDetailActivity.showPageStatus(PageStatus.GET_DATA_FAIL);
                    } else if (payInfoStatus.getDataStatus() != DataStatus.GET_DATA_LOADING) {
                        billDetailActivity.showPageStatus(PageStatus.NOT_EMPTY_DATA);
                        // Only the first pay-info entry is bound; an empty list leaves the page in
                        // its non-empty state with nothing bound.
                        if (payInfoStatus.getPayInfoListInfosList().size() > 0) {
                            BillDetailActivity.bindPayInfo(billDetailActivity, payInfoStatus.getPayInfoListInfosList().get(0));
                        }
                    }
                    return;
                } while (false);
            case 1:
                do {
                    String state = (String) data;
                    CouponCenterBaseFragment couponCenterBaseFragment = (CouponCenterBaseFragment) target;
                    // Every state is logged, but only "redeem_sucess" reloads the list, using the
                    // fragment's current coupon type and coupon status.
                    ShareCloudTools.logInfo(couponCenterBaseFragment.logTag, "LiveDataBus, updateState " + state);
                    if (TextUtils.equals(state, "redeem_sucess")) {
                        couponCenterBaseFragment.loadData(couponCenterBaseFragment.couponType, couponCenterBaseFragment.getCouponStatus());
                    }
                    return;
                } while (false);
            case 2:
                do {
                    Pair<Integer, Integer> pair = (Pair) data;
                    IncreaseEntryActivity increaseEntryActivity = (IncreaseEntryActivity) target;
                    // pair.first is the operation type and pair.second its error code; both are
                    // unboxed, and the error code goes unchanged to the matching handler.
                    int opType = pair.first;
                    int errorCode = pair.second;
                    StringBuilderHelper.logTwoValues(
                            opType, errorCode, "onResult: ", ", errorCode: ", "IncreaseEntryActivity");
                    // Types 1, 2 and 3 route to the circle init, enhanced registration and
                    // create-or-join handlers; any other type is only logged as an error.
                    if (opType == 1) {
                        increaseEntryActivity.handleInitCircleResult(errorCode);
                    } else if (opType == 2) {
                        increaseEntryActivity.handleEnhancedRegResult(errorCode);
                    } else if (opType == 3) {
                        increaseEntryActivity.handleCreateOrJoinCircleResult(errorCode);
                    } else {
                        ShareCloudTools.logError(
                                "IncreaseEntryActivity", "EnhancedCircleStateListener no such state");
                    }
                    return;
                } while (false);
            case 3:
                do {
                    // LiveData.observeForever delivers the current value to a newly added observer
                    // during the registration call itself. Finding that frame on the stack lets
                    // this wrapper drop that immediate delivery and forward only values that
                    // arrive afterwards; a null delegate drops everything.
                    Observer target = (Observer) this.target;
                    if (target != null) {
                        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                        boolean calledFromObserveForever = false;
                        if (stackTrace != null && stackTrace.length > 0) {
                            for (StackTraceElement element : stackTrace) {
                                if ("androidx.lifecycle.LiveData".equals(element.getClassName())
                                        && "observeForever".equals(element.getMethodName())) {
                                    calledFromObserveForever = true;
                                    break;
                                }
                            }
                        }
                        if (!calledFromObserveForever) {
                            target.onChanged(data);
                        }
                    }
                    return;
                } while (false);
            case 4:
                do {
                    Boolean pass = (Boolean) data;
                    RestoreAppsDetailActivity restoreActivity = (RestoreAppsDetailActivity) this.target;
                    AppRecordRestoreAdapter adapter = restoreActivity.adapter;
                    ArrayList selectedList = restoreActivity.selectedList;
                    if (adapter != null) {
                        try {
                            // While icon work is pending nothing is refreshed; this return leaves
                            // onChanged entirely and also skips checkAppIconDownload.
                            if (restoreActivity.pendingCount != 0) {
                                return;
                            }
                            if (!CollectionUtils.isEmpty(selectedList)) {
                                LinearLayoutManager layoutManager =
                                        (LinearLayoutManager) restoreActivity.recyclerView.getLayoutManager();
                                // Only rows on screen are refreshed, e.g. visible positions 3 to 7
                                // give five notifyItemChanged calls. The "refreshIcon" payload
                                // lets the adapter do a partial rebind rather than a full one. The
                                // refresh is skipped when the last visible position is not below
                                // the size of selectedList.
                                if (restoreActivity.adapter != null && layoutManager != null) {
                                    int start = layoutManager.findFirstVisibleItemPosition();
                                    int end = layoutManager.findLastVisibleItemPosition();
                                    if (start <= end && end < selectedList.size()) {
                                        while (start <= end) {
                                            restoreActivity.adapter.notifyItemChanged(start, "refreshIcon");
                                            start++;
                                        }
                                    }
                                }
                            }
                            // Runs whenever pendingCount is zero, including when selectedList is
                            // empty and no rows were refreshed.
                            restoreActivity.checkAppIconDownload("update_all_check", selectedList);
                        } catch (Exception e) {
                            ShareCloudTools.logWarning(
                                    "RestoreAppsDetailActivity",
                                    "updateCurrentPageIcon error, msg:" + e.getMessage());
                        }
                    }
                    return;
                } while (false);
            default:
                do {
                    Pair<SpaceShareDetailBean, Integer> spaceShareDetailBeanIntegerPair =
                            (Pair<SpaceShareDetailBean, Integer>) data;
                    SpaceShareMainActivity shareActivity = (SpaceShareMainActivity) this.target;
                    // The refresh indicator is cleared first, so it stops on every outcome,
                    // including a null pair or a missing fragment container.
                    shareActivity.getViewModel().isRefreshing.set(false);
                    if (spaceShareDetailBeanIntegerPair != null) {
                        SpaceShareDetailBean result = spaceShareDetailBeanIntegerPair.first;
                        int errorCode = spaceShareDetailBeanIntegerPair.second;
                        // Without the fragment container in the current layout no fragment can be
                        // replaced, so the result is dropped after the indicator is cleared.
                        if (shareActivity.findViewById(R.id.fragment_container) == null) {
                            return;
                        }
                        // Success needs both a non-null detail bean and error code 0; 21108 shows
                        // the tips fragment, and every other outcome shows the failure state.
                        if (result != null && errorCode == 0) {
                            shareActivity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                            shareActivity.hwToolbar.setTitle(R.string.vip_share_cloud_data_title);
                            Intent intent = shareActivity.getIntent();
                            boolean isFromSpace = intent.getBooleanExtra(
                                    "EXTRA_KEY_SPACE_FAMILY_APP_IN", false);
                            String tag = "SpaceShareMainActivity";
                            ShareCloudTools.logDebug(
                                    tag, "replaceFragment mFragment : " + shareActivity.userListFragment);
                            // An existing user-list fragment is reused: the new detail goes
                            // through its view model, with no transaction and no broadcast. If
                            // that fragment has no view model yet, the update is dropped.
                            if (shareActivity.userListFragment != null) {
                                final SpaceUserListViewModel viewModel = shareActivity.userListFragment.viewModel;
                                if (viewModel != null) {
                                    viewModel.publishShareDetail(
                                            shareActivity.userListFragment.getActivity(), isFromSpace, result);
                                }
                            } else {
                                final FragmentManager fragmentManager = shareActivity.getSupportFragmentManager();
                                final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                FragmentTransaction transaction = null;
                                // With the enter animation the new fragment is not flagged as opened from the app.
                                boolean appIn = false;
                                // hasShareDetail is consumed here: the first replacement after it
                                // was set gets the custom enter and exit animations and clears the
                                // flag, so later replacements run without animation.
                                if (shareActivity.hasShareDetail) {
                                    transaction = fragmentTransaction.setCustomAnimations(R.anim.fragment_in_anim, R.anim.fragment_out_amin);
                                    shareActivity.hasShareDetail = false;
                                } else {
                                    transaction = fragmentTransaction;
                                    appIn = isFromSpace;
                                }
                                // The new fragment reads the app-in flag and the detail bean from
                                // these arguments; the bean is stored as a Serializable.
                                final Bundle bundle = new Bundle();
                                bundle.putBoolean("EXTRA_KEY_SPACE_FAMILY_APP_IN", appIn);
                                bundle.putSerializable("EXTRA_KEY_SPACE_FAMILY_APP_BEAN", result);
                                shareActivity.userListFragment = new SpaceUserListFragment();
                                shareActivity.userListFragment.setArguments(bundle);
                                transaction.replace(R.id.fragment_container, shareActivity.userListFragment).commit();
                                // The family broadcast is sent only when a fragment is newly
                                // committed, here and in the tips branch.
                                ShareCloudTools.sendFamilyBroadcast();
                            }
                        } else if (errorCode == 21108) {
                            // This error code is not shown as a failure: the page is marked as
                            // having data, and the tips fragment replaces whatever the container
                            // holds, under the tag "SpaceShareTipsFragment".
                            shareActivity.setPageStatus(PageStatus.NOT_EMPTY_DATA);
                            shareActivity.tipsFragment = new SpaceShareTipsFragment();
                            shareActivity.getSupportFragmentManager()
                                    .beginTransaction()
                                    .replace(
                                            R.id.fragment_container,
                                            shareActivity.tipsFragment,
                                            "SpaceShareTipsFragment")
                                    .commit();
                            ShareCloudTools.sendFamilyBroadcast();
                        } else {
                            shareActivity.setPageStatus(PageStatus.GET_DATA_FAIL);
                        }
                    } else {
                        ShareCloudTools.logWarning(
                                "SpaceShareMainActivity", "spaceShareDetailBeanIntegerPair is null");
                        shareActivity.setPageStatus(PageStatus.GET_DATA_FAIL);
                    }
                    return;
                } while (false);
        }
    }
}
