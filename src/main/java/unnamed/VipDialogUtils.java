/*
 * Builds and shows the VIP payment dialogs. Most methods fill in the fields of a new DialogHelper,
 * such as the title or a custom title view, the message or a content view, and the button texts
 * with their listener holders. They then call showDialog with one of two theme ids and return the
 * helper, which hideDialog accepts to release it. Clickable agreement names are built as spans
 * before the helper is shown. createTitleView and adjustLayoutHeight are shared view helpers, and
 * several builders return null instead of showing anything when given a null or unusable context.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * VipDialogUtils
 *
 */

public abstract class VipDialogUtils {
    /**
     * show manyTextDialog
     */
    public static DialogHelper showManyTextDialog(FragmentActivity activity, ArrayMap<String, String> contentDialog, DialogConfirmListener dismissListener, CancelListener itemListener,
                                                  boolean isShowVipPayFail) {
        // Inflated with no parent, so the root view has no layout params until the dialog attaches
        // it.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.vip_layout_many_text_dialog, null);
        TextView textFirst = (TextView) contentView.findViewById(R.id.dialog_text_first);
        TextView textSecond = (TextView) contentView.findViewById(R.id.dialog_text_second);
        TextView textThird = (TextView) contentView.findViewById(R.id.dialog_text_third);
        // Only the exact value "center" centers all three lines. A missing key or any other value
        // keeps the layout's own gravity.
        if ("center".equals(contentDialog.get("gravityType"))) {
            textFirst.setGravity(Gravity.CENTER);
            textSecond.setGravity(Gravity.CENTER);
            textThird.setGravity(Gravity.CENTER);
        }
        // text1 and text2 are always shown. A missing key makes get return null, which a TextView
        // shows as empty text.
        textFirst.setText(contentDialog.get("text1"));
        textSecond.setText(contentDialog.get("text2"));
        // Only the third line can be hidden. For example, a map with just text1, text2 and posStr
        // gives two visible lines and a single positive button.
        if (contentDialog.get("text3") == null) {
            textThird.setVisibility(View.GONE);
        } else {
            textThird.setText(contentDialog.get("text3"));
        }
        DialogHelper dialogHelper = new DialogHelper();
        // An empty or missing title leaves the helper's title field untouched.
        if (!TextUtils.isEmpty(contentDialog.get("title"))) {
            dialogHelper.title = contentDialog.get("title");
        }
        dialogHelper.contentView = contentView;
        // Each listener is attached only together with its button label, so a listener passed
        // without the matching posStr key is dropped.
        if (contentDialog.get("posStr") != null) {
            dialogHelper.positiveText = contentDialog.get("posStr");
            dialogHelper.dismissListenerHolder = dismissListener;
        }
        // negStr pairs the negative button with itemListener, independently of posStr.
        if (contentDialog.get("negStr") != null) {
            dialogHelper.negativeText = contentDialog.get("negStr");
            dialogHelper.itemListenerHolder = itemListener;
        }
        // dialog theme resource ids
        if (isShowVipPayFail) {
            // isShowVipPayFail selects the first theme id. Otherwise the second id is used, the
            // same one the upgrade-tips and agreement dialogs use.
            dialogHelper.showDialog(activity, 33947691);
        } else {
            dialogHelper.showDialog(activity, 33948078);
        }
        return dialogHelper;
    }

    /**
     * showSimpleDialog
     */
    public static DialogHelper showSimpleDialog(Context context, String message, String buttonString, DispatchCallback buttonListener) {
        // A null context yields null instead of a helper.
        if (context == null) {
            return null;
        }
        DialogHelper dialogHelper = new DialogHelper();
        // The title is cleared explicitly, giving a message-only dialog with one neutral button
        // that fires buttonListener.
        dialogHelper.title = null;
        dialogHelper.message = message;
        dialogHelper.neutralText = buttonString;
        dialogHelper.buttonListenerHolder = buttonListener;
        dialogHelper.showDialog(context, 33947691);
        return dialogHelper;
    }

