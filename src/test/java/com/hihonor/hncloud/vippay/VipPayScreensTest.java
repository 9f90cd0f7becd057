/*
 * Robolectric tests that open the membership and payment screens the way the app does, and check
 * what those screens request from the test server or show. Each screen is entered either through a
 * deep link handled by InnerRouterActivity or through an ActivityRouter call. After that, opened()
 * follows the intents the app has started into the next screen. SERVER.requests is shared by all
 * tests and is cleared before each one. Assertions on it use contains(), so they pass if the call
 * happened at any point after the last clear. Asynchronous loads are waited for with await()
 * before anything is clicked or checked.
 */
package com.hihonor.hncloud.vippay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.CheckBox;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.vippay.adapter.ExchangeCodeAdapter;
import com.hihonor.hncloud.vippay.data.bean.bill.PayInfo;
import com.hihonor.hncloud.vippay.data.bean.coupon.Coupon;
import com.hihonor.hncloud.vippay.ui.BillDetailActivity;
import com.hihonor.hncloud.vippay.ui.BillListFragment;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.hihonor.hncloud.vippay.ui.CouponFailureActivity;
import com.hihonor.hncloud.vippay.ui.GuideUpgradeActivity;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.PaymentFragment;
import com.hihonor.hncloud.vippay.ui.PaymentManagerActivity;
import com.hihonor.hncloud.vippay.ui.PrivilegesDetailsActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;

import com.hihonor.iap.core.service.PurchaseService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans and payment screens reached from the screens that link them. */
@RunWith(RobolectricTestRunner.class)
public class VipPayScreensTest extends CloudTestBase {
    /**
     * Clearing after online() means the contains() checks in a test only match calls made from
     * that test onward.
     */
    @Before
    public void clearRequests() {
        online();
        SERVER.requests.clear();
    }

