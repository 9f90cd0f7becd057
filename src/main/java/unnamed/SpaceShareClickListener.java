/*
 * One listener class serves four views of a SpaceUserListFragment, chosen by the kind value fixed
 * at construction. Kind 0 calls joinSharing after checking the network, a busy flag and the share
 * state. Kind 1 posts one of two operation states. Kind 2 calls BigIntMath.initSpaceUserManager
 * with a ManageCloudDataJumper, and any other kind launches a VIEW intent for a fixed URI. Every
 * branch calls the click instrumentation enter hook first and the exit hook on each return path,
 * so the pair stays balanced.
 */
package unnamed;

import kotlinx.coroutines.flow.StateFlow;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo;
import com.hihonor.hncloud.vippay.ui.family.SpaceUserListFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;
import java.util.List;

public final class SpaceShareClickListener implements View.OnClickListener {
    public final int kind;
    public final SpaceUserListFragment fragment;

    public SpaceShareClickListener(SpaceUserListFragment spaceUserListFragment, int i) {
        this.kind = i;
        this.fragment = spaceUserListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean isShareActive;
        switch (this.kind) {
            case 0:
                NBSActionInstrumentation.onClickEventEnter(view);
                SpaceUserListFragment spaceUserListFragment = this.fragment;
                // With no network the click only shows a toast and returns; the view model is not
                // touched.
                if (!NetworkUtils.isNetworkAvailable(CommonUtils4.context)) {
                    ToastUtils2.show(R.string.connect_wlan);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // While the shared busy helper reports SHARE_SPACE as busy, the click is refused
                // with a toast and no join starts.
                if (BusyGuard.helper.isBusy(ActivityConstants.SHARE_SPACE)) {
                    ToastUtils2.show(R.string.hncloud_server_busy_tips);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                } else {
                    ShareCloudTools.logDebugWithError(null, spaceUserListFragment.logTag, "initView mBtnJoinShareStorage OnClickListener 加入共享云空间");
                    SpaceUserListViewModel spaceUserListViewModel = spaceUserListFragment.viewModel;
                    // A missing view model, missing flow or null flow value all count as not
                    // active, so the click then does nothing.
                    StateFlow spaceShareFlow = spaceUserListViewModel != null ? spaceUserListViewModel.spaceShareFlow : null;
                    if (spaceShareFlow != null) {
                        SpaceShareDetailBeanVo spaceShareDetailBeanVo = (SpaceShareDetailBeanVo) spaceShareFlow.getValue();
                        // State 1 means the user may join the share
                        isShareActive = spaceShareDetailBeanVo != null ? 1 == spaceShareDetailBeanVo.getState() : false;
                    } else {
                        isShareActive = false;
                    }
                    if (!isShareActive) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    ShareCloudTools.logDebugWithError(null, spaceUserListFragment.logTag, "initView mBtnJoinShareStorage OnClickListener joinSharing");
                    // The view model cannot be null here, because a null one forces isShareActive
                    // to false above.
                    Preconditions2.checkNotNull(spaceUserListViewModel);
                    // The activity is passed inside a WeakReference, so this call does not hold a
                    // strong reference to it.
                    spaceUserListViewModel.joinSharing(new WeakReference(spaceUserListFragment.getActivity()), false);
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
            case 1:
                NBSActionInstrumentation.onClickEventEnter(view);
                SpaceUserListFragment spaceUserListFragment2 = this.fragment;
                ShareCloudTools.logDebugWithError(null, spaceUserListFragment2.logTag, "initView mBtnShareStorage OnClickListener");
                // When ShareCloudTools.isShareActive returns true, the view model is asserted
                // non-null and state 10 is posted. Otherwise state 11 is posted, but only if a
                // view model exists.
                if (ShareCloudTools.isShareActive(spaceUserListFragment2.viewModel)) {
                    SpaceUserListViewModel spaceUserListViewModel2 = spaceUserListFragment2.viewModel;
                    Preconditions2.checkNotNull(spaceUserListViewModel2);
                    spaceUserListViewModel2.postOperationState((byte) 10);
                } else {
                    SpaceUserListViewModel spaceUserListViewModel3 = spaceUserListFragment2.viewModel;
                    if (spaceUserListViewModel3 != null) {
                        spaceUserListViewModel3.postOperationState((byte) 11);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            case 2:
                NBSActionInstrumentation.onClickEventEnter(view);
                SpaceUserListFragment spaceUserListFragment3 = this.fragment;
                // The canUpgradeSpace result is only logged; the branch goes on regardless and
                // stops only when the view model is null.
                LogUtil2.logBoolean("initView mBtnUpgradeStorage OnClickListener isUpdate：", spaceUserListFragment3.logTag, ShareCloudTools.canUpgradeSpace(spaceUserListFragment3.viewModel));
                if (spaceUserListFragment3.viewModel == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                WeakReference weakReference = new WeakReference(spaceUserListFragment3.getActivity());
                SpaceUserListViewModel spaceUserListViewModel4 = spaceUserListFragment3.viewModel;
                Preconditions2.checkNotNull(spaceUserListViewModel4);
                // A new ManageCloudDataJumper wraps this fragment and is passed along with the
                // view model and a weak reference to the activity.
                BigIntMath.initSpaceUserManager(new ManageCloudDataJumper(spaceUserListFragment3), spaceUserListViewModel4, weakReference);
                NBSActionInstrumentation.onClickEventExit();
                return;
            default:
                NBSActionInstrumentation.onClickEventEnter(view);
                SpaceUserListFragment spaceUserListFragment4 = this.fragment;
                ShareCloudTools.logDebugWithError(null, spaceUserListFragment4.logTag, "initView mFamilyShareTips OnClickListener");
                // setPackage pins the intent to a single package, so only components in that
                // package can handle the URI.
                Uri parse = Uri.parse("hihonorid://com.hihonor.id/familyInviteMember");
                Intent intent = new Intent("android.intent.action.VIEW", parse);
                intent.setPackage("com.hihonor.id");
                ActivityLauncher.launch(spaceUserListFragment4.hostActivity, intent);
                // The click is recorded under a fixed page and event name after the launch has
                // been requested.
                PageTracker.trackClick("SpaceShareMainActivity", "add_space_share_click ");
                NBSActionInstrumentation.onClickEventExit();
                return;
        }
    }
}
