/*
 * Routes view clicks to per-screen behavior. Each instance pairs a target object with an integer
 * kind, and onClick casts the target to the type that kind expects before acting on it. Most cases
 * bracket their work with instrumentation enter and exit calls; kinds 0, 2, 3, 12 and 18 and the
 * default do not. A kind that does not match its target fails with ClassCastException when the
 * click happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.hihonor.android.hncloud.ui.SyncRecordStateHolder;
import com.hihonor.hncloud.activity.WebViewActivity;
import com.hihonor.android.support.ui.YoYoActivity;
import com.hihonor.hm.h5.container.TitleView;
import com.hihonor.hm.h5.container.WebActivity;
import com.hihonor.hm.scan.activity.ScannerActivity;
import com.hihonor.hncloud.BaseActivity;
import com.hihonor.hncloud.activity.PrivacyActivity;
import com.hihonor.hncloud.backup.ui.RestoreProgressActivity;
import com.hihonor.hncloud.backup.widget.NetWorkExceptionView;
import com.hihonor.hncloud.backup.widget.SpaceExceptionView;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.ui.RecycleSearchActivity;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.PaymentFragment;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;
import com.hihonor.hncloud.vippay.widget.PayBottomView;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; the kind selects which target and action handle the click.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values outside 0 to 18 fall to the default, which treats the
     * target as a PopupWindow.
     */
    public final int kind;
    /**
     * Object acted on; its runtime type must match what the chosen kind casts it to.
     */
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Invokes the date picker's private header toggle handler by reflection with the
                // clicked view; a checked IOException from the helper is rethrown unchecked.
                try { SwitchingCallback.callPrivate(MaterialDatePicker.class, "lambda$initHeaderToggle$0", obj, new Class<?>[]{View.class}, view); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
                return;
            case 1: {
                NetWorkExceptionView exceptionView = (NetWorkExceptionView) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                IntStateListener listener = exceptionView.networkSettingListener;
                // The listener is optional, so a view without one ignores the click apart from
                // instrumentation.
                if (listener != null) {
                    listener.onState(exceptionView.errorType);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 2:
                ((PayBottomView) obj).findViewById(com.hihonor.hncloud.vippay.R.id.pay_btn).performClick();
                return;
            case 3:
                PaymentDetailActivity.onProtocolClick((PaymentDetailActivity) obj, view);
                return;
            case 4: {
                PaymentFragment fragment = (PaymentFragment) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                FragmentActivity activity = fragment.hostActivity;
                // With no host activity it only logs. Otherwise it opens the payment detail screen
                // and passes the current upgrade bean, which may be null, under the "PAYMENT"
                // extra.
                if (activity == null) {
                    ShareCloudTools.logInfo("PaymentFragment", "activity is destroy");
                } else {
                    UpgradeBean upgradeBean = fragment.upgradeBean;
                    ShareCloudTools.logInfo("BaseActions", "jumpToPaymentDetailActivity");
                    Intent intent = new Intent(activity, PaymentDetailActivity.class);
                    intent.putExtra("PAYMENT", upgradeBean);
                    ActivityUtils.startActivity(activity, intent);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 5: {
                BaseActivity activity = (PrivacyActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Delegates closing to the activity's own onFinish rather than calling finish
                // here.
                activity.onFinish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 6: {
                Activity activity = (RecycleSearchActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Kinds 6 and 8 both just finish their activity, with no other work in this class.
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 7: {
                RestoreProgressActivity activity = (RestoreProgressActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Exit is routed through the activity's own request handler rather than a direct
                // finish.
                activity.handleExitRequest();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 8: {
                Activity activity = (ScannerActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 9: {
                SpaceExceptionView exceptionView = (SpaceExceptionView) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                IntResultListener listener = exceptionView.clickIntentListener;
                if (listener != null) {
                    // Reports the view's current status type to the optional listener; without a
                    // listener nothing happens.
                    listener.onResult(exceptionView.statusType);
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 10: {
                SpaceUserListViewModel viewModel = (SpaceUserListViewModel) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Posts operation state 0; SpaceDialogFactory wires this kind to the cancel button
                // of its stop and quit tip dialogs.
                viewModel.postOperationState((byte) 0);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 11: {
                SyncMainActivity activity = (SyncMainActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                PageTracker.track("SyncMainActivity", "manage_space", null);
                // Records the manage space page event first, then starts the upgrade flow with a
                // null second argument.
                new RouterServiceImpl().handleUpgrade(activity, null);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 12:
                ((SyncRecordStateHolder) obj).itemView.findViewById(com.hihonor.hncloud.sync.R.id.layout_load_fail_state).performClick();
                return;
            case 13: {
                View titleView = (TitleView) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Only finishes when the title view's context is itself an Activity; any other
                // context leaves the screen open.
                if (titleView.getContext() instanceof Activity) {
                    ((Activity) titleView.getContext()).finish();
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 14: {
                UpgradeVipDialogActivity activity = (UpgradeVipDialogActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                activity.trackCloseEvent("click_close");
                HwBottomSheet bottomSheet = activity.bottomSheet;
                // The property must be set before this click. If it is still null, this throws
                // UninitializedPropertyAccessException naming mBottomSheet, and the throw null
                // below is never reached.
                if (bottomSheet == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBottomSheet");
                    throw null;
                }
                bottomSheet.collapseByForce();
                activity.finish();
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 15: {
                BaseBlurActivity activity = (BaseBlurActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Builds the VIP protocol URL from the site value saved in account preferences and
                // the fixed argument 25. It then logs the URL, opens it as a web page with an
                // empty third argument and reports the click.
                String vipUrl = GrsUtil.getVipUrl(activity, AccountSpUtil.getString(activity, "site"), 25);
                LogHelper.logWithPrefix("url= ", vipUrl, "VipDialogUtils");
                ActivityLauncher.openWebPage(activity, vipUrl, "");
                EventReporter.reportClick("UpgradeCloudStorageActivity", "880702070012", "UpgradeProtocol_Click");
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 16: {
                RequestPair pair = (RequestPair) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Whatever the index, the dialog is hidden first and the optional cancel callback
                // runs afterwards.
                switch (pair.index) {
                    case 0: {
                        DialogHelper dialog = pair.primary;
                        CancelListener callback = pair.secondary;
                        VipDialogUtils.hideDialog(dialog);
                        if (callback != null) {
                            callback.onCancel();
                        }
                        break;
                    }
                    default: {
                        DialogHelper dialog = pair.primary;
                        CancelListener callback = pair.secondary;
                        VipDialogUtils.hideDialog(dialog);
                        if (callback != null) {
                            callback.onCancel();
                        }
                        break;
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            case 17: {
                WebActivity activity = (WebActivity) obj;
                NBSActionInstrumentation.onClickEventEnter(view);
                // Acts as a back button: goes back in web history when possible and finishes the
                // activity only when there is no earlier page.
                if (activity.webView.getWebView().canGoBack()) {
                    activity.webView.getWebView().goBack();
                    NBSActionInstrumentation.onClickEventExit();
                } else {
                    activity.finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
                return;
            }
            case 18:
                // Delegates to the activity's static handler, which receives both the activity and
                // the clicked view.
                WebViewActivity.handleViewClick((WebViewActivity) obj, view);
                return;
            default:
                ((android.widget.PopupWindow) obj).dismiss();
                return;
        }
    }
}
