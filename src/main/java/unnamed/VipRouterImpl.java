/*
 * Implements PrivilegeNavigator by building explicit Intents for the storage upgrade, reward,
 * payment, coupon, guide, privileges and space sharing screens, and handing each one to
 * ActivityLauncher.startActivitySafely. Most jump methods return early on a null context and copy
 * caller extras or a prePage marker into the Intent. sendSpaceShareNotification maps the codes
 * 101, 102 and 103 to a title, a body and a target screen, and posts them through a manager cached
 * in NotificationHolder. showUpgradeVipDialog checks the network first, then shows either a family
 * sharing dialog or the upgrade dialog activity.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.hihonor.hncloud.vippay.ui.GuideUpgradeActivity;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.ui.PaymentManagerActivity;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.hncloud.vippay.vm.family.SpaceUserListViewModel;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

// VIP 会员页面路由器
public final class VipRouterImpl implements PrivilegeNavigator
{
    @Override // VipRouter
    public final void jumpToUpgradeCloudStorageActivity(final Context context, final Bundle bundle, final boolean b) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo("VipRouterImpl", "jumpToUpgradeCloudStorageActivity");
        final Intent intent = new Intent(context, (Class)UpgradeCloudStorageActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // b decides whether the launch flags are set at all; when b is false the Intent keeps its
        // default flags.
        if (b) {
            intent.setFlags(603979776);
        }
        // Only an Activity context records itself: prePage gets its simple class name, so a launch
        // from an application context carries no prePage extra.
        if (context instanceof Activity) {
            intent.putExtra("prePage", context.getClass().getSimpleName());
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    /**
     * The caller's extras go to the reward screen unchanged, and nothing else is added.
     */
    @Override // VipRouter
        public final void jumpToNewRewardActivity(final Context context, final Bundle bundle) {
        if (context == null) return;
        LogUtil.logInfo("BaseActions", "jumpToNewRewardActivity");
        final Intent intent = new Intent(context, (Class) NewRewardActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    // 发送空间分享通知
    @Override // VipRouter
    public final void sendSpaceShareNotification(final String s, final String s2, final String s3, final String s4) {
        // s is the event code, s2 fills the 101 body, s3 fills the 102 body and s4 gives the 103
        // date. On API 33 and above, nothing is posted unless the runtime POST_NOTIFICATIONS
        // permission is granted.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(ContextHolder.appContext, "android.permission.POST_NOTIFICATIONS") != 0) {
            LogUtil.logWarning("VipCloudShareNotificationManager", "sendSpaceShareNotification, have no permission");
            return;
        }
        // Only codes 101, 102 and 103 continue; an empty, null or other code returns here, so each
        // later switch sees one of those three.
        if (TextUtils.isEmpty((CharSequence)s) || (!s.equals("101") && !s.equals("102") && !s.equals("103"))) {
            LogUtil.logWarning("VipCloudShareNotificationManager", "sendSpaceShareNotification, not need to show notification");
            return;
        }

        String notificationTitle= "";
        String mediumText;
        // Title and body come from string resources chosen by code: 101 inserts s2 and 102 inserts
        // s3 into their body templates, while 103 inserts a formatted date.
        switch (s) {
                case "101":
            notificationTitle = ContextHolder.appContext.getString(R.string.vip_notification_title1);
                break;
                case "102":
            notificationTitle = ContextHolder.appContext.getString(R.string.vip_notification_title2);
                break;
                case "103":
            notificationTitle = ContextHolder.appContext.getString(R.string.vip_notification_title3);
                break;
            default:
            notificationTitle = "";
        }
        //获取 通知内容
        switch (s) {
                case "101":
            mediumText = ContextHolder.appContext.getString(R.string.vip_notification_content1, new Object[] { s2 });
                break;
                case "102":
            mediumText = ContextHolder.appContext.getString(R.string.vip_notification_content2, new Object[] { s3 });
                break;
                case "103": {
            String date = "";
            final SimpleDateFormat dateFormat = TimeUtil.dateFormat;
            // s4 is expected as yyyy-MM-dd'T'HH:mm:ss followed by a numeric zone offset such as
            // +0800, which the Z letter parses.
            final DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date date2;
            try {
                date2 = dateFormat2.parse(s4);

            } catch (ParseException ex) {
                // A parse failure is logged and leaves date2 null, which selects the raw-string
                // fallback below.
                LogUtil.logE("TimeUtil", "parse fail: " + ex.getMessage());
                date2 = null;
            }
            // A parsed value is rewritten as year/month/day without zero padding, in the device's
            // default time zone, so the day shown can differ from the day written in s4; an
            // unparsable s4 is shown as given.
            if (date2 != null) {
                date = new SimpleDateFormat("yyyy/M/d").format(date2);
            } else {
                date = s4;
            }
            mediumText = ContextHolder.appContext.getString(R.string.vip_notification_content3, new Object[] { date });
                    break;
            }
            default:
            mediumText = "";
        }
        //设置分享空间通知，点击跳转 空间分享页面
        String string;
        // Only code 102 gets an action label, so only that notification shows a button.
        if (s.equals("102")) {
            string = ContextHolder.appContext.getString(R.string.vip_upgrade_cloud_storage);
        } else {
            string = "";
        }
        final Intent component = new Intent();
        // Every target screen gets srcChannel set to notification in its extras.
        final Bundle b = StringUtils2.bundleOf("srcChannel", "notification");
        PendingIntent mainIntent = null;
        switch (s) {
                // 101 and 103 open the space sharing screen and 102 opens the storage upgrade
                // screen; all use request code 0, so with FLAG_UPDATE_CURRENT a later post for the
                // same component updates the extras of the existing pending intent.
                case "101":
                case "103":
            component.setComponent(new ComponentName(ContextHolder.appContext, (Class)SpaceShareMainActivity.class));
            component.putExtras(b);
            //FLAG_IMMUTABLE 表明这个待定意图是不可变的。
            //FLAG_UPDATE_CURRENT 标志意味着，如果已经存在相同的待定意图，则更新其附加数据，但不会更改其他属性。
            mainIntent = PendingIntent.getActivity(ContextHolder.appContext, 0, component, 201326592);
            break;
                case "102":
            component.setComponent(new ComponentName(ContextHolder.appContext, (Class)UpgradeCloudStorageActivity.class));
            component.putExtras(b);
            mainIntent = PendingIntent.getActivity(ContextHolder.appContext, 0, component, 201326592);
            break;
                default:
                    break;
        }
        LogUtil.logInfo("VipNotificationUtil", "sendNotification :" + notificationTitle + " : " + mediumText);
        // The channel id must match the channel created below, or on newer Android the post lands
        // in a channel that does not exist and is not shown; auto-cancel removes the notification
        // once tapped.
        final NotificationCompat.Builder setContentIntent = new NotificationCompat.Builder(ContextHolder.appContext, "com.hihonor.hncloud.default").setAutoCancel(true).setSmallIcon(R.mipmap.ic_hncloud_icon).setPriority(-1).setContentTitle(notificationTitle).setContentText(mediumText).setContentIntent(mainIntent);
        //构造builder并同时将自动取消和显示优先级配置
        setContentIntent.setOnlyAlertOnce(false);
        //设置通知样式,展示更多准备的文本内容
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // BigTextStyle lets the whole body expand beyond the single collapsed line that
        // setContentText shows.
        bigTextStyle.bigText(mediumText);
        setContentIntent.setStyle((NotificationCompat.Style)bigTextStyle);
        // The button reuses mainIntent, so it opens the same storage upgrade screen as tapping the
        // notification.
        if (!TextUtils.isEmpty((CharSequence)string)) {
            setContentIntent.addAction(R.mipmap.ic_hncloud_icon, string, mainIntent);
        }
        // The manager is cached in a static NotificationHolder field, so the channel is created
        // only on the first post while that field is still null.
        if (NotificationHolder.notificationManager == null) {
            NotificationHolder.notificationManager = (NotificationManager) ContextHolder.appContext.getSystemService("notification");
            final NotificationChannel notificationChannel = new NotificationChannel("com.hihonor.hncloud.default", ContextHolder.appContext.getString(R.string.vip_notification_name), 3 /*IMPORTANCE_DEFAULT: 3*/);
            //是否显示角标
            notificationChannel.setShowBadge(true);
            NotificationHolder.notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 2 makes each new share notification replace the one still showing instead
        // of stacking beside it.
        NotificationHolder.notificationManager.notify(2, setContentIntent.build());
    }

    @Override // VipRouter
    public final void showOpenSuccessDialog(final Context context, final UpgradeBean upgradeBean) {
        String freeSpace;
        // Without a bean, the tip falls back to the literal 5G instead of the free space that
        // MembershipManager computes.
        if (upgradeBean != null) {
            freeSpace = MembershipManager.getFreeSpace(upgradeBean);
        } else {
            freeSpace = "5G";
        }
        VipDialogUtils.showSimpleDialog(context, context.getString(R.string.vip_open_success_tip, new Object[] { freeSpace }), context.getString(R.string.membership_awareness), null);
    }

    @Override // VipRouter
    public final void showUpgradeVipDialog(final FragmentActivity fragmentActivity, final UpgradeBean upgradeBean, final Bundle bundle) {
        // Both arguments must be non-null; otherwise only a warning is logged and nothing is
        // shown.
        if (fragmentActivity != null && upgradeBean != null) {
            // 网络处理
            if (!NetworkUtils.isNetworkConnected(ContextHolder.appContext) && NetworkUtils.isNetworkLimited(ContextHolder.appContext)) {
                ToastUtils2.showToast(R.string.backup_network_error_tip);
                return;
            }
            if (!NetworkUtils.isNetworkConnected(ContextHolder.appContext)) {
                ToastUtils2.showToast(R.string.network_not_available);
                return;
            }

            // 判断是否是会员
            if (upgradeBean.getStatus() == 1) {
                LogUtil.logInfo("UpgradeVipDialogManager", "showFamilyShareDialog");
                // The helper is tied to the activity's lifecycle and to its activity-scoped
                // SpaceUserListViewModel, whose two LiveData fields it observes with the activity
                // as owner, so the observers stop with the activity.
                final SpaceUserListDetacher helper = new SpaceUserListDetacher();
                LogUtil.logInfo("FamilyShareHelper", "showFamilyShareDialog");
                helper.lifecycleObserver = new FamilyShareLifecycleObserver(helper, fragmentActivity);
                fragmentActivity.getLifecycle().addObserver(helper.lifecycleObserver);
                helper.listViewModel = new ViewModelProvider(fragmentActivity).get(SpaceUserListViewModel.class);
                // This is reset to -1 before the observer attaches, so the observer's first
                // delivery is -1 and not a message left in the shared view model by earlier use.
                helper.listViewModel.messageLiveData.setValue(-1);
                helper.listObserver = new VipExitObserver(helper, fragmentActivity);
                helper.listViewModel.messageLiveData.observe(fragmentActivity, helper.listObserver);
                helper.memberObserver = new FamilyShareListObserver(0, helper, fragmentActivity);
                helper.listViewModel.operationStateLive.observe(fragmentActivity, helper.memberObserver);
                // Any dialog the helper still holds is closed before the new one is shown.
                helper.cancelPending();
                helper.disposable = VipDialogUtils.showExitFamilyShareDialog(fragmentActivity, new IndexedClickListener(helper, upgradeBean, 1), new SharedHelper(12));
            } else {
                final Intent intent = new Intent((Context) fragmentActivity, (Class) UpgradeVipDialogActivity.class);
                // Bundle操作
                Bundle bundle2;
                // A caller bundle is reused, not copied, so the caller's own Bundle also gains the
                // key_upgrade_dialog_data entry.
                if (bundle == null) {
                    bundle2 = new Bundle();
                } else {
                    bundle2 = bundle;
                }
                bundle2.putSerializable("key_upgrade_dialog_data", upgradeBean);
                intent.putExtras(bundle2);
                intent.setFlags(603979776);
                ActivityLauncher.startActivitySafely(fragmentActivity, intent);
            }
        } else {
            LogUtil.logWarning("UpgradeVipDialogManager", "params is invalid");
        }
    }

    @Override // VipRouter
    public final void jumpToPaymentManagerActivity(final Context context) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo("VipRouterImpl", "jumpToPaymentManagerActivity");
        ActivityLauncher.startActivitySafely(context, new Intent(context, (Class)PaymentManagerActivity.class));
    }

    @Override // VipRouter
    public final void jumpToCouponCenterActivity(final Context context) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo("VipRouterImpl", "jumpToCouponCenterActivity");
        final Intent intent = new Intent(context, (Class)CouponCenterActivity.class);
        // The coupon center is launched with the same 603979776 flags that the upgrade and guide
        // routes use.
        intent.setFlags(603979776);
        ActivityLauncher.startActivitySafely(context, intent);
    }

    @Override // VipRouter
    public final void jumpToSpaceShareMainActivity(final Context context, final boolean b) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo("VipRouterImpl", "jumpToSpaceShareMainActivity");
        final Intent intent = new Intent(context, (Class) SpaceShareMainActivity.class);
        intent.putExtra("EXTRA_KEY_SPACE_FAMILY_APP_IN", b);
        ActivityLauncher.startActivitySafely(context, intent);
        // The analytics page event is recorded on every call that passes the null check, right
        // after the launch request.
        AnalyticsUtil.trackPage("ManageCloudDataActivity", "880713030004", "FamilyUsage_Click");
    }

    @Override // VipRouter
    public final void jumpToGuideUpgradeActivity(final Context context, final Bundle bundle) {
        if (context == null) {
            return;
        }
        LogUtil.logInfo("VipRouterImpl", "GuideUpgradeActivity");
        final Intent intent = new Intent(context, (Class)GuideUpgradeActivity.class);
        intent.setFlags(603979776);
        // Only the prePage string is copied from the bundle and other extras are not forwarded; a
        // missing key puts a null prePage.
        if (bundle != null) {
            intent.putExtra("prePage", bundle.getString("prePage"));
        }
        ActivityLauncher.startActivitySafely(context, intent);
    }

    @Override // VipRouter
    public final void jumpToPrivilegesDetailsActivity(final Context context, final List list, final int n, final int n2) {
        LogUtil.logInfo("VipRouterImpl", "jumpPrivilegesDetailsActivity");
        final Intent intent = new Intent(context, (Class)PrivilegesDetailsActivity.class);
        // The list must be a Serializable implementation such as ArrayList, or this cast throws
        // ClassCastException; n and n2 are passed as the level and the current level.
        intent.putExtra("key_privileges_list", (Serializable)list);
        intent.putExtra("key_privileges_level", n);
        intent.putExtra("key_privileges_current_level", n2);
        ActivityLauncher.startActivitySafely(context, intent);
    }
}
