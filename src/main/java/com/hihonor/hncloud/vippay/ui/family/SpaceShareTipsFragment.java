/*
 * Fragment that shows the space-share introduction: a tips text with a clickable learn-more span,
 * a scrollable description, and create-share and later buttons. It gets SpaceShareDetailViewModel
 * from the host activity's scope and puts the create button into a waiting state while that model
 * reports loading or refreshing. Results come back through observers on shareLiveData and
 * detailLiveData, and updateShareDetail posts a new detail to the activity's model and flags the
 * activity as having one. onStop cancels any pending login runnable and leaves the waiting state
 * unless the model is still busy.
 */
package com.hihonor.hncloud.vippay.ui.family;

import android.util.Pair;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.adapter.FastClickProxyService;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.ui.base.IBaseFragment;
import com.hihonor.hncloud.vippay.vm.family.SpaceShareDetailViewModel;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.CommonUtils3;
import unnamed.ScreenLayoutUtils;
import unnamed.DialogHelper;
import unnamed.ShareDescScrollBarListener;
import unnamed.LogUtil2;
import unnamed.LoginRunnable;
import unnamed.MainHandler;
import unnamed.ObserverRouter;
import unnamed.ShareCloudTools;
import unnamed.SpaceShareTipsClickListener;
import unnamed.SpaceShareTipsListener;
import unnamed.SpaceShareTipsObserver;

@NBSInstrumented
public class SpaceShareTipsFragment extends IBaseFragment {
    public int unusedCounter;

    public DialogHelper retryCallback;
    public DialogHelper pendingCallback;

    public TextView tipsView;
    public ScrollView shareDescScrollView;
    public HwButton laterButton;
    public HwButton createShareButton;

    public SpaceShareDetailViewModel viewModel;
    /**
     * Cancelled through MainHandler in onStop and whenever setWaitingState ends the waiting state.
     */
    public LoginRunnable loginRunnable;

