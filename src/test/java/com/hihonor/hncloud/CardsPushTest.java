/*
 * Checks guide-card refreshes, push-token handling, the keep-alive job and the account library's
 * web pages, each started from the entry point Android or the library would call. The card and
 * push tests sign in, and clear the server log when sign-in itself may already have sent the
 * request under test. They then wait with await until that request appears. The account-page tests
 * set GlobalConfig statics and request sign-in through LoginLauncher. They then build the pages
 * directly and feed their web clients redirects and errors, collecting results and failure events
 * through an ActionCallback.
 */
package com.hihonor.hncloud;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.android.hncloud.manager.AliveJobService;
import com.hihonor.android.hncloud.manager.SelfProtectHelper;
import com.hihonor.hm.login.manager.LoginLauncher;
import com.hihonor.hncloud.push.HonorPushMessageReceiverService;
import com.hihonor.honorid.lite.LiteAuthActivity;
import com.hihonor.honorid.lite.activity.ChkUserPwdActivity;
import com.hihonor.honorid.lite.activity.OpenAccountActivity;
import com.hihonor.honorid.lite.activity.RedirectUriReceiverActivity;
import com.hihonor.honorid.lite.activity.SignInActivity;
import com.hihonor.push.sdk.HonorPushDataMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import unnamed.AccountSessionInfo;
import unnamed.ActionCallback;
import unnamed.AnalyticsConfig;
import unnamed.ChangeEvent;
import unnamed.CommonUtils4;
import unnamed.GlobalConfig;
import unnamed.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cards, push, sign-in pages. */
@RunWith(RobolectricTestRunner.class)
public class CardsPushTest extends CloudTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Matches a logged request line exactly, unlike the substring search on the log's toString in
     * the sync screen tests.
     */
    private boolean served(String request) {
        return SERVER.requests.contains(request);
    }

    @Test
    public void appStartSceneQueriesGuideCard() throws Exception {
        signIn(); // the signed-in start runs the APP_START scene
        assertTrue(await(() -> served("GET /sync/cfg/guideCard/v1")));
        // The stored card request time must be above its default of 0 once the query has gone out.
        assertTrue(AccountSpUtil.getLong(app, "yoyo_card_request_time", 0L) > 0);
    }

    @Test
    public void stateChangePushRefreshesCards() throws Exception {
        signIn();
        // Sign-in's start scene already fetches the guide card, so the log is cleared and only the
        // push can produce the request again.
        SERVER.requests.clear();
        HonorPushMessageReceiverService service = Robolectric.setupService(HonorPushMessageReceiverService.class);
        // A data message whose JSON type is "5" is fed straight to the service, as the push SDK
        // would deliver it.
        service.onMessageReceived(new HonorPushDataMsg("{\"type\":\"5\"}"));
        assertTrue(await(() -> served("GET /sync/cfg/guideCard/v1")));
    }

    @Test
    public void newPushTokenIsUploaded() throws Exception {
        signIn();
        SERVER.requests.clear();
        HonorPushMessageReceiverService service = Robolectric.setupService(HonorPushMessageReceiverService.class);
        service.onNewToken("tok1");
        // The stored token is the received one with the prefix 00_, so tok1 becomes 00_tok1. It is
        // read back at once, before any wait.
        assertEquals("00_tok1", SpUtils.getString(app, "application_info", "pushToken"));
        // The test waits on the upload flag, so the server check below runs only after the flag is
        // set.
        assertTrue(await(() -> SpUtils.getBoolean(app, "application_info", "pushTokenUploadStatus", false)));
        assertTrue(served("POST /user/serverToken"));
    }

    @Test
    public void keepAliveJobIsScheduledAndRuns() throws Exception {
        SelfProtectHelper.startProtect("backup");
        ShadowLooper.idleMainLooper();
        // The pending job is read back from the JobScheduler of the context
        // CommonUtils4.getContext() returns, and it must target AliveJobService.
        JobInfo job = CommonUtils4.getContext().getSystemService(JobScheduler.class).getPendingJob(AliveJobService.PROTECT_JOB_ID);
        assertEquals(AliveJobService.class.getName(), job.getService().getClassName());
        AliveJobService service = Robolectric.setupService(AliveJobService.class);
        // JobParameters is built by hand from the pending job's id and extras. onStartJob must
        // return true, and the test then waits for the shadow to report the job finished.
        assertTrue(service.onStartJob(new JobParameters(null, null, job.getId(), job.getExtras(), null, null, 0, false, false, false, null, null, null)));
        assertTrue(await(() -> shadowOf(service).getIsJobFinished()));
    }

    /** The library's other account pages, started as it starts its pages: the request waits in WebViewPool. */
    @Test
    public void accountPagesAnswerTheCaller() {
        // Single-slot arrays and a list let the anonymous callback hand results back to the test.
        AccountSessionInfo[] signedIn = new AccountSessionInfo[1];
        ArrayList<ChangeEvent> failed = new ArrayList<>();
        // The library's statics are set directly before sign-in is requested, and they keep their
        // values across tests in this JVM.
        GlobalConfig.context = app;
        GlobalConfig.accountId = "104458951";
        GlobalConfig.session = "hnid://redirect";
        GlobalConfig.entries.add("openid");
        LoginLauncher.checkAndSignIn(app, "1", new ActionCallback() {
            @Override
            public void onResult(AccountSessionInfo info, AnalyticsConfig config) {
                signedIn[0] = info;
            }

            @Override
            public void onChanged(ChangeEvent event) {
                failed.add(event);
            }
        }, false, true, true);
        // Built straight after the request, the auth page must have loaded the authorize URL.
        LiteAuthActivity auth = Robolectric.buildActivity(LiteAuthActivity.class, new Intent(app, LiteAuthActivity.class)).setup().get();
        assertTrue(shadowOf(auth.webView).getLastLoadedUrl().contains("/oauth2/v3/authorize?"));
        // A navigation to the configured redirect URI carrying code=c2 goes through the page's web
        // client. After the looper runs, the callback gets c2 and the page finishes.
        auth.webViewClient.shouldOverrideUrlLoading(auth.webView, "hnid://redirect?code=c2");
        ShadowLooper.idleMainLooper();
        assertEquals("c2", signedIn[0].authorizationCode);
        assertTrue(auth.isFinishing());
        ChkUserPwdActivity chk = Robolectric.buildActivity(ChkUserPwdActivity.class, new Intent(app, ChkUserPwdActivity.class)).setup().get();
        // A load error of -2 on the password-check page must finish it and send one change event.
        chk.webViewClient.onReceivedError(chk.webView, -2, "net", "x");
        OpenAccountActivity open = Robolectric.buildActivity(OpenAccountActivity.class, new Intent(app, OpenAccountActivity.class)).setup().get();
        // the page's file input asks for the camera; the request comes back interrupted (no results): the input gets no file
        Object[] chosen = {"unanswered"};
        // The chooser callback stores whatever it receives. The non-null starting marker lets the
        // test tell a null answer from no answer at all.
        open.chromeClient.onShowFileChooser(open.webView, value -> chosen[0] = value, null);
        // The camera permission request is answered with empty permission and result arrays, which
        // is how an interrupted request arrives.
        open.onRequestPermissionsResult(shadowOf(open).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        assertNull(chosen[0]);
        open.webViewClient.onReceivedError(open.webView, 404, "not found", "x");
        ShadowLooper.idleMainLooper();
        assertTrue(chk.isFinishing() && open.isFinishing());
        // One change event per page error, two in all.
        assertEquals(2, failed.size());
        // The redirect receiver is opened by a view intent carrying error=1101, which must add a
        // third event with that code.
        Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hnid://redirect?error=1101"))).setup();
        assertEquals(1101, failed.get(2).code);
    }

    @Test
    public void webSignInPageHandsBackAuthorizationCode() {
        AccountSessionInfo[] signedIn = new AccountSessionInfo[1];
        GlobalConfig.context = app;
        GlobalConfig.accountId = "104458951";
        GlobalConfig.session = "hnid://redirect";
        GlobalConfig.entries.add("openid");
        LoginLauncher.checkAndSignIn(app, "1", new ActionCallback() {
            @Override
            public void onResult(AccountSessionInfo info, AnalyticsConfig config) {
                signedIn[0] = info;
            }
        }, false, true, true);
        Intent next = shadowOf(app).getNextStartedActivity();
        // checkAndSignIn must have started SignInActivity, taken here off the application's queue.
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        SignInActivity page = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("/oauth2/v3/authorize?"));
        // The code comes back through the redirect receiver rather than the page's web client, and
        // reaches the callback once the looper runs.
        Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("hnid://redirect?code=c1"))).setup();
        ShadowLooper.idleMainLooper();
        assertEquals("c1", signedIn[0].authorizationCode);
    }
}
