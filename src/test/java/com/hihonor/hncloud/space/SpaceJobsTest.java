/*
 * Drives the cloud-space screens end to end under Robolectric against the server at
 * SERVER.baseUrl(). Data is stored through call, which sends the signed-in user's id and a fixed
 * device id and returns the answer's data member. Screens are then reached through
 * InnerRouterActivity's route link or started directly. Every test begins with the server's
 * request log emptied, so a contains check sees only that test's requests. Screens load on
 * background work, so checks first wait in awaitAdvancingClock, which moves both the main looper's
 * clock and real time.
 */
package com.hihonor.hncloud.space;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.backup.ui.BackupSpaceActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDetailActivity;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import unnamed.ByteUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud space management. */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest extends CloudTestBase {
    /**
     * SERVER is shared through the base class, so without this a contains check could pass on a
     * request made by an earlier test.
     */
    @Before
    public void clearRequests() {
        SERVER.requests.clear();
    }

    /**
     * Polls done up to 100 times. Each round advances the paused main looper by 100 ms of
     * simulated time, so posted and delayed UI work runs, and sleeps 100 ms of real time, so
     * background threads can finish. The wait is capped near 10 seconds; on timeout it returns
     * quietly and leaves the caller's assertion to report the failure.
     */
    private static void awaitAdvancingClock(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    /** Sends a request to the server stand-in as the signed-in user's device; returns the answer's data. */
    private static JsonElement call(String method, String path, String body) throws Exception {
        // The answer is read from getInputStream, which throws for an HTTP error status, so a
        // rejected request fails the test here. The body is parsed as a JSON object and only its
        // data member is returned, or null when it has none.
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The user id is read from the app's account preferences, so the request is made as
        // whichever user is signed in there when call runs.
        c.setRequestProperty("x-hn-uid", AccountSpUtil.getString(RuntimeEnvironment.getApplication(), "headerUserId"));
        c.setRequestProperty("x-hn-did", "phone-1");
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes());
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes())).getAsJsonObject().get("data");
    }

    /**
     * A finished 3 MB backup (a cfs file recorded under a backup's app) and the drive's first file (1 KB),
     * stored through the server's own paths; the manageCloudData route lists a backup row and a drive row with their
     * sizes and the legend names them with their shares; the backup row opens the backup space page, which shows the
     * backup's size, and the drive row its detail page with its size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void manageCloudDataRouteListsAppUsage() throws Exception {
        signIn();
        // The file id returned here is referenced in the app record's fidsInfo below, which ties
        // the 3,000,000 bytes to the backup.
        String fid = call("POST", "cfs/files?path=notes.tar", "{\"size\":3000000,\"hexSHA256\":\"00\"}").getAsJsonObject().get("fid").getAsString();
        // These three calls must run in this order: the app record needs this backupId, and the
        // final bare POST to the backup id finishes the backup.
        String id = call("POST", "cb/backups?type=0", "{}").getAsJsonObject().get("backupId").getAsString();
        call("POST", "cb/backups/" + id + "/com.example.notes", "{\"originSize\":3000000,\"fidsInfo\":{\"" + fid + "\":{}}}");
        call("POST", "cb/backups/" + id, "{}");
        call("GET", "drive/v1/files", null);
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(app, InnerRouterActivity.class).setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=manageCloudData"));
        // The router reads routerPath from the link and starts the real screen.
        // getNextStartedActivity pops that intent, which is built by hand because Robolectric does
        // not launch started activities itself.
        Intent next = shadowOf(Robolectric.buildActivity(InnerRouterActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(ManageCloudDataActivity.class.getName(), next.getComponent().getClassName());
        ManageCloudDataActivity a = Robolectric.buildActivity(ManageCloudDataActivity.class, next).setup().get();
        String backup = a.getString(R.string.backup_cloud), drive = a.getString(R.string.honor_drive_title);
        // Expected sizes come from ByteUtil.getSpace2 with the screen's resources rather than
        // being written out.
        String backupSize = ByteUtil.getSpace2(a, 3_000_000L), driveSize = ByteUtil.getSpace2(a, 1024L);
        ViewGroup rows = a.findViewById(R.id.lv_app);
        View legend = a.findViewById(R.id.rv_app_space);
        // Four texts means both rows have drawn a name and a size; the legend needs more than one
        // text before its entries are checked.
        awaitAdvancingClock(() -> shownTexts(rows).size() == 4 && shownTexts(legend).size() > 1);
        assertEquals(List.of(backup, backupSize, drive, driveSize), shownTexts(rows));
        String usage = ((android.widget.TextView) a.findViewById(R.id.tv_space_used_size)).getText().toString();
        // Checks the used-space line against a 5 GB total, and that no text anywhere in the window
        // contains the word byteShort.
        assertTrue(usage, usage.endsWith(" MB / 5 GB") && !shownTexts(a.getWindow().getDecorView()).toString().contains("byteShort"));
        // Shares are of the 5 GB total: 3,000,000 of about 5 billion bytes is 0.06%. The drive's
        // 1,024 bytes is about 0.00002%, so the expected 0.01% for it is a floor for a nonzero
        // share rather than a rounding.
        assertTrue(shownTexts(legend).toString(), shownTexts(legend).containsAll(List.of(backup + " 0.06%", drive + " 0.01%")));
        // Child 0 is the backup row and child 1 the drive row, matching the order asserted above.
        rows.getChildAt(0).performClick();
        BackupSpaceActivity space = Robolectric.buildActivity(BackupSpaceActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        awaitAdvancingClock(() -> shownTexts(space.backupSpaceText).equals(List.of(backupSize)));
        assertEquals(List.of(backupSize), shownTexts(space.backupSpaceText));
        rows.getChildAt(1).performClick();
        ManageCloudDetailActivity detail = Robolectric.buildActivity(ManageCloudDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(shownTexts(detail.getWindow().getDecorView()).containsAll(List.of(drive, detail.getString(R.string.data_size_append, driveSize))));
    }

    /**
     * Deleting an app's cloud data asks for confirmation, then for a password check in the account
     * app's package. The sync DELETE reaches the server only after that check answers OK.
     */
    @Test
    public void deleteAppCloudDataAfterPasswordCheck() throws Exception {
        online();
        Context app = RuntimeEnvironment.getApplication();
        AppSizeBean bean = new AppSizeBean();
        bean.setAppName("addressbook");
        // The app name given in the app_bean extra becomes the path segment of the expected DELETE
        // /sync/addressbook.
        Intent intent = new Intent(app, DeleteCloudDataActivity.class).putExtra("app_bean", bean).putExtra("title", "addressbook");
        DeleteCloudDataActivity a = Robolectric.buildActivity(DeleteCloudDataActivity.class, intent).setup().get();
        a.findViewById(com.hihonor.hncloud.space.R.id.delete_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        android.widget.CheckBox closeSync = dialog.findViewById(com.hihonor.hncloud.space.R.id.close_sync);
        // The close-sync box is ticked only when the dialog shows it, so the test works whether or
        // not the dialog offers it.
        closeSync.setChecked(closeSync.getVisibility() == android.view.View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so the password-check intent has been started before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent verify = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.hihonor.id", verify.getPackage());
        // Returning RESULT_OK to the screen is what lets the deletion go ahead.
        shadowOf(a).receiveResult(verify, android.app.Activity.RESULT_OK, new Intent());
        awaitAdvancingClock(() -> SERVER.requests.contains("DELETE /sync/addressbook"));
        assertTrue(SERVER.requests.contains("DELETE /sync/addressbook"));
    }
}