    /**
     * showSafeIntroduceDialog
     */
    public static DialogHelper showSafeIntroduceDialog(BaseBlurActivity activity, String title, String message, String positiveString,
                                                       String negativeString, DialogConfirmListener dismissListener,
                                                       CancelListener itemListener) {
        // This localized text is the clickable part inside message. createClickableSpan receives
        // both texts plus a ClickDispatcher built from the activity and 15.
        String bottomTips = activity.getString(R.string.vip_safe_instroduce);
        SpannableString fullString = DriveUtils.createClickableSpan(activity, bottomTips, message,
                new ClickDispatcher(activity, 15));
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.title = title;
        dialogHelper.message = fullString;
        // Set because the message carries a clickable span, as in the other span-bearing dialogs
        // here.
        dialogHelper.linkMovementEnabled = true;
        dialogHelper.positiveText = positiveString;
        dialogHelper.negativeText = negativeString;
        dialogHelper.dismissListenerHolder = dismissListener;
        dialogHelper.itemListenerHolder = itemListener;
        dialogHelper.showDialog(activity, 33947691);
        return dialogHelper;
    }

    /**
     * exit family share dialog.
     */
    public static DialogHelper showExitFamilyShareDialog(FragmentActivity activity, View.OnClickListener clickListener, CancelListener itemListener) {
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.message = activity.getString(R.string.vip_exit_family_share_messgae);
        dialogHelper.negativeText = activity.getString(R.string.vip_btn_cancel);
        dialogHelper.positiveText = activity.getString(R.string.vip_quit_share);
        dialogHelper.itemListenerHolder = itemListener;
        dialogHelper.showDialog(activity, 33947691);
        // The buttons are read only after showDialog. If either is null, the helper is returned
        // without the custom click handler or colors.
        Button quitButton = dialogHelper.getButton(DialogInterface.BUTTON_POSITIVE);
        Button cancelButton = dialogHelper.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (quitButton == null || cancelButton == null) {
            return dialogHelper;
        }
        // setOnClickListener replaces the positive button's click handling with a
        // ButtonClickListener holding both buttons, the helper, the activity and clickListener.
        // clickListener is reached only through this listener.
        quitButton.setOnClickListener(new ButtonClickListener(cancelButton, quitButton, dialogHelper, activity,clickListener, 1));
        // The quit button gets the functional red and the cancel button the alert button color.
        // Both calls need the buttons to exist, hence the earlier null check.
        quitButton.setTextColor(activity.getColor(com.hihonor.hncloud.ui.R.color.magic_functional_red));
        cancelButton.setTextColor(activity.getColor(com.hihonor.hncloud.ui.R.color.magic_dialog_alert_button_text));
        return dialogHelper;
    }

    /**
     * showUpgradeTips
     */
    public static DialogHelper showUpgradeTips(FragmentActivity activity, DialogConfirmListener confirmListener, CancelListener cancelListener) {
        // A null activity returns null before anything is logged or built.
        if (activity == null) {
            return null;
        }
        ShareCloudTools.logInfo("VipDialogUtils", "showUpgradeTips");
        String familyShareProtocol = activity.getString(R.string.vip_safe_instroduce);
        // The protocol name is substituted into the tip template and the result is trimmed, so the
        // clickable span is built over the trimmed text.
        String upgradeString = String.format(activity.getString(R.string.ms_upgrade_tips), familyShareProtocol).trim();
        DialogHelper dialogHelper = new DialogHelper();
        SpannableString fullString = DriveUtils.createClickableSpan(activity, familyShareProtocol, upgradeString,
                new ClickDispatcher3(20, activity, DriveUtils.getPageName(activity)));
        // No negative button is set. cancelListener reaches the dialog only through the close
        // icon's RequestPair, built from the helper, cancelListener and 1.
        dialogHelper.titleView = createTitleView(activity, activity.getString(R.string.ms_upgrade_title), dialogHelper, new RequestPair(dialogHelper, cancelListener, 1));
        dialogHelper.message = fullString;
        dialogHelper.linkMovementEnabled = true;
        // The single positive button uses confirmListener as its listener holder.
        dialogHelper.positiveText = activity.getString(R.string.ms_confirm_upgrade);
        dialogHelper.dismissListenerHolder = confirmListener;
        dialogHelper.showDialog(activity, 33948078);
        return dialogHelper;
    }

