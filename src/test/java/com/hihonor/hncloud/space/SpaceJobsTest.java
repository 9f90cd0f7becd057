package com.hihonor.hncloud.space;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.InnerRouterActivity;
import com.hihonor.hncloud.space.activity.ManageCloudDataActivity;
import com.hihonor.hncloud.space.activity.DeleteCloudDataActivity;
import com.hihonor.hncloud.space.data.AppSizeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud space management (JOBS.md 26-27). */
@RunWith(RobolectricTestRunner.class)
public class SpaceJobsTest extends CloudTestBase {
    @Before
    public void clearRequests() {
        SERVER.requests.clear();
    }

    private static void awaitAdvancingClock(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
    }

    @Test
    public void manageCloudDataRouteListsAppUsage() throws Exception {
        online();
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(app, InnerRouterActivity.class).setData(Uri.parse("hihonor://com.hihonor.hncloud/route?routerPath=manageCloudData"));
        Intent next = shadowOf(Robolectric.buildActivity(InnerRouterActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(ManageCloudDataActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(ManageCloudDataActivity.class, next).setup();
        awaitAdvancingClock(() -> SERVER.requests.contains("GET /user/usage/syncApp"));
        assertTrue(SERVER.requests.contains("GET /user/usage/syncApp"));
    }

    @Test
    public void deleteAppCloudDataAfterPasswordCheck() throws Exception {
        online();
        Context app = RuntimeEnvironment.getApplication();
        AppSizeBean bean = new AppSizeBean();
        bean.setAppName("addressbook");
        Intent intent = new Intent(app, DeleteCloudDataActivity.class).putExtra("app_bean", bean).putExtra("title", "addressbook");
        DeleteCloudDataActivity a = Robolectric.buildActivity(DeleteCloudDataActivity.class, intent).setup().get();
        a.findViewById(com.hihonor.hncloud.space.R.id.delete_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        android.widget.CheckBox closeSync = dialog.findViewById(com.hihonor.hncloud.space.R.id.close_sync);
        closeSync.setChecked(closeSync.getVisibility() == android.view.View.VISIBLE);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent verify = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.hihonor.id", verify.getPackage());
        shadowOf(a).receiveResult(verify, android.app.Activity.RESULT_OK, new Intent());
        awaitAdvancingClock(() -> SERVER.requests.contains("DELETE /sync/addressbook"));
        assertTrue(SERVER.requests.contains("DELETE /sync/addressbook"));
    }
}
