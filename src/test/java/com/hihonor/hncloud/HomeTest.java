package com.hihonor.hncloud;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.hncloud.utils.SyncAppInfoUtil;
import com.hihonor.hncloud.activity.ExtendedBusinessActivity;
import com.hihonor.hncloud.activity.FreezeActivity;
import com.hihonor.hncloud.activity.HnCloudMainActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.id.AccountAppService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CloudUtils;
import unnamed.HiAnalyticsUtil;
import unnamed.LoggingAnalyticsInstance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home and account jobs. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends CloudTestBase {
    /** Agree -> sign-in -> server token, working key, cloud config -> home. */
    @Test
    public void onboardingSignsInAndOpensHome() {
        Intent next = signIn();
        assertTrue(SERVER.requests.containsAll(List.of("POST /user/serverToken", "GET /risk/v1/workingKey", "GET /basic/cfg/common/v2")));
        assertEquals(HnCloudMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The home dashboard loads its cards from the server and shows them below its title bar. */
    @Test
    public void homeLoadsCards() throws Exception {
        HnCloudMainActivity a = Robolectric.buildActivity(HnCloudMainActivity.class, signIn()).setup().get();
        for (int i = 0; i < 50 && !SERVER.requests.contains("GET /user/membership"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(200);
        }
        assertTrue(SERVER.requests.contains("GET /user/membership"));
        RecyclerView cards = a.findViewById(com.hihonor.hncloud.home.R.id.recycler_view);
        assertTrue(await(() -> cards.getChildCount() > 0));
        View first = cards.getChildAt(0);
        int[] at = new int[2];
        first.getLocationInWindow(at);
        assertTrue(first.isShown() && first.getHeight() > 0 && at[1] >= a.getBlurTopContainer().getHeight());
        // the space card shows plan, usage and bar, and no button without a word, on screen or scrolled to (its state views start hidden)
        assertTrue(await(() -> a.findViewById(com.hihonor.hncloud.home.R.id.space_progress_bar) != null));
        View bar = a.findViewById(com.hihonor.hncloud.home.R.id.space_progress_bar);
        View card = (View) bar.getParent();
        assertTrue(onScreen(bar) && shownTexts(card).containsAll(List.of("Basic", "0 B/5 GB")));
        assertFalse(card.getTouchables().stream().anyMatch(v -> v instanceof android.widget.Button && v.isShown() && v.getWidth() > 0
            && ((android.widget.Button) v).getText().length() == 0));
    }

    /** With syncing apps on the device (notepad, calendar): home opens with no exception, its sync card shows their rows by name. */
    @Test
    public void homeSyncCardShowsInstalledApps() throws Exception {
        installSyncApp("com.hihonor.notepad");
        installSyncApp("com.android.calendar");
        HnCloudMainActivity a = Robolectric.buildActivity(HnCloudMainActivity.class, signIn()).setup().get();
        RecyclerView cards = a.findViewById(com.hihonor.hncloud.home.R.id.recycler_view);
        assertTrue(await(() -> {
            for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
                if (cards.getAdapter().getItemViewType(i) == 5) { // the sync card
                    cards.scrollToPosition(i);
                }
            }
            View rows = a.findViewById(com.hihonor.hncloud.home.R.id.rv_sync);
            return rows != null && shownText(rows, SyncAppInfoUtil.getSyncAppName(a, "notepad")) != null
                    && shownText(rows, SyncAppInfoUtil.getSyncAppName(a, "calendar")) != null;
        }));
    }

    /** The account app removes the account; CoreReceiver runs the exit listeners, which clear the ready state. */
    @Test
    public void signOutClearsReadyState() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        AccountAppService.removeAccount(app);
        await(() -> !CloudUtils.isStartupReady(app) && !AccountSpUtil.isAgreed());
        assertFalse(CloudUtils.isStartupReady(app));
        assertFalse(AccountSpUtil.isAgreed());
        // the drive's exit listener clears its data on the IO scope; the test ends once that ran (it outlived the test before)
        ShadowLooper.idleMainLooper();
        kotlinx.coroutines.Job drive = (kotlinx.coroutines.Job) unnamed.CoroutineScopes.scope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        assertTrue(await(() -> !drive.getChildren().iterator().hasNext()));
    }

    /** With the user experience program on, the events raised while signed out go out once home opens after the next sign-in. */
    @Test
    public void signedOutEventsSentAfterNextSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), "user_experience_involved", 1);
        Intent home = signIn();
        List<String> sent = new CopyOnWriteArrayList<>();
        HiAnalyticsUtil.reportListener = new LoggingAnalyticsInstance("test") {
            @Override
            public void onEvent(int slot, String eventId, Map data) {
                sent.add(String.valueOf(data.get("eventName")));
            }
        };
        Robolectric.buildActivity(HnCloudMainActivity.class, home).setup();
        Robolectric.buildActivity(HnCloudMainActivity.class, home).setup();
        assertTrue(await(() -> sent.stream().filter("CountsOpen"::equals).count() == 2));
        AccountAppService.removeAccount(app);
        assertTrue(await(() -> !HiAnalyticsUtil.isUserLoggedIn()));
        sent.clear();
        Robolectric.buildActivity(HnCloudMainActivity.class, signIn()).setup();
        assertTrue(await(() -> sent.containsAll(List.of("VerifyAppConfig", "AccountLogin"))));
    }

    /** The extended-business switch turned off goes to the server and is kept. */
    @Test
    public void extendedBusinessSwitchOff() throws Exception {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        ExtendedBusinessActivity activity = Robolectric.buildActivity(ExtendedBusinessActivity.class).setup().get();
        SERVER.requests.clear();
        activity.getSwitch().setChecked(false);
        await(() -> !AccountSpUtil.getBoolean(app, "expansion_service_switch", true));
        assertTrue(SERVER.requests.contains("POST /user/cfg/device"));
        assertFalse(AccountSpUtil.getBoolean(app, "expansion_service_switch", true));
    }

    /** Route freeze: the user agrees, verifies the password in the account app, and the account is unfrozen. */
    @Test
    public void freezeUnfreezesAccount() throws Exception {
        signIn();
        ShadowAlertDialog.reset();
        FreezeActivity a = Robolectric.buildActivity(FreezeActivity.class).setup().get();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        await(() -> SERVER.requests.contains("POST /user/inactive/unfreeze"));
        assertTrue(SERVER.requests.contains("POST /user/inactive/unfreeze"));
    }

    /** A locale change with no strings for the new language refreshes the language config from the server. */
    @Test
    public void localeChangeRefreshesLanguage() throws Exception {
        signIn();
        SERVER.requests.clear();
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("zh-Hans-CN"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        await(() -> SERVER.requests.contains("GET /basic/cfg/common/v2"));
        assertTrue(SERVER.requests.contains("GET /basic/cfg/common/v2"));
    }

    /** An account now outside China opens home: the latest agreements are asked, and agreeing signs them on the server. */
    @Test
    public void agreementChangeSigned() throws Exception {
        Intent home = signIn();
        Application app = RuntimeEnvironment.getApplication();
        java.util.Locale.setDefault(java.util.Locale.UK);
        Robolectric.buildActivity(HnCloudMainActivity.class, home).setup();
        await(() -> "GB".equals(AccountSpUtil.getString(app, "countryCode")));
        ShadowAlertDialog.reset(); // the sign-in's own dialogs
        Robolectric.buildActivity(HnCloudMainActivity.class, home).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> SERVER.requests.contains("POST /user/agreements"));
        assertTrue(SERVER.requests.containsAll(List.of("GET /user/agreements", "POST /user/agreements")));
        assertEquals(1L, AccountSpUtil.getLong(app, "agreement_version", 0L));
    }
}
