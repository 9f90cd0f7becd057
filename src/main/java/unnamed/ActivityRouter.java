package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.bean.UpgradeBean;

/**
 * Opens the plan pages through the registered PrivilegeNavigator (the vip module). With no
 * navigator registered, nothing opens.
 */
public final class ActivityRouter {
    public static final ActivityRouter INSTANCE = new ActivityRouter();
    public static final ActivityRouter instance = INSTANCE;
    public static final PrivilegeNavigator navigator = (PrivilegeNavigator) AppRouter.getService(PrivilegeNavigator.class);

    /** The member center: plans and cloud storage upgrade. */
    public static void openVipPage(Context context, Bundle bundle, boolean clearTop) {
        if (navigator != null) {
            navigator.jumpToUpgradeCloudStorageActivity(context, bundle, clearTop);
        }
    }

    public static void openVipPageForChannel(Context context, Bundle bundle, boolean clearTop) {
        openVipPage(context, bundle, clearTop);
    }

    public static void startMemberCenter(Context context, Bundle bundle, boolean clearTop) {
        openVipPage(context, bundle, clearTop);
    }

    public static void openAccountPage(Context context, Bundle bundle, boolean clearTop) {
        openVipPage(context, bundle, clearTop);
    }

    public static void navigate(Context context, Bundle bundle, boolean clearTop) {
        openVipPage(context, bundle, clearTop);
    }

    public static void routerToCloudSpaceHome(Context context, Bundle bundle, boolean clearTop) {
        openVipPage(context, bundle, clearTop);
    }

    /** The guide to the plans, for a user with none. */
    public static void startUpgradePage(Context context, Bundle bundle) {
        if (navigator != null) {
            navigator.jumpToGuideUpgradeActivity(context, bundle);
        }
    }

    /** The upgrade offer for the given plan info. */
    public static void startUpgrade(FragmentActivity activity, UpgradeBean upgradeBean, Bundle bundle) {
        if (navigator != null) {
            navigator.showUpgradeVipDialog(activity, upgradeBean, bundle);
        }
    }

    public static void startPage(FragmentActivity activity, UpgradeBean upgradeBean, Bundle bundle) {
        startUpgrade(activity, upgradeBean, bundle);
    }

    public static void navigate(FragmentActivity activity, UpgradeBean upgradeBean, Bundle bundle) {
        startUpgrade(activity, upgradeBean, bundle);
    }

    public static void openUpgradePage(Context context, UpgradeBean upgradeBean, Bundle bundle) {
        startUpgrade((FragmentActivity) context, upgradeBean, bundle);
    }

    public final void openUpgrade(Context context, UpgradeBean upgradeBean) {
        startUpgrade((FragmentActivity) context, upgradeBean, null);
    }

    /** Rewards and coupons. */
    public static void openCouponPage(Context context, Bundle bundle) {
        if (navigator != null) {
            navigator.jumpToNewRewardActivity(context, bundle);
        }
    }

    public static void openCouponCenter(Context context) {
        if (navigator != null) {
            navigator.jumpToCouponCenterActivity(context);
        }
    }

    public static void openRenewalManagement(Context context) {
        if (navigator != null) {
            navigator.jumpToPaymentManagerActivity(context);
        }
    }

    /** Family space sharing. */
    public static void openSpaceShare(Context context, boolean fromFamilyApp) {
        if (navigator != null) {
            navigator.jumpToSpaceShareMainActivity(context, fromFamilyApp);
        }
    }

    public static void launchPage(Context context, boolean fromFamilyApp) {
        openSpaceShare(context, fromFamilyApp);
    }
}
