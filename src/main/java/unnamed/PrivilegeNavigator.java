/*
 * Declares the membership feature's navigation and dialog operations: upgrading storage, rewards,
 * payment management, coupons, space sharing, privilege details and the related success or upgrade
 * dialogs. The shown code holds no implementation, so what each call opens or sends depends on the
 * class that implements it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.hncloud.base.bean.UpgradeBean;

import java.util.List;

public interface PrivilegeNavigator {
    void jumpToUpgradeCloudStorageActivity(Context context, Bundle bundle, boolean clearTop);

    void jumpToNewRewardActivity(Context context, Bundle bundle);

    void sendSpaceShareNotification(String type, String name, String space, String time);

    void showOpenSuccessDialog(Context context, UpgradeBean upgradeBean);

    void showUpgradeVipDialog(FragmentActivity activity, UpgradeBean upgradeBean, Bundle bundle);

    void jumpToPaymentManagerActivity(Context context);

    void jumpToCouponCenterActivity(Context context);

    void jumpToSpaceShareMainActivity(Context context, boolean fromFamilyApp);

    void jumpToGuideUpgradeActivity(Context context, Bundle bundle);

    void jumpToPrivilegesDetailsActivity(Context context, List list, int level, int currentLevel);
}
