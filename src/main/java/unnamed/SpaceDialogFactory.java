/*
 * Builds and shows the dialogs for shared family storage states, chosen by a state byte and backed
 * by SpaceUserListViewModel. States 10 and 11 give the stop or quit tip dialog and 12 the quit
 * dialog with the member list. States 20 to 22 give message-only tips, 23 gives the account
 * invalid dialog, and any other state returns null. Button listeners receive the view model, and
 * pendingDialog holds a dialog across calls until dismissPendingDialog hides and clears it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.utils.SpanStringClickUtil;
import com.hihonor.hncloud.ui.widget.NestedRecyclerView;
import com.hihonor.hncloud.ui.widget.ParentHwScrollView;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.DialogQuitAdapter;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBeanVo;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class SpaceDialogFactory {

    /**
     * createDialog does not assign this, so callers store the returned dialog here if it should be
     * dismissed later.
     */
    public static DialogHelper pendingDialog;

    public static final void dismissPendingDialog() {
        VipDialogUtils.hideDialog(pendingDialog);
        pendingDialog = null;
    }

    public static final DialogHelper createDialog(byte b, FragmentActivity activity, SpaceUserListViewModel viewModel) {
        // Tip dialog shared by state 10, stop sharing, and 11, quit sharing; each string below
        // picks its stop or quit variant by b.
        if (b == 11 || b == 10) {
            ShareCloudTools.logDebugWithError(null, "SpaceUserDialog", "showTipDialog state : " + ((int) b));
            String string2 = b == 10 ? activity.getString(R.string.vip_stop_from_share_cloud_storage_tip) : activity.getString(R.string.vip_quit_from_share_cloud_storage_tip);
            SpaceShareDetailBeanVo spaceShareDetailBeanVo = viewModel.spaceShareFlow.getValue();
            // Walks the shared space value null-safely, so a missing value, space info or usage
            // all leave limit null.
            Usage usage = (spaceShareDetailBeanVo == null || spaceShareDetailBeanVo.getSpaceInfoBean() == null) ? null : spaceShareDetailBeanVo.getSpaceInfoBean().getUsage();
            Long limit = usage == null ? null : usage.getLimit();
            // Without a limit the quota text falls back to the literal "2048"; otherwise the limit
            // is formatted as a space size.
            String formatSpaceSize = limit == null ? "2048" : ByteUtil.formatSpaceSize(activity, limit.longValue());
            String str;
            if (b == 10) {
                str = activity.getString(R.string.vip_stop_from_share_cloud_storage_msg);
            } else {
                String string3 = activity.getString(R.string.vip_quit_from_share_cloud_storage_msg);
                // Only the quit message is a format string, filled with the sharer's name and the
                // quota text.
                str = String.format(string3, ShareCloudTools.getShareByUserName(viewModel), formatSpaceSize);
            }
            String string4 = b == 10 ? activity.getString(R.string.vip_stop_share) : activity.getString(R.string.vip_quit_share);
            String string5 = activity.getString(R.string.vip_btn_cancel);
            DialogHelper dialog = new DialogHelper();
            dialog.title = string2;
            dialog.message = str;
            dialog.negativeText = string5;
            dialog.positiveText = string4;
            dialog.show(activity, 33947691);
            // -1 and -2 follow AlertDialog's positive and negative button ids: the positive is the
            // stop or quit action and the negative is cancel.
            Button button = dialog.getButton(-1);
            Button negativeButton = dialog.getButton(-2);
            // If either button is missing, the dialog is still returned, shown but without the
            // custom listeners and colors.
            if (button == null || negativeButton == null) {
                return dialog;
            }
            button.setOnClickListener(new ShareActionClickListener(button, dialog, activity, negativeButton, b, viewModel));
            // Cancel uses ClickDispatcher kind 10, which posts operation state 0 to the view
            // model.
            negativeButton.setOnClickListener(new ClickDispatcher(viewModel, 10));
            negativeButton.setTextColor(activity.getColor(R.color.magic_dialog_alert_button_text));
            button.setTextColor(activity.getColor(R.color.magic_functional_red));
            return dialog;
        }
        if (b == 12) {
            // Cached members fill the list; it must be non-null because its size is read directly
            // below.
            ArrayList cachedMembers = viewModel.cachedMembers;
            ShareCloudTools.logDebugWithError(null, "SpaceUserDialog", "showQuitDialog : " + cachedMembers);
            ShareCloudTools.logInfo("SpaceUserDialog", "createQuitDialog");
            String string6 = activity.getString(R.string.vip_sharing_tips_for_cloud_storage);
            String string7 = activity.getString(R.string.vip_you_are_using_colon);
            String string8 = activity.getString(R.string.vip_sharing_tips_dialog_content);
            String string9 = activity.getString(R.string.vip_sharing_tips_dialog_refund_rules);
            String string10 = activity.getString(R.string.vip_family_join_us);
            String string11 = activity.getString(R.string.vip_keep_the_current_program);
            View inflate = LayoutInflater.from(activity).inflate(R.layout.vip_delete_data_dialog, null, false);
            ((TextView) inflate.findViewById(R.id.tv_content_title)).setText(string7);
            NestedRecyclerView nestedRecyclerView = (NestedRecyclerView) inflate.findViewById(R.id.rv_order);
            ParentHwScrollView parentHwScrollView = (ParentHwScrollView) inflate.findViewById(R.id.psv_parent);
            // Four or fewer members show in full, while five or more turn show-all off and hand
            // scrolling to the parent scroll view. So 4 members gives showAll true and no nested
            // scrolling, and 5 gives the opposite.
            nestedRecyclerView.setShowAll(cachedMembers.size() < 5);
            if (cachedMembers.size() > 4) {
                parentHwScrollView.setNestedScrollView(nestedRecyclerView);
            }
            // 2 is View.OVER_SCROLL_NEVER, and the layout manager is vertical and not reversed.
            nestedRecyclerView.setOverScrollMode(2);
            nestedRecyclerView.setLayoutManager(new LinearLayoutManager(activity, 1, false));
            nestedRecyclerView.setAdapter(new DialogQuitAdapter(cachedMembers));
            TextView textView = (TextView) inflate.findViewById(R.id.tv_content_tail);
            // The refund rules text is inserted into the content and also passed as the one
            // clickable span, handled by DispatchingListener kind 27.
            String format = String.format(string8, string9);
            ArrayList arrayList = new ArrayList();
            arrayList.add(string9);
            SpanStringClickUtil.handlerStringClick(activity, textView, arrayList, format, new DispatchingListener(activity, 27));
            CheckBox checkBox = (CheckBox) inflate.findViewById(R.id.close_sync);
            DialogHelper dialog = new DialogHelper();
            dialog.title = string6;
            dialog.contentView = inflate;
            dialog.negativeText = string11;
            dialog.negativeListener = new SpaceUserListCallback(viewModel);
            dialog.positiveText = string10;
            dialog.show(activity, 33947691);
            // Unlike the tip dialog, button here is the negative keep-plan action and
            // positiveButton is joining the family.
            Button button = dialog.getButton(-2);
            Button positiveButton = dialog.getButton(-1);
            if (button == null || positiveButton == null) {
                return dialog;
            }
            // The join button's enabled state and the checkbox both start from
            // viewModel.isInitialized, and the checkbox listener gets the join button and the view
            // model.
            positiveButton.setEnabled(viewModel.isInitialized);
            positiveButton.setOnClickListener(new ButtonClickListener(button, positiveButton, checkBox, viewModel, activity, 0));
            checkBox.setChecked(viewModel.isInitialized);
            checkBox.setOnCheckedChangeListener(new SwitchCheckedListener(2, positiveButton, viewModel));
            return dialog;
        } else if (b == 20) {
            String shareByUserName = ShareCloudTools.getShareByUserName(viewModel);
            String string12 = activity.getString(R.string.vip_unjoin_share_space_large_tips, shareByUserName);
            String string13 = activity.getString(R.string.vip_unjoin_share_tips);
            DialogHelper dialog = VipDialogUtils.showRedeemExceptionTips(activity, string13, string12, new SpaceUserListCallback(viewModel));
            // Throws NullPointerException if the helper returned no dialog, so this branch never
            // returns null.
            Intrinsics.checkNotNull(dialog);
            return dialog;
        } else if (b == 21) {
            String string14 = activity.getString(R.string.vip_space_sharing_stopped);
            Intrinsics.checkNotNullExpressionValue(string14, "getString(...)");
            // States 21 and 22 differ only in message: both pass a null first text argument and
            // DispatchCallback kind 15.
            return VipDialogUtils.showRedeemExceptionTips(activity, null, string14, new DispatchCallback(15, viewModel, activity));
        } else if (b != 22) {
            if (b == 23) {
                return CommonUtils.showAccountInvalidDialog(activity);
            }
            return null;
        } else {
            String string15 = activity.getString(R.string.vip_not_in_family_group);
            Intrinsics.checkNotNullExpressionValue(string15, "getString(...)");
            return VipDialogUtils.showRedeemExceptionTips(activity, null, string15, new DispatchCallback(15, viewModel, activity));
        }
    }
}