    /**
     * createTitleView
     */
    public static View createTitleView(FragmentActivity activity, String title, DialogHelper dialog, RequestPair listener) {
        // Builds a title bar with a close icon. A click on the icon goes to a ClickDispatcher that
        // wraps listener together with 16.
        View titleView = LayoutInflater.from(activity).inflate(R.layout.vip_custom_title_view, null);
        ImageView closeImageView = (ImageView) titleView.findViewById(R.id.icon_close);
        TextView titleTextView = (TextView) titleView.findViewById(R.id.tv_title);
        closeImageView.setImageResource(R.drawable.vip_ic_public_cancel_regular);
        titleTextView.setText(title);
        closeImageView.setOnClickListener(new ClickDispatcher(listener, 16));
        return titleView;
    }

    /**
     * Adjust hardware and network signal layout height
     */
    public static void adjustLayoutHeight(LinearLayoutCompat linearLayout, FragmentActivity activity) {
        // Returns early when any input or the resources are missing, leaving the inflated height
        // as it was.
        if (linearLayout == null || activity == null || activity.getResources() == null) {
            return;
        }
        // The cast assumes the view's current params are LinearLayout.LayoutParams. Any other
        // params type makes it throw.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        int newdefaultHeight = PaymentUtils.dpToPx(activity, 220);
        int orientation = activity.getResources().getConfiguration().orientation;
        // 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape gets 148 dp, while portrait or
        // undefined orientation gets 220 dp, each converted to pixels by PaymentUtils.dpToPx.
        if (orientation == 2) {
            lp.height = PaymentUtils.dpToPx(activity, 148);
        } else {
            lp.height = newdefaultHeight;
        }
        // Setting the params back is what applies the new height to the view.
        linearLayout.setLayoutParams(lp);
    }

