/*
 * Base activity for screens that need the latest agreement consent record before use. In onCreate,
 * a stored country code other than CN starts an agreement query. showChangeDialog can then present
 * a changed user agreement, a changed privacy statement, or both. addTopView inflates the shared
 * network-failure and loading layouts into protected fields that subclasses can show or hide. The
 * dialog from createDialog is kept in mAlertDialog and exposed through the static getAlertDialog.
 * Top-bar back presses go through mBackPressedDelegate, which onCreate creates.
 */
package com.hihonor.hncloud.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.account.R;
import com.hihonor.hncloud.account.R;
import com.hihonor.hncloud.account.R;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.ui.databinding.ActivityTopViewBinding;
import com.hihonor.hncloud.util.AmsUtil;

import java.util.ArrayList;

import unnamed.ActivityLauncher;
import unnamed.ChangeDialogListener;
import unnamed.DialogCancelListener;
import unnamed.DialogHelper;
import unnamed.JsonConverter;
import unnamed.Logger;
import unnamed.TaskDispatcher2;

/**
 * 公共组件类，进入指定页面前，需要先获取ams同意记录
 */
public abstract class AmsActivity<VB extends ViewBinding, VM extends ViewModel> extends BaseBlurActivity<VB, VM> {
    private static final String TAG = "AmsActivity";
    private static final int DATA_SIZE_ONE = 1;
    private static final int DATA_SIZE_TWO = 2;
    /**
     * Dialog from the most recent showChangeDialog call. Each call sets it to null first, then
     * replaces it with the dialog that createDialog returns.
     */
    private DialogHelper mAlertDialog;
    /**
     * 网络异常显示布局
     */
    protected View mNetFailedLayout;
    /**
     * 加载数据显示布局
     */
    protected View mNetTryLayout;
    /**
     * 网络状态
     */
    protected TextView mNetworkStatus;
    /**
     * 设置网络图片
     */
    protected ImageView mSetNetworkImg;
    /**
     * 设置网络提示
     */
    protected TextView mSetNetworkTip;
    /**
     * 返回键处理
     */
    protected BackPressedDelegate mBackPressedDelegate;

    /**
     * Static accessor, so code that holds only the activity reference can reach the current change
     * dialog.
     */
    public static DialogHelper getAlertDialog(AmsActivity amsActivity) {
        return amsActivity.mAlertDialog;
    }

