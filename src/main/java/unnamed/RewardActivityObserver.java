/*
 * Observer callback for the reward screen, chosen by the type given at construction; each type
 * casts its argument to the value it watches. Failure paths follow one pattern: log, show a toast,
 * report an event with the activity's couponCommonMap, stamp pageSource and prePage into the
 * intent extras, and jump to the cloud storage upgrade page, usually also finishing. Success paths
 * hand control back to the activity through requestCoupon, fetchDefaultUpgradeData,
 * showAutoRenewDialog or handleActivityResult. Every reporting branch needs couponCommonMap to be
 * set, or throwUninitialized raises. Each case that completes returns kotlin.Unit.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.membership.UIMembershipBean;
import com.hihonor.hncloud.vippay.data.bean.purchase.ActivityResult;
import com.hihonor.hncloud.vippay.data.bean.purchase.Coupon;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.vm.UpgradeViewModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class RewardActivityObserver implements UnaryFunction {
   public final int type;
   public final NewRewardActivity activity;

   public RewardActivityObserver(NewRewardActivity activity, int type) {
      this.type = type;
      this.activity = activity;
   }

   // Handles the observed value: 0 coupon, 1 login code, 2 purchase, 3 member info, otherwise activity result.
   @Override
   public final Object invoke(Object arg0) {
      int type = this.type;
      Integer validPlanId = null;
      Bundle bundle = null;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      NewRewardActivity activity = this.activity;
      switch (type) {
         case 0: {
            Coupon coupon = (Coupon) arg0;
            ShareCloudTools.logInfo("NewRewardActivity", "mCouponLiveData onChanged coupon = " + coupon);
            // A None coupon is a failure. The generic toast shows only when its reason is empty,
            // and the reason and code go into the extras that are passed to the upgrade page.
            if (coupon instanceof Coupon.None) {
               Coupon.None none = (Coupon.None) coupon;
               if (none.getReason().length() == 0) {
                  ToastUtils2.showToast(activity.getString(R.string.get_coupon_failed));
               }
               Bundle extras = activity.getIntent().getExtras();
               if (extras != null) {
                  extras.putString("key_new_result_result", none.getReason());
                  extras.putString("key_new_result_code", String.valueOf(none.getCode()));
                  extras.putString("pageSource", "NewRewardActivity_CouponNone");
                  extras.putString("prePage", "NewRewardActivity");
               }
               // The extras may be null when the intent has none; they are passed as they are.
               NavigationActions.jumpToUpgradeCloudStorage(activity, extras, true);
               ActivityResultLauncher launcher = activity.activityLauncher;
               if (launcher != null) {
                  launcher.unregister();
               }
               activity.finish();
               // The same code string is passed twice, as both code arguments of
               // reportCouponResult, and the report runs after finish(), which only schedules
               // teardown, so activity fields are still readable.
               String code = String.valueOf(none.getCode());
               String code1 = String.valueOf(none.getCode());
               String reason = none.getReason();
               LinkedHashMap couponCommonMap = activity.couponCommonMap;
               if (couponCommonMap == null) {
                  Preconditions2.throwUninitialized("mCouponCommonMap");
                  throw null;
               }
               CouponEventReporter.reportCouponResult(code, code1, reason, couponCommonMap);
            } else if (coupon instanceof Coupon.Success) {
               int planId = ((Coupon.Success) coupon).getPlanId();
               Integer boxedPlanId = planId;
               // Plan id 0 counts as no plan. For example, Success with planId 0 shows
               // GET_DATA_FAIL, while planId 5 fetches upgrade data and stores 5 in
               // activity.planId.
               if (planId != 0) {
                  validPlanId = boxedPlanId;
               }
               if (validPlanId != null) {
                  int planIdValue = validPlanId.intValue();
                  activity.upgradeViewModelLazy.getValue().fetchDefaultUpgradeData();
                  // Case 3 uses the stored id to pick the target plan out of the member info.
                  activity.planId = planIdValue;
               } else {
                  activity.getPageStatusView().showStatus(PageStatus.GET_DATA_FAIL);
               }
            } else {
               // Any other coupon value, null included, is treated as a data failure.
               activity.getPageStatusView().showStatus(PageStatus.GET_DATA_FAIL);
            }
            return unit;
         }
         case 1: {
            Integer loginCode = (Integer) arg0;
            // When the network is unavailable, the page shows the bad-network status and reports
            // login result "404", with no navigation.
            if (NetworkUtils.isNetworkAvailable(activity)) {
               // Codes 100 and 101 count as login success: the branch reports "0" and requests the
               // coupon. Any other value reports its code, with null reported as "null", and jumps
               // to the upgrade page without finishing.
               if ((loginCode == null || loginCode.intValue() != 100)
                       && (loginCode == null || loginCode.intValue() != 101)) {
                  LinkedHashMap couponCommonMap = activity.couponCommonMap;
                  if (couponCommonMap == null) {
                     Preconditions2.throwUninitialized("mCouponCommonMap");
                     throw null;
                  }
                  LoginEventReporter.reportLoginResult(String.valueOf(loginCode), couponCommonMap);
                  Bundle extras = activity.getIntent().getExtras();
                  if (extras != null) {
                     extras.putString("pageSource", "NewRewardActivity_LoginFail");
                     extras.putString("prePage", "NewRewardActivity");
                     // bundle stays null when the intent has no extras, so the upgrade page
                     // receives no extras.
                     bundle = extras;
                  }
                  NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true);
               } else {
                  LinkedHashMap couponCommonMap = activity.couponCommonMap;
                  if (couponCommonMap == null) {
                     Preconditions2.throwUninitialized("mCouponCommonMap");
                     throw null;
                  }
                  LoginEventReporter.reportLoginResult("0", couponCommonMap);
                  activity.requestCoupon();
               }
            } else {
               ShareCloudTools.logErrorWithThrowable("NewRewardActivity", "network is unavailable", null);
               activity.getPageStatusView().showStatus(PageStatus.GET_BAD_NETWORK);
               LinkedHashMap couponCommonMap = activity.couponCommonMap;
               if (couponCommonMap == null) {
                  Preconditions2.throwUninitialized("mCouponCommonMap");
                  throw null;
               }
               LoginEventReporter.reportLoginResult("404", couponCommonMap);
            }
            return unit;
         }
         case 2:
            // Purchase results are handled entirely by the companion, with this activity passed
            // in.
            NewRewardActivity.Companion.onPurchaseStateChanged(activity, (PurchaseResult) arg0);
            return unit;
         case 3: {
            UIMembershipBean bean = (UIMembershipBean) arg0;
            ShareCloudTools.logInfo("NewRewardActivity", "memberInfoLiveData");
            // A null bean, or one without a plan module bean, is a failure. The toast depends on
            // whether the network is connected, then the page failure is reported and the activity
            // is replaced by the upgrade page.
            if (bean != null && bean.getUiPlanModuleBean() != null) {
               // User status 1 skips the level comparison and goes straight to the upgrade page.
               if (bean.getUserStatus() == 1) {
                  Bundle extras = activity.getIntent().getExtras();
                  if (extras != null) {
                     extras.putString("pageSource", "NewRewardActivity_PayFail");
                     extras.putString("prePage", "NewRewardActivity");
                     bundle = extras;
                  }
                  NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true);
                  activity.finish();
               } else {
                  UpgradeBean originData = bean.getOriginData();
                  int activeLevel = bean.getActiveLevel();
                  int level;
                  // Level of the plan matching the selected plan id, 0 when none matches.
                  planFound: {
                     planMissing: {
                        // The labelled breaks send a null originData, null plans, or a loop that
                        // ends without a match to level = 0. A match also records the plan's
                        // productId. For example, with planId 5 and plans (id 3, level 1) and (id
                        // 5, level 2), level becomes 2.
                        if (originData != null) {
                           List<Plan> plans = originData.getPlans();
                           if (plans != null) {
                              Iterator<Plan> iterator = plans.iterator();
                              Plan plan;
                              do {
                                 if (!iterator.hasNext()) {
                                    break planMissing;
                                 }
                                 plan = iterator.next();
                              } while (activity.planId != plan.getPlanId());
                              level = plan.getLevel();
                              activity.productId = plan.getProductId();
                              break planFound;
                           }
                        }
                     }
                     level = 0;
                  }
                  LogUtil2.logTwoInts(level, activeLevel, "target product level:", ", user current level:",
                          "NewRewardActivity");
                  // The dialog flag compares the current VIP status, the user's active level and
                  // the target level. vipStatus is assigned inside the log message, so both flags
                  // are set before showAutoRenewDialog reads them.
                  activity.isShowUpgradeDialog = MembershipManager.isVipUpgrade(bean.getCurVipStatus(), activeLevel, level);
                  ShareCloudTools.logInfo("NewRewardActivity",
                          "compareMemberLevel isVip: "
                          + (activity.vipStatus = MembershipManager.isUpgradePayment(bean.getCurVipStatus())));
                  activity.showAutoRenewDialog();
               }
            } else {
               if (!NetworkUtils.isNetworkConnected(activity)) {
                  ShareCloudTools.logWarningWithError(null, "NewRewardActivity", "get member info network error");
                  ToastUtils2.showToastRes(R.string.network_connection_exception);
               } else {
                  ShareCloudTools.logWarningWithError(null, "NewRewardActivity", "get member info empty");
                  ToastUtils2.showToastRes(R.string.toast_order_create_failed);
               }
               LinkedHashMap couponCommonMap = activity.couponCommonMap;
               if (couponCommonMap == null) {
                  Preconditions2.throwUninitialized("mCouponCommonMap");
                  throw null;
               }
               CouponEventReporter.reportPageFailure(couponCommonMap);
               Bundle extras = activity.getIntent().getExtras();
               if (extras != null) {
                  extras.putString("pageSource", "NewRewardActivity_PayFail");
                  extras.putString("prePage", "NewRewardActivity");
                  bundle = extras;
               }
               NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true);
               activity.finish();
            }
            return unit;
         }
         default: {
            ActivityResult result = (ActivityResult) arg0;
            // Result code 0 is success and goes to handleActivityResult. A null result or any
            // other code takes the failure path.
            if (result != null && result.getResultCode() == 0) {
               activity.handleActivityResult(result);
            } else {
               ShareCloudTools.logInfo("NewRewardActivity",
                       "participation in the activity failed with error code "
                       + String.valueOf(result != null ? Integer.valueOf(result.getResultCode()) : null));
               // Offline failures show the network toast and report a page failure, but report no
               // coupon result.
               if (!NetworkUtils.isNetworkConnected(activity)) {
                  ShareCloudTools.logWarningWithError(null, "NewRewardActivity", "network error");
                  ToastUtils2.showToastRes(R.string.network_connection_exception);
                  LinkedHashMap couponCommonMap = activity.couponCommonMap;
                  if (couponCommonMap == null) {
                     Preconditions2.throwUninitialized("mCouponCommonMap");
                     throw null;
                  }
                  CouponEventReporter.reportPageFailure(couponCommonMap);
               } else {
                  ShareCloudTools.logWarningWithError(null, "NewRewardActivity", "get activity data empty");
                  // The failedCodes, exceptionCodes and receivedCodes arrays are checked first, in
                  // that order, then the fixed codes, then limitExceededCodes. A code found in
                  // several arrays gets the first matching toast, and unmatched codes fall back to
                  // activity_get_failed.
                  if (result == null) {
                     ToastUtils2.showToastRes(R.string.activity_exception);
                  } else {
                     int resultCode = result.getResultCode();
                     if (kotlin.collections.ArraysKt.contains(activity.failedCodes, resultCode)) {
                        ToastUtils2.showToastRes(R.string.activity_get_failed);
                     } else if (kotlin.collections.ArraysKt.contains(activity.exceptionCodes, resultCode)) {
                        ToastUtils2.showToastRes(R.string.activity_always_exception);
                     } else if (kotlin.collections.ArraysKt.contains(activity.receivedCodes, resultCode)) {
                        ToastUtils2.showToastRes(R.string.activity_has_received);
                     } else {
                        // Code 23067 goes to handleActivityResult like a success and returns at
                        // once, skipping the report and the navigation.
                        if (resultCode == 23067) {
                           activity.handleActivityResult(result);
                           return unit;
                        }
                        if (resultCode == 23120) {
                           ToastUtils2.showToastRes(R.string.activity_exception);
                        } else if (resultCode == 23104) {
                           ToastUtils2.showToastRes(R.string.activity_has_not_started);
                        } else if (resultCode == 23105) {
                           ToastUtils2.showToastRes(R.string.activity_has_expired);
                        } else if (kotlin.collections.ArraysKt.contains(activity.limitExceededCodes, resultCode)) {
                           ToastUtils2.showToastRes(R.string.activity_exceeded_limit);
                        } else {
                           ToastUtils2.showToastRes(R.string.activity_get_failed);
                        }
                     }
                  }
                  // With a null result, the code is reported as "null" and the message as null.
                  String code = String.valueOf(result != null ? Integer.valueOf(result.getResultCode()) : null);
                  String code1 = String.valueOf(result != null ? Integer.valueOf(result.getResultCode()) : null);
                  String message = result != null ? result.getResultMsg() : null;
                  LinkedHashMap couponCommonMap = activity.couponCommonMap;
                  if (couponCommonMap == null) {
                     Preconditions2.throwUninitialized("mCouponCommonMap");
                     throw null;
                  }
                  CouponEventReporter.reportCouponResult(code, code1, message, couponCommonMap);
               }
               // Every failure path except 23067 ends here, handing over to the upgrade page and
               // finishing.
               Bundle extras = activity.getIntent().getExtras();
               if (extras != null) {
                  extras.putString("pageSource", "NewRewardActivity_CouponSuccess");
                  extras.putString("prePage", "NewRewardActivity");
                  bundle = extras;
               }
               NavigationActions.jumpToUpgradeCloudStorage(activity, bundle, true);
               activity.finish();
            }
            return unit;
         }
      }
   }
}
