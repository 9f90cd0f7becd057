/*
 * Routes each value emitted by a Kotlin flow into the main activity, with the action chosen by the
 * type fixed at construction. Type 0 submits a list to the card adapter. Type 1 refetches remote
 * data when the sync-upload string is non-empty. Type 2 shows the real-name dialog for a non-empty
 * result. Any other type enables or disables card 8 from a Boolean. emit does its work right away
 * and returns Unit, so it never suspends.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.account.R;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.home.viewmodel.HomeDialogViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MainActivityFlowCollector implements FlowCollector {
    /**
     * Chooses the branch in emit. It cannot change after construction.
     */
    public final int type;
    public final HnCloudMainActivity activity;

    public MainActivityFlowCollector(HnCloudMainActivity hnCloudMainActivity, int i) {
        this.type = i;
        this.activity = hnCloudMainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int type = this.type;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        HnCloudMainActivity hnCloudMainActivity = this.activity;
        switch (type) {
            case 0:
                List list = (List) obj;
                hnCloudMainActivity.getCardAdapter().submitList(list);
                break;
            case 1:
                String str = (String) obj;
                StringBuilder sb = new StringBuilder();
                sb.append("syncUploadFinish changed:");
                sb.append(str);
                ShareCloudTools.logInfo("HnCloudMainActivity", sb.toString());
                // An empty string is only logged. Only a non-empty value triggers a refetch.
                if (str.length() != 0) {
                    hnCloudMainActivity.getViewModel().fetchRemoteData();
                    break;
                }
                break;
            case 2:
                String str2 = (String) obj;
                // TextUtils.isEmpty treats both null and "" as empty, and in both cases no dialog
                // is shown.
                if (!TextUtils.isEmpty(str2)) {
                    HomeDialogViewModel value = hnCloudMainActivity.getDialogViewModel();
                    Preconditions2.checkNotNullParameter(str2, "realNameResult");
                    // The dialog gets a dismiss callback and an item listener bound to the dialog
                    // view model, plus a show listener that carries the result string.
                    DispatchCallback dispatchCallback = new DispatchCallback(10, value, hnCloudMainActivity);
                    DispatchingListener dispatchingListener = new DispatchingListener(value, 4);
                    DialogShowListener dialogShowListener = new DialogShowListener(1, str2, hnCloudMainActivity);
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.title = hnCloudMainActivity.getString(R.string.home_real_name_dialog_title);
                    dialogHelper.message = hnCloudMainActivity.getString(R.string.home_real_name_dialog_content);
                    dialogHelper.positiveText = hnCloudMainActivity.getString(R.string.backup_continue_button_content);
                    dialogHelper.dismissListenerHolder = dispatchCallback;
                    dialogHelper.itemListenerHolder = dispatchingListener;
                    dialogHelper.negativeText = hnCloudMainActivity.getString(R.string.backup_neg_button_content);
                    dialogHelper.setShowListener(dialogShowListener);
                    // The dialog is shown through the mutex path with the activity and a fixed id.
                    dialogHelper.showWithMutex(hnCloudMainActivity, 33948078);
                    break;
                }
                break;
            default:
                Boolean bool = (Boolean) obj;
                // A null Boolean leaves card 8 as it is. Otherwise the value is passed straight to
                // setCardEnabled.
                if (bool != null) {
                    hnCloudMainActivity.getViewModel().setCardEnabled(8, bool);
                    break;
                }
                break;
        }
        return unit;
    }
}
