/*
 * Supplies one object for NewRewardActivity, chosen by the index given at construction. It can be
 * a loading dialog helper, one of three activity-scoped view models, a load-page request, a
 * wrapped upgrade view or the content layout. Each invoke builds or looks up its object anew,
 * though ViewModelProvider returns the same view model instance for the same activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.vm.CouponViewModel;
import com.hihonor.hncloud.vippay.vm.PurchaseViewModel;
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel;

public final class RewardPageFactory implements kotlin.jvm.functions.Function0 {

    public final int type;
    public final NewRewardActivity activity;

    public RewardPageFactory(NewRewardActivity activity, int index) {
        this.type = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int index = this.type;
        NewRewardActivity activity = this.activity;
        // Indexes 0 to 5 have their own branches; any other value, negatives included, returns the
        // ll_content layout.
        switch (index) {
            case 0:
                int i0 = NewRewardActivity.NO_VALUE;
                // Inflated without a parent, so the view gets no layout params until something
                // attaches it.
                View loadingView = LayoutInflater.from(activity).inflate(R.layout.vip_layout_pay_loading, null);
                TextView msgTv = loadingView.findViewById(R.id.msg_tv);
                msgTv.setText(activity.getString(R.string.ms_get_charge_result));
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.contentView = loadingView;
                return dialogHelper;
            case 1:
                int i1 = NewRewardActivity.NO_VALUE;
                return new ViewModelProvider(activity).get(CouponViewModel.class);
            case 2:
                int i2 = NewRewardActivity.NO_VALUE;
                return new ViewModelProvider(activity).get(PurchaseViewModel.class);
            case 3:
                int i3 = NewRewardActivity.NO_VALUE;
                return new ViewModelProvider(activity).get(UpgradeViewModel.class);
            case 4:
                int i4 = NewRewardActivity.NO_VALUE;
                // Registers one callback per page status, with GET_DATA_FAIL reloading through
                // ActivityReloadListener, and sets LoadingPageCallback as the default callback
                // class.
                LoadPageBuilder requestManager = new LoadPageBuilder(7);
                requestManager.addListener(new EmptyDataCallback(activity, PageStatus.EMPTY_DATA));
                requestManager.addListener(new BadNetWorkLayout(activity, PageStatus.GET_BAD_NETWORK));
                requestManager.addListener(new LoadingPageCallback(activity, PageStatus.GET_DATA_LOADING, activity.getString(R.string.vip_fetching_coupon)));
                requestManager.addListener(new LoadingPageCallback(activity, PageStatus.CHECK_DATA, activity.getString(R.string.data_loading)));
                requestManager.addListener(new BadServiceLayout(activity, PageStatus.GET_DATA_FAIL, new ActivityReloadListener(activity, 7)));
                requestManager.defaultCallback = LoadingPageCallback.class;
                return requestManager.createRequest();
            case 5:
                // Forces both lazy values, so the upgrade helper and the report are created here
                // on first use.
                return activity.upgradeHelperLazy.getValue().wrapWithLoadLayout(activity.reportLazy.getValue());
            default:
                int i5 = NewRewardActivity.NO_VALUE;
                // findViewById returns null when the activity has no view with this id.
                return (LinearLayout) activity.findViewById(R.id.ll_content);
        }
    }
}