    /**
     * Shows a change dialog for type i: 11 for the agreement only, 12 for privacy only, 10 for
     * both. For types 11 and 12, str is the change text of that one document. For type 10, str is
     * the agreement text and str2 the privacy text. Nothing is shown when the activity is
     * finishing or destroyed.
     */
    public static void showChangeDialog(AmsActivity amsActivity, final int i, String str, String str2) {
        if (amsActivity.isFinishing() || amsActivity.isDestroyed()) {
            Logger.logWarning(TAG, "showChangeDialog, AmsActivity is finishing or destroyed.");
            return;
        }
        View inflate = LayoutInflater.from(amsActivity).inflate(R.layout.dialog_change, null);
        TextView textView = (TextView) inflate.findViewById(R.id.change_content_bottom);
        TextView textView2 = (TextView) inflate.findViewById(R.id.change_content_top);
        TextView textView3 = (TextView) inflate.findViewById(R.id.agreement_change_title);
        TextView textView4 = (TextView) inflate.findViewById(R.id.privacy_change_title);
        TextView textView5 = (TextView) inflate.findViewById(R.id.agreement_change_content);
        TextView textView6 = (TextView) inflate.findViewById(R.id.privacy_change_content);
        // Site resolution tries GRS first. If GRS returns nothing, it uses the stored "site", and
        // if that is empty too, a site derived from the stored countryCode. A non-empty GRS value
        // that differs from the stored site overwrites it, so later readers see the refreshed
        // value.
        String siteFromGrs = GrsUtil.getSiteFromGrs();
        String string = AccountSpUtil.getString(amsActivity.mContext, "site");
        if (TextUtils.isEmpty(siteFromGrs)) {
            siteFromGrs = TextUtils.isEmpty(string) ? AmsUtil.getSite(amsActivity.mContext, AccountSpUtil.getString(amsActivity.mContext, "countryCode")) : string;
        } else if (!siteFromGrs.equals(string)) {
            AccountSpUtil.putString(amsActivity.mContext, "site", siteFromGrs);
            Logger.logInfo(TAG, "refresh site by grs, site: ".concat(siteFromGrs));
        }
        String trim = ActivityLauncher.getUserAgreementTitle(amsActivity.mContext).trim();
        String trim2 = ActivityLauncher.getPrivacyStatementTitle(amsActivity.mContext).trim();
        amsActivity.mAlertDialog = null;
        String format;
        ArrayList<String> arrayList = new ArrayList<>();
        switch (i) {
            case 11:
                Logger.logInfo(TAG, "showAgreementChangeDialog");
                textView2.setText(R.string.agreement_change_top);
                // When no change text is given, the document's title and body are hidden, leaving
                // only the top line and the link sentence.
                if (TextUtils.isEmpty(str)) {
                    textView5.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                } else {
                    textView5.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                }
                textView4.setVisibility(View.GONE);
                textView6.setVisibility(View.GONE);
                textView5.setText(str);
                // The bottom sentence contains the trimmed agreement title, and that same title is
                // the phrase linked for the resolved site.
                format = String.format(amsActivity.getString(R.string.agreement_change_bottom), trim);
                arrayList.add(trim);
                JsonConverter.setAgreementLinkText(amsActivity.mContext, textView, format, arrayList, siteFromGrs, false);
                amsActivity.mAlertDialog = amsActivity.createDialog(inflate, i, amsActivity.getString(R.string.agreement_change));
                break;
            case 12:
                Logger.logInfo(TAG, "showPrivacyChangeDialog");
                textView2.setText(R.string.privacy_change_top);
                if (TextUtils.isEmpty(str)) {
                    textView6.setVisibility(View.GONE);
                    textView4.setVisibility(View.GONE);
                } else {
                    textView6.setVisibility(View.VISIBLE);
                    textView4.setVisibility(View.VISIBLE);
                }
                textView3.setVisibility(View.GONE);
                textView5.setVisibility(View.GONE);
                textView6.setText(str);
                format = String.format(amsActivity.getString(R.string.privacy_change_bottom), trim2);
                arrayList.add(trim2);
                JsonConverter.setAgreementLinkText(amsActivity.mContext, textView, format, arrayList, siteFromGrs, false);
                amsActivity.mAlertDialog = amsActivity.createDialog(inflate, i, amsActivity.getString(R.string.privacy_change));
                break;
            case 10:
                Logger.logInfo(TAG, "showChangeDialog");
                textView2.setText(R.string.change_top);
                if (TextUtils.isEmpty(str)) {
                    textView5.setVisibility(View.GONE);
                    textView3.setVisibility(View.GONE);
                } else {
                    textView5.setVisibility(View.VISIBLE);
                    textView3.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(str2)) {
                    textView6.setVisibility(View.GONE);
                    textView4.setVisibility(View.GONE);
                } else {
                    textView6.setVisibility(View.VISIBLE);
                    textView4.setVisibility(View.VISIBLE);
                }
                textView5.setText(str);
                textView6.setText(str2);
                // Both titles appear in the sentence and both are linked. The link list holds the
                // privacy title first and the agreement title second.
                format = String.format(amsActivity.getString(R.string.change_bottom), trim, trim2);
                arrayList.add(trim2);
                arrayList.add(trim);
                JsonConverter.setAgreementLinkText(amsActivity.mContext, textView, format, arrayList, siteFromGrs, false);
                amsActivity.mAlertDialog = amsActivity.createDialog(inflate, i, amsActivity.getString(R.string.agreement_privacy_change));
                break;
            default:
                break;
        }
        // Set on the instance kept in mAlertDialog, after createDialog has already shown it.
        amsActivity.mAlertDialog.outsideTouchEnabled = false;
    }

    @Override
    public View addTopView() {
        // The network-failure and loading layouts come from one top-view binding. Their roots and
        // the status, image and tip views are stored for subclasses to toggle.
        ActivityTopViewBinding b = ActivityTopViewBinding.inflate(getLayoutInflater());
        View view = b.networkLayout.root;
        this.mNetFailedLayout = view;
        this.mNetTryLayout = b.loadingLayout.root;
        this.mNetworkStatus = b.networkLayout.networkStatus;
        this.mSetNetworkImg = b.networkLayout.networkImg;
        this.mSetNetworkTip = b.networkLayout.networkTip;
        return b.root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement query runs only when the stored country code is not CN. Its result goes to
        // a TaskDispatcher2 bound to this activity.
        if (!AccountSpUtil.getString(this.mContext, "countryCode").equals("CN")) {
            Logger.logInfo(TAG, "onCreate not china site");
            AmsUtil.queryLatestAgreement(new TaskDispatcher2(this, 0));
        }
        // The delegate is created after super.onCreate, so onTopBarBack depends on onCreate having
        // run.
        this.mBackPressedDelegate = new BackPressedDelegate(this);
    }

    @Override
    public void onTopBarBack() {
        Logger.logInfo(TAG, "onTopBarBack");
        this.mBackPressedDelegate.handleOnBackPressed();
    }

    /**
     * Fills a DialogHelper, shows it at once, and returns the shown instance. Type 12 gets an
     * understood button and no cancel button. Every other type gets agree and cancel buttons, with
     * cancel wired to DialogCancelListener with argument 2. The dismiss listener receives the type
     * i.
     */
    public final DialogHelper createDialog(View view, final int i, String str) {
        DialogHelper dialog = new DialogHelper();
        dialog.title = str;
        dialog.contentView = view;
        dialog.positiveText = getString(i == 12 ? R.string.hncloud_understood : R.string.agree_ok);
        dialog.dismissListenerHolder = new ChangeDialogListener(this, i);
        dialog.cancelable = true;
        if (i != 12) {
            dialog.negativeText = getString(R.string.cancel);
            dialog.itemListenerHolder = new DialogCancelListener(this, 2);
        }
        dialog.showDialog(this, 33947691);
        return dialog;
    }
}
