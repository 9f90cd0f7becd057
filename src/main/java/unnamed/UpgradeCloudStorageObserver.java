/*
 * Routes live data updates to an upgrade storage activity, with the type code choosing what each
 * value means: 0 a redeem result, 1 member info, 2 an operation state byte, 3 a banner list, and
 * any other code an alert config. Redeem results drive the loading and result dialogs, a status
 * post on the bus and a redeem report. The state byte drives the share dialog helper, and banners
 * and alerts are shown only when present. Each branch casts the value blindly, so each observer
 * must be registered on the live data its type expects.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.hihonor.hncloud.base.eventbus.LiveDataBus;
import com.hihonor.hncloud.operation.bean.AlertInfo;
import com.hihonor.hncloud.operation.widget.HnCloudBanner;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.dialog.manager.RedeemDialogManager;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeCloudStorageObserver implements Observer {
    // Selects which live data this observer handles
    public final int type;
    /**
     * The activity whose fields and methods every branch uses; it is not null checked.
     */
    public final UpgradeCloudStorageActivity first;

    public UpgradeCloudStorageObserver(UpgradeCloudStorageActivity upgradeCloudStorageActivity, int i) {
        this.type = i;
        this.first = upgradeCloudStorageActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.type;
        UpgradeCloudStorageActivity upgradeCloudStorageActivity = this.first;
        switch (i) {
            case 0: {
                RedeemResult result = (RedeemResult) obj;
                ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "initRedeemVM " + result.toString());
                // Only SUCCESS and FAIL act; any other state is logged above and otherwise
                // ignored.
                switch (result.getState()) {
                    case SUCCESS: {
                        // Success posts to the redeem status bus key, shows the loading dialog and
                        // refetches upgrade data for the target level before the success dialog is
                        // built.
                        LiveDataBus.get().with("redeem_status").postValue("redeem_sucess");
                        upgradeCloudStorageActivity.dialogButtonHandler.showLoadingDialog(true);
                        upgradeCloudStorageActivity.getViewModel().fetchUpgradeData(upgradeCloudStorageActivity.targetLevel);
                        String cardTitle = String.format(upgradeCloudStorageActivity.getString(R.string.member_card_title),
                                result.getData().getLevelName());
                        // The tip gets count 1, the days left, the level name joined to the free
                        // space title with '+', and the card title; e.g. level name Gold with free
                        // space title 50 GB gives "Gold+50 GB".
                        String redeemSuccessTip = MembershipManager.getRedeemSuccessTip(1,
                                result.getData().getLeftDays(),
                                result.getData().getLevelName() + "+" + upgradeCloudStorageActivity.uiData.getFreeSpaceTitle(),
                                cardTitle);
                        // The tip and the redeemed level are written into the activity's shared
                        // dialog params, which showDialog then receives.
                        DialogParams dialogData = upgradeCloudStorageActivity.dialogParams;
                        dialogData.content = redeemSuccessTip;
                        dialogData.redeemLevel = result.getData().getLevel();
                        upgradeCloudStorageActivity.dialogButtonHandler.showDialog(RedeemDialogManager.RedeemDialogType.SUCCESS,
                                upgradeCloudStorageActivity.dialogParams);
                        Coupon coupon = upgradeCloudStorageActivity.couponBean;
                        if (coupon != null) {
                            // The report carries status "1" with an empty code and message on
                            // success, against "2" with the error code and message on failure; it
                            // is skipped when no coupon is set.
                            RedeemReporter.reportRedeem(coupon.getRedeemCode(), "", "", "1");
                        }
                        break;
                    }
                    case FAIL: {
                        upgradeCloudStorageActivity.dialogButtonHandler.showLoadingDialog(true);
                        LiveDataBus.get().with("redeem_status").postValue("redeem_fail");
                        // The code and message come from the result's exception, which a FAIL
                        // result must carry.
                        int code = result.getException().getCode();
                        String message = result.getException().getMessage();
                        Coupon coupon = upgradeCloudStorageActivity.couponBean;
                        if (coupon != null) {
                            RedeemReporter.reportRedeem(coupon.getRedeemCode(), String.valueOf(code), message, "2");
                        }
                        // Each known error code picks its own message, and three of them also set
                        // a title; any other code gets the generic redeem error.
                        switch (code) {
                            case 4000:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_network_err));
                                break;
                            case 23012:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_model_not_supported));
                                break;
                            case 23044:
                                upgradeCloudStorageActivity.showRedeemFailed(
                                        upgradeCloudStorageActivity.getString(R.string.vip_title_redeem_fail),
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_redeem_new_fail));
                                break;
                            case 40004:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_no_redeem_result));
                                break;
                            case 23018:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_redeem_code_err));
                                break;
                            case 23019:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_frequent_redemption));
                                break;
                            case 23020: {
                                // Without a coupon, this code shows no failure dialog at all,
                                // because the message needs the coupon's level name.
                                if (upgradeCloudStorageActivity.couponBean == null) {
                                    break;
                                }
                                String cardTitle = String.format(upgradeCloudStorageActivity.getString(R.string.member_card_title),
                                        upgradeCloudStorageActivity.couponBean.getLevelName());
                                String failFormat = upgradeCloudStorageActivity.getString(R.string.vip_msg_redeem_fail);
                                // The failure format takes the level name and the card title built
                                // from that same name.
                                String failMessage = String.format(failFormat,
                                        upgradeCloudStorageActivity.couponBean.getLevelName(), cardTitle);
                                upgradeCloudStorageActivity.showRedeemFailed(
                                        upgradeCloudStorageActivity.getString(R.string.vip_title_redeem_fail), failMessage);
                                break;
                            }
                            case 23021:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_account_already_redeem));
                                break;
                            default:
                                upgradeCloudStorageActivity.showRedeemFailed("",
                                        upgradeCloudStorageActivity.getString(R.string.vip_msg_redeem_err));
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
                return;
            }
            case 1:
                // Member info handling is done in a static method of the activity.
                UpgradeCloudStorageActivity.observeMemberInfoData(upgradeCloudStorageActivity, (UIMembershipBean) obj);
                return;
            case 2: {
                Byte state = (Byte) obj;
                CloudUpgradeCouponHandler helper = upgradeCloudStorageActivity.shareDialogHelper;
                byte byteValue = state;
                Handler handler = upgradeCloudStorageActivity.uiHandler;
                // Throws NullPointerException when the activity's ui handler is null, before the
                // state is examined.
                Intrinsics.checkNotNullParameter(handler, "handler");
                // State 0 dismisses the dialog, and state 43 stores the handler on the helper and
                // posts a loading message task 500 ms later; other states are ignored.
                if (byteValue == 0) {
                    helper.dismissDialog();
                } else if (byteValue == 43) {
                    helper.handler = handler;
                    handler.postDelayed(new LoadingMessageTask(helper, handler, byteValue), 500L);
                }
                return;
            }
            case 3: {
                List list = (List) obj;
                ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "BannersLiveData onChanged");
                // A null list is logged and dropped; a non-null list is shown only if the banner
                // view exists.
                if (list == null) {
                    ShareCloudTools.logWarning("UpgradeCloudStorageActivity", "BannersLiveData bannerConfigs is null");
                    return;
                }
                HnCloudBanner banner = upgradeCloudStorageActivity.cloudBanner;
                if (banner != null) {
                    banner.showBanners(list);
                }
                return;
            }
            default: {
                AlertInfo alertInfo = (AlertInfo) obj;
                ShareCloudTools.logInfo("UpgradeCloudStorageActivity", "AlertConfigLiveData onChanged");
                // An alert is dropped rather than deferred when it is null or when another dialog
                // is showing.
                if (alertInfo == null) {
                    ShareCloudTools.logWarning("UpgradeCloudStorageActivity", "AlertConfigLiveData alertInfo is null");
                    return;
                } else if (upgradeCloudStorageActivity.isAnyDialogShowing()) {
                    ShareCloudTools.logWarning("UpgradeCloudStorageActivity", "AlertConfigLiveData isDialogShowing:true");
                    return;
                } else {
                    upgradeCloudStorageActivity.showAlertDialog(alertInfo, new OnShowListener(alertInfo, 1));
                    return;
                }
            }
        }
    }
}
