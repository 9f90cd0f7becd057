/*
 * Exercises the plan, payment, coupon and family-share features the way a user reaches them. Most
 * screens are opened through InnerRouterActivity's route link via routed. Pay flows run the IAP
 * SDK against in-process binders registered in Robolectric's bindService table. The family-share
 * service is driven with raw Parcel transactions laid out as AIDL writes them. Assertions wait on
 * the server's request log, which is emptied before each test, or on LiveData and view state
 * reached after await.
 */
package com.hihonor.hncloud.vippay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hm.scan.activity.ScannerActivity;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemResult;
import com.hihonor.hncloud.vippay.data.bean.purchase.RedeemState;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseResult;
import com.hihonor.hncloud.vippay.purchase.bean.PurchaseState;
import com.hihonor.hncloud.vippay.service.SpaceShareService;
import com.hihonor.hncloud.vippay.ui.CouponCenterActivity;
import com.hihonor.hncloud.vippay.ui.PaymentManagerActivity;
import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareMainActivity;
import com.hihonor.iap.core.service.PurchaseService;
import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.aidl.IapInvoke;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.PayActivity;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.AccountSDKManager;
import unnamed.HonorApiClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plans and payment, entered as the program enters them. */
@RunWith(RobolectricTestRunner.class)
public class VipPayJobsTest extends CloudTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void clearRequests() {
        SERVER.requests.clear();
    }

    /** Runs the in-app route link and starts the screen of the given class it opens. */
    private <T extends Activity> T route(String path, Class<T> screen) {
        return routed(path, screen).get();
    }

    /**
     * The router may start other screens before the wanted one, so started intents are popped from
     * the application's queue until one targets screen. A null means the route never opened it,
     * and the assertion names the path. The chosen intent is built and set up, and the controller
     * is returned so a test can drive later lifecycle steps.
     */
    private <T extends Activity> ActivityController<T> routed(String path, Class<T> screen) {
        Intent link = new Intent(app, InnerRouterActivity.class).setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=" + path));
        Robolectric.buildActivity(InnerRouterActivity.class, link).setup();
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next != null && !screen.getName().equals(next.getComponent().getClassName()));
        assertTrue(path + " opens " + screen.getSimpleName(), next != null);
        return Robolectric.buildActivity(screen, next).setup();
    }

    /**
     * Builds whatever activity the intent names, loading its class by name. An unknown class
     * becomes an AssertionError, so the test fails instead of throwing a checked exception.
     */
    private static Activity next(Intent next) {
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view is on the screen the user sees, with its size. */
    private static boolean onScreen(Activity a, int id) {
        // Delegates to the View overload with the found view, which is null when the layout has no
        // view with that id.
        return onScreen(a.findViewById(id));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void buyPlanCreatesOrderAndIapAnswersUnpaid() throws Exception {
        signIn();
        ComponentName iap = new ComponentName(app, PurchaseService.class);
        // Makes bindService for an intent aimed at PurchaseService return that service's own
        // binder. The IAP SDK then talks to a real PurchaseService in this process instead of
        // failing to bind.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(iap), iap, Robolectric.setupService(PurchaseService.class).onBind(null));
        UpgradeCloudStorageActivity vip = route("vipmain", UpgradeCloudStorageActivity.class);
        // The pay controls are usable only once the paid fragment exists and a plan is selected.
        await(() -> vip.paidFragment != null && vip.packagePlanView.getSelectPlan() != null);
        assertTrue(SERVER.requests.contains("GET /user/membership"));
        ShadowLooper.idleMainLooper();
        assertTrue(onScreen(vip, R.id.member_packages_rl) && onScreen(vip, R.id.privacy_checkbox) && onScreen(vip, R.id.pay_btn));
        ((CheckBox) vip.findViewById(R.id.privacy_checkbox)).setChecked(true);
        vip.findViewById(R.id.pay_btn).performClick();
        // Up to three confirmation dialogs may appear in turn. Each round accepts the latest one
        // if it is still showing, then idles the looper so the next step gets posted; a round with
        // no dialog just idles.
        for (int i = 0; i < 3; i++) {
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            if (confirm != null && confirm.isShowing()) {
                confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            ShadowLooper.idleMainLooper();
        }
        // Waits until the order was created and the purchase result has left START, meaning the
        // IAP call has answered.
        await(() -> SERVER.requests.contains("POST /order/bizOrders") && vip.paidFragment.purchaseViewModel.getPurchaseResult().getValue().getState() != PurchaseState.START);
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("POST /order/bizOrders"));
        PurchaseResult result = vip.paidFragment.purchaseViewModel.getPurchaseResult().getValue();
        // With the real PurchaseService and no payment made, the answer is a failure carrying
        // NOT_PAID.
        assertEquals(PurchaseState.FAIL, result.getState());
        assertEquals(PurchaseService.NOT_PAID, result.getException().getCode());
    }

    @Test
    public void couponCenterListsCoupons() throws Exception {
        online();
        // Opening the coupon center is enough to make it fetch the welfare list.
        route("couponCenter", CouponCenterActivity.class);
        await(() -> SERVER.requests.contains("GET /order/v1/promotion/welfares"));
        assertTrue(SERVER.requests.contains("GET /order/v1/promotion/welfares"));
    }

    @Test
    public void spaceCardScannedCodeGoesToServer() throws Exception {
        online();
        // Built directly, with no intent extras, rather than routed.
        SpaceCardActivity card = Robolectric.buildActivity(SpaceCardActivity.class).setup().get();
        card.findViewById(R.id.exchange_scan).performClick();
        // The scan button starts ScannerActivity for a result. Its reply carries the code in
        // SCAN_RESULT, and the screen must take that as the code to redeem.
        Intent scan = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(card).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "ABCD-EFGH"));
        // Redeeming sends the code with PUT /order/coupons. The server rejects it, so the wait
        // ends once the redeem result holds an exception, and that exception's code is then
        // checked.
        card.findViewById(R.id.exchange_btn).performClick();
        await(() -> card.getViewModel().getRedeemResult().getValue().getException() != null);
        assertTrue(SERVER.requests.contains("PUT /order/coupons"));
        assertEquals(40020, card.getViewModel().getRedeemResult().getValue().getException().getCode());
    }

    /** The server answers busy (429) to the first redeem on the screen: the busy toast shows and the screen stays. */
    @Test
    public void spaceCardServerBusyShowsToast() {
        online();
        SpaceCardActivity card = Robolectric.buildActivity(SpaceCardActivity.class).setup().get();
        // Setting the LiveData value on the main thread delivers it to the resumed activity's
        // observers before setValue returns. The toast is therefore already shown at the next
        // line, without idling.
        card.getViewModel().mutableRedeemResult.setValue(new RedeemResult(RedeemState.FAIL, null,
                new com.hihonor.hncloud.vippay.purchase.exception.ApiException(429, "busy", null)));
        assertEquals(card.getString(R.string.hncloud_server_busy_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(!card.isFinishing());
    }

    @Test
    public void renewalManagementShowsPlanAndBills() throws Exception {
        online();
        route("renewalManagement", PaymentManagerActivity.class);
        // Waits on the bills request; the assertion below expects the membership request alongside
        // it.
        await(() -> SERVER.requests.contains("GET /order/bizOrders"));
        assertTrue(SERVER.requests.containsAll(java.util.List.of("GET /user/membership", "GET /order/bizOrders")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void spaceShareRouteLoadsSharedSpace() throws Exception {
        signIn();
        SpaceShareMainActivity share = route("spaceshare", SpaceShareMainActivity.class);
        // Waits for the tips page to be created before its buttons are used.
        await(() -> share.tipsFragment != null && share.tipsFragment.getView() != null);
        assertTrue(SERVER.requests.toString(), SERVER.requests.contains("GET /user/shareSpace"));
        // No shared space yet: the page leaves its loading view for the tips that offer to create one.
        assertTrue(share.findViewById(R.id.btn_create_share).isShown());
        // The later button says what it does.
        assertEquals(app.getString(R.string.vip_family_share_talk_about_later), ((TextView) share.findViewById(R.id.btn_later)).getText().toString());
        share.findViewById(R.id.btn_create_share).performClick();
        // The list fragment plus at least one row in rv_family means creation finished and the
        // member list drew. Idling then settles pending layout before the rows are read.
        await(() -> share.userListFragment != null && share.findViewById(R.id.rv_family) != null
                && ((RecyclerView) share.findViewById(R.id.rv_family)).getChildCount() > 0);
        ShadowLooper.idleMainLooper();
        assertTrue(SERVER.requests.contains("POST /user/shareSpace"));
        // The shared space shows the user's own member row (id and used size) and the usage line.
        View row = ((RecyclerView) share.findViewById(R.id.rv_family)).getChildAt(0);
        TextView name = row.findViewById(R.id.tv_title);
        TextView used = row.findViewById(R.id.tv_desc);
        assertTrue(onScreen(name) && onScreen(used) && onScreen(share.findViewById(R.id.tv_share_sub)));
        assertEquals(AccountSDKManager.INSTANCE.account.getUserId(), name.getText().toString());
        // A member who has stored nothing shows 0 B as used size.
        assertEquals("0 B", used.getText().toString());
    }

    /** The account app's family-invite switch, as its provider answers it. */
    public static class InviteSwitch extends ContentProvider {
        /**
         * Read on every query. It is static and volatile because Robolectric creates the provider
         * instance and may query it off the test thread, while the test sets it directly.
         */
        static volatile int on;
        /**
         * Gate held by query. A count of 0 lets queries answer at once; a fresh latch of 1 makes
         * them wait until the test counts down or 10 seconds pass. After that the query answers
         * anyway, because await's result is ignored.
         */
        static volatile CountDownLatch answer = new CountDownLatch(0);
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            try {
                answer.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Answers one row with the single column showFamilyInviteMember holding on, whatever
            // the uri, projection or selection.
            MatrixCursor c = new MatrixCursor(new String[] {"showFamilyInviteMember"});
            c.addRow(new Object[] {on});
            return c;
        }
        /**
         * Writes are no-ops that return null or 0.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * The user turns the family invite on in the account app and comes back; the shared space's detail loads before
     * the switch is read: the owner sees the add-member entry.
     */
    @Test
    public void spaceSharePageHearsInviteSwitchOn() throws Exception {
        signIn();
        // Static state carries over between tests, so the switch is reset to off, and the
        // add-member entry must then be GONE.
        InviteSwitch.on = 0;
        // Registers the provider under the account app's authority, so the page's switch query
        // reaches InviteSwitch.
        Robolectric.setupContentProvider(InviteSwitch.class, "com.hihonor.id.api.provider");
        ActivityController<SpaceShareMainActivity> page = routed("spaceshare", SpaceShareMainActivity.class);
        SpaceShareMainActivity share = page.get();
        await(() -> share.tipsFragment != null && share.tipsFragment.getView() != null);
        share.findViewById(R.id.btn_create_share).performClick();
        await(() -> share.userListFragment != null && share.findViewById(R.id.rv_family) != null
                && ((RecyclerView) share.findViewById(R.id.rv_family)).getChildCount() > 0);
        View add = share.findViewById(R.id.add_family_share_members_cl);
        assertEquals(View.GONE, add.getVisibility());
        // The current detail object is kept so a reload can be detected by a change of identity.
        Object detail = share.userListFragment.viewModel.spaceShareFlow.getValue();
        InviteSwitch.on = 1;
        // A latch of count 1 makes the next switch query block, so the detail reload can be seen
        // happening before the switch value arrives.
        InviteSwitch.answer = new CountDownLatch(1);
        // Pausing, stopping and restarting the page is how returning from the account app looks to
        // the activity.
        page.pause().stop().restart().start().resume();
        // Passes only if the detail is replaced while the switch query is still blocked, which
        // shows the detail loads first.
        assertTrue(await(() -> share.userListFragment.viewModel.spaceShareFlow.getValue() != detail));
        // Releasing the query lets on = 1 reach the page, which must then show the add-member
        // entry.
        InviteSwitch.answer.countDown();
        assertTrue(await(() -> add.getVisibility() == View.VISIBLE));
    }

    /** Starts a quick pay from the host page; what its callback's onFail hears (a success fails the case). */
    private AtomicReference<ApiException> quickPay(Activity host) {
        AtomicReference<ApiException> failure = new AtomicReference<>();
        // The order request is left empty. onSuccess throws, so any success fails the test, while
        // onFail stores the error for the caller to read after the flow has run.
        Iap.getIapClient(app).launchPayFlow(host, new ProductOrderIntentReq(), new IapClient.QuickPayCallback() {
            @Override
            public void onSuccess(PurchaseResultInfo resultInfo, PurchaseProductInfo productInfo) {
                throw new AssertionError("paid");
            }

            @Override
            public void onFail(ApiException e) {
                failure.set(e);
            }
        });
        // Returned before any answer; the reference stays empty until onFail runs.
        return failure;
    }

    @Test
    public void quickPayWithoutPayAppFails() {
        online();
        // A bare Activity hosts the flow, so its next started intent is the SDK's PayActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ApiException> failure = quickPay(host);
        // Nothing in the package manager handles the pay request, so PayActivity must finish at
        // once and report 80013.
        Activity pay = next(shadowOf(host).getNextStartedActivity());
        assertTrue(pay instanceof PayActivity && pay.isFinishing());
        assertEquals(80013, failure.get().errorCode);
    }

    /** The account app's pay page answers success without the follow-up step: the purchase fails and the page closes. */
    @Test
    public void quickPayFirstStepWithoutFollowUpFails() {
        online();
        // Declares an activity in the account app's package with the IAPPURCHASE_TOKEN_ACTIVITY
        // action so PayActivity's first step resolves to it. The default category is needed
        // because implicit startActivity intents only match filters that include it.
        ComponentName payPage = new ComponentName("com.hihonor.id", "com.hihonor.id.PayPage");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(payPage);
        IntentFilter filter = new IntentFilter("com.hihonor.iap.IAPPURCHASE_TOKEN_ACTIVITY");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(payPage, filter);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<ApiException> failure = quickPay(host);
        Activity pay = next(shadowOf(host).getNextStartedActivity());
        // PayActivity starts that page for a result; its component is checked so the test knows
        // the filter matched.
        Intent first = shadowOf(pay).getNextStartedActivityForResult().intent;
        assertEquals(payPage, first.getComponent());
        // The reply carries an ApiException with code 0 and no follow-up step; the cast picks the
        // Parcelable putExtra overload. PayActivity must then close and report 80012.
        shadowOf(pay).receiveResult(first, Activity.RESULT_OK, new Intent().putExtra("result_api_exception", (Parcelable) new ApiException(0)));
        assertTrue(pay.isFinishing());
        assertEquals(80012, failure.get().errorCode);
    }

    /** A pay service whose process died fails the call instead of leaving it unanswered. */
    @Test
    public void iapCallFailsWhenPayServiceDied() throws Exception {
        online();
        HonorApiClient.instance.managers.clear(); // as in a fresh process (the client outlives a test in this JVM)
        ComponentName iap = new ComponentName(app, PurchaseService.class);
        // Every call on this binder throws DeadObjectException, as a call into a dead process
        // does.
        IBinder dead = new IapInvoke.Stub() {
            @Override
            public void call(Parcelable message, IapCallback callback) throws RemoteException {
                throw new DeadObjectException();
            }
        };
        // Binding to PurchaseService now yields the dead binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(iap), iap, dead);
        AtomicReference<ApiException> failure = new AtomicReference<>();
        // The failure listener fills the reference, and await's result is asserted, so a call left
        // unanswered fails the test instead of hanging.
        Iap.getIapClient(app).checkEnvReady().addOnFailureListener(failure::set);
        assertTrue(await(() -> failure.get() != null));
        assertEquals(80102, failure.get().errorCode);
    }

    @Test
    public void spaceShareServiceSendsStatusToListener() throws Exception {
        online();
        // Creates the service and takes its binder straight from onBind instead of going through
        // bindService.
        IBinder service = Robolectric.buildService(SpaceShareService.class).create().get().onBind(new Intent());
        AtomicReference<Bundle> status = new AtomicReference<>();
        // Acts as the caller's listener. It checks the IFamilyShareDataListener token, reads the
        // int that AIDL writes before a non-null Parcelable, and keeps the Bundle it was sent.
        Binder listener = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.hihonor.id.family.data.IFamilyShareDataListener");
                data.readInt();
                status.set(Bundle.CREATOR.createFromParcel(data));
                reply.writeNoException();
                return true;
            }
        };
        Bundle args = new Bundle();
        // The group id 7 is sent as a string under FAMILY_SHARE_GROUP_ID.
        args.putString("FAMILY_SHARE_GROUP_ID", "7");
        Parcel reply = register(service, listener, args);
        // readException rethrows any exception the service wrote; the next int is the
        // registration's return value, which must be 1.
        reply.readException();
        assertEquals(1, reply.readInt());
        // The status may be sent after transact returns, so the listener's Bundle is awaited.
        await(() -> status.get() != null);
        assertTrue(status.get().containsKey("FAMILY_SHARE_STATE"));
        assertTrue(status.get().getString("FAMILY_SHARE_JUMP_URI").endsWith("routerPath=spaceshare"));
    }

    /** Registers listener as IFamilyShareService call 1 does, with args (the group) when given; returns the reply. */
    private static Parcel register(IBinder service, Binder listener, Bundle args) throws RemoteException {
        // Written as AIDL does: the interface token, the listener binder, then 1 followed by the
        // Bundle, or 0 alone for null. Code 1 is the first AIDL method
        // (IBinder.FIRST_CALL_TRANSACTION), and flags 0 make the call synchronous, so reply is
        // filled when it is returned.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.hihonor.id.family.data.IFamilyShareService");
        data.writeStrongBinder(listener);
        data.writeInt(args == null ? 0 : 1);
        if (args != null) {
            args.writeToParcel(data, 0);
        }
        service.transact(1, data, reply, 0);
        return reply;
    }

    /** A listener whose process died fails once; a listener that registers next still gets the status. */
    @Test
    public void spaceShareServiceSendsStatusAfterDeadListener() throws Exception {
        online();
        IBinder service = Robolectric.buildService(SpaceShareService.class).create().get().onBind(new Intent());
        AtomicBoolean died = new AtomicBoolean();
        AtomicReference<Bundle> status = new AtomicReference<>();
        // Registers a dying listener first and a working one second, both without group args.
        for (boolean dead : new boolean[] {true, false}) {
            Binder listener = new Binder() {
                @Override
                protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                    // The dead listener throws only on its first transaction, tracked through
                    // died. Any later call to it answers normally without reading the data.
                    if (dead && !died.getAndSet(true)) {
                        throw new DeadObjectException();
                    }
                    // Only the live listener parses and keeps the status Bundle.
                    if (!dead) {
                        data.enforceInterface("com.hihonor.id.family.data.IFamilyShareDataListener");
                        data.readInt();
                        status.set(Bundle.CREATOR.createFromParcel(data));
                    }
                    reply.writeNoException();
                    return true;
                }
            };
            register(service, listener, null);
        }
        await(() -> status.get() != null);
        // Both must hold: the dead listener was actually called, and its failure did not stop the
        // status from reaching the next listener.
        assertTrue(died.get());
        assertTrue(status.get() != null && status.get().containsKey("FAMILY_SHARE_STATE"));
    }
}