    /**
     * showPaySucceedTipDialog
     */
    public static DialogHelper showPaySucceedTipDialog(FragmentActivity activity, int typeIcon, String welcomeStr) {
        if (activity == null) {
            return null;
        }
        ShareCloudTools.logInfo("VipDialogUtils", "showPaySucceedTipDialog");
        View contentView = LayoutInflater.from(activity).inflate(R.layout.vip_layout_pay_success_dialog, null);
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) contentView.findViewById(R.id.ll_icon_hiv);
        // 该工具类处理会员购买成功UI适配的弹窗
        adjustLayoutHeight(linearLayout, activity);
        ImageView typeIconTemp = (ImageView) contentView.findViewById(R.id.icon_hiv);
        typeIconTemp.setImageResource(typeIcon);
        TextView welcomeTvTemp = (TextView) contentView.findViewById(R.id.tv_welcome);
        HwColumnFrameLayout hwColumnFrameLayout = (com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout) contentView.findViewById(R.id.hwLinearLayout);
        // Pads and foldable devices get column type 0, and all other devices get -1.
        if (ScreenLayoutUtils.isPad(activity) || ScreenLayoutUtils.isFoldDevice()) {
            hwColumnFrameLayout.setColumnType(0);
        } else {
            hwColumnFrameLayout.setColumnType(-1);
        }
        welcomeTvTemp.setText(welcomeStr);
        TextView msgTips = (TextView) contentView.findViewById(R.id.msg_tips);
        // The extra tips line is always hidden in this dialog.
        msgTips.setVisibility(View.GONE);
        DialogHelper dialogHelper = new DialogHelper();
        // The only button is a neutral OK, with no listener holder set.
        dialogHelper.neutralText = activity.getString(R.string.vip_success_ok);
        dialogHelper.contentView = contentView;
        dialogHelper.showDialog(activity, 33947691);
        return dialogHelper;
    }

    /**
     * showAgreementConfirmDialog
     */
    public static DialogHelper showAgreementConfirmDialog(FragmentActivity activity, DialogConfirmListener confirmListener, CancelListener cancelListener) {
        ShareCloudTools.logInfo("VipDialogUtils", "showAgreementConfirmDialog");

        // 协议信息文本
        String familyShareProtocol = activity.getString(R.string.vip_user_agreement);
        String renewalProtocol = activity.getString(R.string.vip_renewal_protocol);
        // Both protocol names are substituted into the confirm message, then searched for in it to
        // place the clickable spans.
        String confirmPayMsg = String.format(activity.getString(R.string.vip_confirm_pay_msg),
                familyShareProtocol, renewalProtocol);
        // The account's "site" value is read here and handed to EventCheckTask, together with the
        // page name and both protocol names.
        String currentLocalName = com.hihonor.hncloud.base.common.AccountSpUtil.getString(activity, "site");
        // 可点击部分文本
        List<String> filterMatchList = new ArrayList<>();
        filterMatchList.add(familyShareProtocol);
        filterMatchList.add(renewalProtocol);
        DialogHelper dialogHelper = new DialogHelper();
        // 当前页面
        String pageName = DriveUtils.getPageName(activity);
        // 点击事件
        EventCheckTask eventHelper = new EventCheckTask(
                familyShareProtocol,
                activity,
                currentLocalName,
                pageName,
                renewalProtocol
        );
        // Created before the empty check, so an empty message still yields a spannable, just one
        // without spans.
        SpannableString mSpannableString = new SpannableString(confirmPayMsg);
        // An empty formatted message logs a warning and leaves the text without spans.
        if (TextUtils.isEmpty(confirmPayMsg) || CollectionUtils.isEmpty(filterMatchList)) {
            ShareCloudTools.logWarning(
                    "RichTextUtils",
                    "handlerStringClick parameter is null"
            );
        } else {
            String name;
            for (int i = 0; i < filterMatchList.size(); i++) {
                name = filterMatchList.get(i);
                // Only the first occurrence of each name is spanned. For example, a name of length
                // 5 found at index 10 gets the span 10 to 15. Each name must appear in the
                // message, because indexOf returns -1 otherwise and setSpan rejects a negative
                // start.
                int start = confirmPayMsg.indexOf(name);
                int end = start + name.length();
                RichTextSpan focusableSpan = new RichTextSpan(
                        name,
                        eventHelper,
                        activity,
                        1
                );
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
                mSpannableString.setSpan(focusableSpan, start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // Uses the same close-icon title bar as the upgrade tips, but passes 0 instead of 1 in the
        // RequestPair.
        dialogHelper.titleView = createTitleView(activity, activity.getString(R.string.vip_confirm_pay_title), dialogHelper, new RequestPair(dialogHelper, cancelListener, 0));
        dialogHelper.message = mSpannableString;
        dialogHelper.linkMovementEnabled =true;
        dialogHelper.positiveText = activity.getString(R.string.vip_continue_pay);
        dialogHelper.dismissListenerHolder = confirmListener;
        dialogHelper.showDialog(activity, 33948078);
        return dialogHelper;
    }

    /**
     * show pay success Dialog
     */
    public static VipPaySuccessDialog showPaySuccessDialog(int success,
                                                           boolean isUpgrade,
                                                           String userName,
                                                           String monthlyPurchase,
                                                           String priceDetail, FragmentActivity activity) {
        // Nothing is shown for a null, finishing or destroyed activity, and the method returns
        // null.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            ShareCloudTools.logWarning("VipDialogUtils", "showPaySuccessDialog return null");
            return null;
        }
        // userName and priceDetail are joined with "+" by StringUtils2.join before being formatted
        // into the vip_private string.
        String subTitle = String.format(activity.getString(R.string.vip_private),
                StringUtils2.join(userName, "+", priceDetail));
        String subBarTitle;
        // An upgrade names the user and the monthly purchase in the bar title. A new purchase uses
        // the plain be_honor_vip text.
        if (isUpgrade) {
            subBarTitle = activity.getString(R.string.vip_upgrade_success_dialog,
                    StringUtils2.join(userName, " ", monthlyPurchase));
        } else {
            subBarTitle = activity.getString(R.string.be_honor_vip);
        }
        // Unlike the other builders, this method shows and returns a directly constructed
        // VipPaySuccessDialog rather than a DialogHelper.
        VipPaySuccessDialog successDialog = new VipPaySuccessDialog(activity,
                success,
                subBarTitle,
                subTitle);
        successDialog.show();
        return successDialog;
    }

    /**
     * showLoadMsgDialog
     */
    public static DialogHelper showLoadMsgDialog(Context context, String message) {
        ShareCloudTools.logInfo("VipDialogUtils", "showLoadMsgDialog");
        // Logging happens before the null check, so a null context logs both the info line and the
        // warning.
        if (context == null) {
            ShareCloudTools.logWarning("VipDialogUtils", "showLoadMsgDialog mContext is null");
            return null;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.vip_layout_pay_loading, null);
        TextView loadMsgTv = (TextView) contentView.findViewById(R.id.msg_tv);
        loadMsgTv.setText(message);
        DialogHelper dialogHelper = new DialogHelper();
        // Only a content view is set and no button text, so the dialog shows just the loading
        // message.
        dialogHelper.contentView = contentView;
        dialogHelper.showDialog(context, 33947691);
        return dialogHelper;
    }

    /**
     * showUnableToJoinShareTips
     */
    public static DialogHelper showUnableToJoinShareTips(FragmentActivity activity, String neutralButtonText) {
        if (activity == null) {
            return null;
        }
        // DialogCreator.create receives a log tag and a method name, and supplies the helper in
        // place of a plain constructor.
        DialogHelper dialogHelper = DialogCreator.create("VipDialogUtils",
                "showUnableToJoinShareTips");
        dialogHelper.title="";
        // The parameter named neutralButtonText is used as the message body. The neutral button's
        // own label is membership_awareness, and no listener is attached.
        dialogHelper.message = neutralButtonText;
        dialogHelper.neutralText = activity.getString(R.string.membership_awareness);
        dialogHelper.showDialog(activity, 33947691);
        return dialogHelper;
    }

    /**
     * hide dialog.
     */
    public static boolean hideDialog(DialogHelper dialog) {
        ShareCloudTools.logInfo("VipDialogUtils", "hideDialog  ");
        // Releases the helper and returns true. Null gives false, so the result tells whether
        // release was called.
        if (dialog != null) {
            dialog.release();
            return true;
        }
        return false;
    }

    /**
     * showUnableToJoinShareTipsWithCallback
     */
    public static DialogHelper showUnableToJoinShareTipsWithCallback(Context context, String message, String positiviButtonText, ActionListener listener) {
        if (context == null) {
            return null;
        }
        DialogHelper dialogHelper = DialogCreator.create("VipDialogUtils",
                "showUnableToJoinShareTips");
        // Here the message parameter becomes the title and positiviButtonText becomes the body.
        // listener fires from the neutral button.
        dialogHelper.title=message;
        dialogHelper.message = positiviButtonText;
        dialogHelper.buttonListenerHolder = listener;
        dialogHelper.neutralText = context.getString(R.string.membership_awareness);
        dialogHelper.showDialog(context, 33947691);
        return dialogHelper;
    }

    /**
     * showRedeemExceptionTips
     */
    public static DialogHelper showRedeemExceptionTips(FragmentActivity activity, String title, String context, ActionListener listener) {
        DialogHelper dialogHelper = DialogCreator.create("VipDialogUtils",
                "showRedeemExceptionTips");
        dialogHelper.title = title;
        // The String parameter named context is the message body, not an Android Context.
        dialogHelper.message = context;
        dialogHelper.neutralText = activity.getString(R.string.membership_awareness);
        dialogHelper.buttonListenerHolder = listener;
        dialogHelper.showDialog(activity, 33947691);
        return dialogHelper;
    }
}