    /** Starts the next screen of the given class the app opened. */
    static <T extends Activity> T opened(Class<T> screen) {
        // Pops started intents off the application's queue until one names the wanted class.
        // Intents for other classes are dropped on the way, so a later opened() call for one of
        // those screens would not find it.
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        // The queue returns null once it is empty, so a screen that was never started fails here
        // with a message such as "PaymentDetailActivity opened".
        assertNotNull(screen.getSimpleName() + " opened", next);
        // setup() drives the new activity through create, start and resume with the app's own
        // intent, so the screen reads the same extras it would in the app.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The path is appended to the query unencoded, so any '&' in it adds further query parameters
     * to the deep link.
     */
    static <T extends Activity> T route(String path, Class<T> screen) {
        Robolectric.buildActivity(InnerRouterActivity.class, new Intent(RuntimeEnvironment.getApplication(), InnerRouterActivity.class)
                .setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=" + path))).setup();
        return opened(screen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void rewardLinkClaimsCoupon() throws Exception {
        signIn();
        // With the path "coupon&batchId=C1001", the link carries routerPath=coupon plus a separate
        // parameter batchId=C1001.
        NewRewardActivity reward = route("coupon&batchId=C1001", NewRewardActivity.class);
        // The request check below runs only after the screen has reached dialog type 1, so the
        // claim call has had its chance to be sent.
        await(() -> reward.getDialogType() == 1);
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("POST /order/coupons"));
        assertEquals(1, reward.getDialogType()); // the claimed coupon's plan is offered with the auto-renewal dialog
        // the coupon center's first tab (coupons not used) lists the received coupon with its name
        CouponCenterActivity center = route("couponCenter", CouponCenterActivity.class);
        // The first tab's view is taken once and reused inside the await lambda and the assertion.
        View notUsed = center.fragments.get(0).getView();
        await(() -> shownTexts(notUsed).contains("First month coupon"));
        // The await is repeated as an assertion so that a failure prints the texts that were
        // shown.
        assertTrue(shownTexts(notUsed).toString(), shownTexts(notUsed).contains("First month coupon"));
    }

    @Test
    public void usedCouponsListFromCouponCenter() throws Exception {
        Activity center = route("couponCenter", CouponCenterActivity.class);
        // Waits for the coupon center's own welfares request, then clears it. Without the clear,
        // the next await would already hold before the used-coupons screen made its call.
        await(() -> SERVER.requests.contains("GET /order/v1/promotion/welfares"));
        SERVER.requests.clear();
        center.findViewById(R.id.tv_used).performClick();
        opened(CouponFailureActivity.class);
        await(() -> SERVER.requests.contains("GET /order/v1/promotion/welfares"));
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("GET /order/v1/promotion/welfares"));
    }

    /** A redeem code whose batch has no description shows its code; only the rules are hidden. */
    @Test
    public void redeemCodeWithoutRulesShowsCode() {
        CouponCenterActivity center = route("couponCenter", CouponCenterActivity.class);
        // The adapter is driven by hand, outside any list on screen. The RecyclerView exists only
        // as the parent for inflating the row, with a layout manager set on it.
        ExchangeCodeAdapter adapter = new ExchangeCodeAdapter(center);
        // Only the redeem code is set, and every other field keeps its default value.
        Coupon coupon = new Coupon();
        coupon.setRedeemCode("ABCD-EFGH");
        adapter.setDataItems(java.util.List.of(coupon));
        RecyclerView list = new RecyclerView(center);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(center));
        // The view type is taken from position 0, so the inflated row is the layout the adapter
        // uses for that item.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.card_ma).getVisibility());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layout_expand).getVisibility());
    }

    /** A row that showed a used code and is reused for an unused one gets the enabled button colour back. */
    @Test
    public void reusedRowShowsUnusedCodeEnabled() {
        CouponCenterActivity center = route("couponCenter", CouponCenterActivity.class);
        ExchangeCodeAdapter adapter = new ExchangeCodeAdapter(center);
        Coupon used = new Coupon();
        used.setRedeemState(2);
        Coupon unused = new Coupon();
        unused.setRedeemState(1);
        adapter.setDataItems(java.util.List.of(used, unused));
        RecyclerView list = new RecyclerView(center);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(center));
        // One holder is bound first to the used coupon (state 2) and then to the unused one (state
        // 1), as a recycled row would be. This catches disabled state or colour left over from the
        // first bind.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        android.widget.TextView button = row.itemView.findViewById(R.id.btn_use);
        assertTrue(button.isEnabled());
        // The check is only that the colour differs from the disabled blue, not that it equals a
        // particular enabled colour.
        assertTrue(button.getCurrentTextColor() != center.getColor(R.color.hwbutton_functional_blue_disable));
    }

    @Test
    public void renewalDetailAsksPasswordToCancel() throws Exception {
        PaymentManagerActivity manager = route("renewalManagement", PaymentManagerActivity.class);
        // Index 0 of the screen's fragments is cast to the payment tab, and index 1 is used as the
        // bill list in billOpensDetail.
        PaymentFragment payment = (PaymentFragment) manager.fragments.get(0);
        // The detail screen is expected to carry upgradeBean, so the click waits until the tab has
        // loaded it.
        await(() -> payment.upgradeBean != null);
        payment.infoDetail.performClick();
        PaymentDetailActivity detail = opened(PaymentDetailActivity.class);
        assertNotNull(detail.upgradeBean);
        detail.findViewById(R.id.close_service_btn).performClick();
        // Reads the intent the detail screen started for a result, not the application's queue. It
        // is expected to target the com.hihonor.id package.
        Intent verify = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.hihonor.id", verify.getPackage());
    }

