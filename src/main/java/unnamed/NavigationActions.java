/*
 * Static helpers that open screens of the VIP payment feature. Each one logs the jump, builds an
 * Intent for its target, puts its arguments in as extras and hands the intent to ActivityLauncher.
 * Every method returns quietly when the context is null. The agreement helper picks a title string
 * and asks GrsUtil for the site's URL, then goes through the web-view helper.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.CouponFailureActivity;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.Serializable;
import java.util.List;

public abstract class NavigationActions {
    public static void jumpToCouponFailure(Context context, int couponType, int couponStatus) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpToCouponFailureActivity");
        Intent intent = new Intent(context, CouponFailureActivity.class);
        intent.putExtra("card_coupon_type", couponType);
        intent.putExtra("card_coupon_status", couponStatus);
        ActivityLauncher.launch(context, intent);
    }

    public static void jumpToPrivilegesDetails(Context context, List list, int level, int currentLevel) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpPrivilegesDetailsActivity");
        Intent intent = new Intent(context, PrivilegesDetailsActivity.class);
        // The list must be Serializable at runtime, otherwise this cast throws before any activity
        // is launched.
        intent.putExtra("key_privileges_list", (Serializable) list);
        intent.putExtra("key_privileges_level", level);
        intent.putExtra("key_privileges_current_level", currentLevel);
        ActivityLauncher.launch(context, intent);
    }

    public static void jumpToUpgradeCloudStorage(Context context, Bundle bundle, boolean clearTop) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpToUpgradeCloudStorageActivity");
        Intent intent = new Intent(context, UpgradeCloudStorageActivity.class);
        // A null bundle adds no extras; otherwise all of its entries are put into the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (clearTop) {
            // With clearTop, if the target already runs in the task, Android finishes the
            // activities above it instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        ActivityLauncher.launch(context, intent);
    }

    /** Opens the user agreement (GrsUtil.SPAN_ID_AGREEMENT) or the renewal protocol of the site in the web page. */
    public static void jump2UserAgreement(Context context, String site, int spanId, int titleSpanId) {
        if (context == null) {
            return;
        }
        // Only titleSpanId picks the title: equal to SPAN_ID_AGREEMENT gives the user-agreement
        // string, and any other value gives the renewal-protocol string. spanId, together with
        // site, only chooses the URL.
        jumpToWebView(context, context.getString(titleSpanId == GrsUtil.SPAN_ID_AGREEMENT ? R.string.vip_user_agreement
            : R.string.vip_renewal_protocol), GrsUtil.getVipUrl(context, site, spanId));
    }

    public static void jumpToWebView(Context context, String title, String url) {
        if (context == null) {
            return;
        }
        ShareCloudTools.logInfo("BaseActions", "jumpToWebViewActivity");
        Intent intent = new Intent();
        SafeIntent safeIntent = new SafeIntent(intent);
        // The target is named by a class-name string, and setPackage limits resolution to the
        // app's own package.
        safeIntent.setClassName(context, "com.hihonor.hncloud.activity.WebViewActivity");
        safeIntent.putExtra("url", url);
        safeIntent.putExtra("title", title);
        safeIntent.setPackage(context.getPackageName());
        ActivityLauncher.launch(context, safeIntent);
    }
}
