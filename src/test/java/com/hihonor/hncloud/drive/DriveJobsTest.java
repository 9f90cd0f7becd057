package com.hihonor.hncloud.drive;

import android.content.Intent;

import com.hihonor.hncloud.CloudTestBase;
import com.hihonor.hncloud.drive.router.DriveRouterImpl;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud drive jobs (JOBS.md 18-25), entered through DriveRouterImpl as the app's router does. */
@RunWith(RobolectricTestRunner.class)
public class DriveJobsTest extends CloudTestBase {

    static boolean served(String req) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            if (SERVER.requests.contains(req)) {
                return true;
            }
            Thread.sleep(100);
        }
        System.out.println("requests: " + SERVER.requests);
        return false;
    }

    @Test
    public void browseSyncsFileList() throws Exception {
        new DriveRouterImpl().launchHome(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DriveHomeActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(DriveHomeActivity.class, next).create();
        assertTrue(served("GET /drive/v1/files"));
    }
}