    @Test
    public void billOpensDetail() throws Exception {
        signIn();
        // Creates an order straight through HTTP so the bill list has something to show. The user
        // id header is read from the same account storage the app uses.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(SERVER.baseUrl() + "order/bizOrders").openConnection();
        post.setRequestMethod("POST");
        post.setRequestProperty("x-hn-uid", AccountSpUtil.getString(RuntimeEnvironment.getApplication(), "headerUserId"));
        post.setDoOutput(true);
        post.getOutputStream().write("{\"planId\":101}".getBytes());
        // getResponseCode() is what sends the POST and waits for the answer, so the order exists
        // before the screen is routed.
        assertEquals(200, post.getResponseCode());
        PaymentManagerActivity manager = route("renewalManagement", PaymentManagerActivity.class);
        BillListFragment bills = (BillListFragment) manager.fragments.get(1);
        // Position 1 is the one bound and compared below, so the list needs at least two items.
        await(() -> bills.adapter.getItemCount() > 1);
        // The holder is created against the fragment's own list, then bound to position 1 and
        // clicked as a row would be.
        RecyclerView.ViewHolder item = bills.adapter.createViewHolder(bills.recyclerView, bills.adapter.getItemViewType(1));
        bills.adapter.bindViewHolder(item, 1);
        item.itemView.performClick();
        BillDetailActivity detail = opened(BillDetailActivity.class);
        // The detail screen's product name must equal the title of the bill at position 1, which
        // shows the click passed that bill on.
        assertEquals(((PayInfo) bills.adapter.getItem(1)).getTitle(), detail.productNameView.getText().toString());
    }

    @Test
    public void guideOpensUpgradeScreen() {
        // A bare Activity is enough as the starting context for the router call.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.startUpgradePage(host, new Bundle());
        opened(GuideUpgradeActivity.class).findViewById(R.id.btn_upgrade_now).performClick();
        // Read straight from the queue rather than through opened(), so the upgrade screen must be
        // the very next activity started after the click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpgradeCloudStorageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void upgradeDialogCreatesOrder() throws Exception {
        signIn();
        ComponentName iap = new ComponentName(RuntimeEnvironment.getApplication(), PurchaseService.class);
        // Robolectric connects any bindService call with this intent to the binder of a
        // PurchaseService set up here. This lets the payment flow reach the purchase service
        // inside the test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(iap), iap, Robolectric.setupService(PurchaseService.class).onBind(null));
        UpgradeBean bean = BackupNetRepository.getUpgradeInfo("usage,level,plan");
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // The host is a FragmentActivity, and the upgrade info fetched above is what the dialog
        // screen is started with.
        ActivityRouter.startUpgrade(host, bean, null);
        UpgradeVipDialogActivity dialog = opened(UpgradeVipDialogActivity.class);
        ((CheckBox) dialog.findViewById(R.id.privacy_checkbox)).setChecked(true);
        dialog.findViewById(R.id.pay_btn).performClick();
        // Up to three rounds, each pressing the positive button of the newest dialog if it is
        // still showing and then running the main looper. This lets up to three confirmation
        // dialogs that appear one after another be accepted.
        for (int i = 0; i < 3; i++) {
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            // getLatestAlertDialog() can return a dialog that is already dismissed, and the
            // isShowing check keeps it from being clicked again.
            if (confirm != null && confirm.isShowing()) {
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            ShadowLooper.idleMainLooper();
        }
        await(() -> SERVER.requests.contains("POST /order/bizOrders"));
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("POST /order/bizOrders"));
    }

    @Test
    public void planScreenOpensPrivilegeDetails() throws Exception {
        signIn();
        UpgradeCloudStorageActivity vip = route("vipmain", UpgradeCloudStorageActivity.class);
        // The privileges area is clicked only after the plan screen's data has arrived.
        await(() -> vip.uiData != null);
        vip.privilegesContainer.performClick();
        PrivilegesDetailsActivity details = opened(PrivilegesDetailsActivity.class);
        // The details screen must list at least one privilege in its RecyclerView.
        assertTrue(((RecyclerView) details.findViewById(R.id.member_equity_details_rl)).getAdapter().getItemCount() > 0);
    }
}