    @Override
    public final void initView(View view) {
        tipsView = view.findViewById(R.id.tv_space_share_tips);
        shareDescScrollView = view.findViewById(R.id.scroll_share_desc);
        laterButton = view.findViewById(R.id.btn_later);
        createShareButton = view.findViewById(R.id.btn_create_share);

        // A missing scroll view is only logged; the scroll-bar listener is attached only when the
        // view exists.
        if (shareDescScrollView == null) {
            ShareCloudTools.logWarning(logTag, "mScrollShareDesc is null");
        } else {
            shareDescScrollView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ShareDescScrollBarListener(this));
        }
        // The same trimmed string is put into the tips text and passed as the clickable substring,
        // so the two match exactly.
        String moreStr = getString(R.string.vip_learn_more_about).trim();
        String tipsContent = String.format(getString(R.string.vip_family_space_share_tips), moreStr);
        ArrayList<String> strList = new ArrayList<>();
        strList.add(moreStr);
        SpanStringClickUtil.handlerStringClick(
                getContext(), tipsView, strList, tipsContent, new SpaceShareTipsListener(this));
    }

    @Override
    public final void initListeners() {
        // Each click listener is wrapped in a View.OnClickListener proxy made by the same
        // FastClickProxyService.
        FastClickProxyService rebuilder = new FastClickProxyService();
        createShareButton.setOnClickListener(
                rebuilder.create(
                        View.OnClickListener.class,
                        new SpaceShareTipsClickListener(this, 0)));
        laterButton.setOnClickListener(
                rebuilder.create(
                        View.OnClickListener.class,
                        new SpaceShareTipsClickListener(this, 1)));
    }

    @Override
    public final int getLayoutResId() {
        // Chosen by orientation; SpaceShareMainActivity replaces this fragment on a configuration
        // change, so the choice is made again.
        return ScreenLayoutUtils.isLandscape(getContext())
                ? R.layout.vip_fragment_space_share_tips_land
                : R.layout.vip_fragment_space_share_tips;
    }

    @Override
    public final void initViewStyle() {
        createShareButton.setAlpha(1.0f);
    }

    @Override
    public final void initViewModel() {
        // Without an activity no view model is set; resetLoadingState and setWaitingState check
        // for a null viewModel.
        if (getActivity() == null) {
            return;
        }
        // Scoped to the host activity, so every request for this class from that activity returns
        // the same instance.
        viewModel = new ViewModelProvider(getActivity()).get(SpaceShareDetailViewModel.class);
        // Overwritten before observing, so the observer registered below does not replay a value
        // left in this activity-scoped model by an earlier instance.
        viewModel.shareLiveData.setValue(-1);

        ShareCloudTools.logInfo(logTag, "initViewModel: isLoading : " + viewModel.isLoading.get()
                + "isSpaceShareDetailLoading : " + viewModel.isRefreshing.get());
        // Restores the waiting look when a load or refresh started before this view existed.
        if (viewModel.isLoading.get() || viewModel.isRefreshing.get()) {
            setWaitingState(true);
        }
        viewModel.shareLiveData.observe(this, new SpaceShareTipsObserver(this));
        viewModel.detailLiveData.observe(this, new ObserverRouter(this, 9));
        boolean countryNotSupported = ActivityStackManager.INSTANCE.mKeepTopOnly;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // pageSource is chosen by ActivityStackManager's mKeepTopOnly flag.
        params.put("pageSource",
                countryNotSupported ? "com.hihonor.hncloud" : "com.hihonor.id");
        CommonUtils3.trackPageExposureWithParams(
                "SpaceShareTipsFragment", params);
    }

    /**
     * Does nothing unless hosted by SpaceShareMainActivity; postValue allows calls from any
     * thread, and every detailLiveData observer, this fragment's included, receives the pair.
     */
    public final void updateShareDetail(SpaceShareDetailBean detail) {
        if (hostActivity instanceof SpaceShareMainActivity) {
            SpaceShareMainActivity activity = (SpaceShareMainActivity) hostActivity;
            activity.hasShareDetail = true;
            SpaceShareDetailViewModel model = activity.getViewModel();
            ShareCloudTools.logInfo("SpaceShareDetailViewModel", "updateShareDetailLiveData spaceShareDetailBean: " + detail);
            model.detailLiveData.postValue(new Pair<>(detail, 0));
        }
    }

    public final void resetLoadingState() {
        if (viewModel != null) {
            viewModel.isLoading.set(false);
        }
    }

    /**
     * Waiting is shown when the caller forces it or the model is loading or refreshing; for
     * example, setWaitingState(false) with isRefreshing true still shows waiting at alpha 0.3.
     */
    public final void setWaitingState(boolean isCreateClick) {
        boolean isLoading = false;
        if (isCreateClick || viewModel != null && (viewModel.isLoading.get() || viewModel.isRefreshing.get())) {
            isLoading = true;
        }
        ShareCloudTools.logInfo(logTag, "setWaitingEnable: isLoadingStatus = " + isLoading);
        // getString needs an attached context, so the button is updated only while the fragment is
        // added.
        if (!isAdded()) {
            return;
        }
        if (isLoading) {
            createShareButton.setWaitingEnable(true, getString(R.string.vip_open_share_switch));
        } else {
            createShareButton.setWaitingEnable(false, getString(R.string.vip_open_share_switch));
            MainHandler.handler.removeCallbacks(this.loginRunnable);
        }
        if (isLoading) {
            createShareButton.setAlpha(0.3f);
        } else {
            createShareButton.setAlpha(1.0f);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtil2.logStateInfo(new StringBuilder("if has mLoginRunnable : "), this.loginRunnable != null, this.logTag);
        LoginRunnable runnable = this.loginRunnable;
        if (runnable != null) {
            MainHandler.handler.removeCallbacks(runnable);
        }
        // Runs after the runnable is removed; with false, the button leaves waiting only if the
        // model is neither loading nor refreshing.
        setWaitingState(false);
    }
}
