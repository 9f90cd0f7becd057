package unnamed;

import android.content.Context;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.vippay.vm.AbstractMembershipViewModel;

/** Account info loaded (code 100): the stored head and name are posted to the plan screen's account live data. */
public final class AccountInfoCallback extends TrimMemoryHandler {
    public final AbstractMembershipViewModel viewModel;
    public final Context context;
    public final int kind;

    public AccountInfoCallback(AbstractMembershipViewModel viewModel, Context context, int kind) {
        this.viewModel = viewModel;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onAdded(int code) {
        if (code == 100) {
            viewModel.accountInfoLiveData.postValue(new AccountInfo(AccountSpUtil.getString(context, "user_header"), AccountSpUtil.getString(context, "user_name")));
        }
    }
}
