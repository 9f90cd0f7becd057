/*
 * Checks process start with no base-class setup: the application Robolectric builds from the
 * manifest, the router registry it fills, and StartActivity surviving setup().
 */
package com.hihonor.hncloud;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppRouter;
import unnamed.DriveRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Process start: the manifest's application builds the modules and routers, and the launcher activity runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void processStartBuildsModulesAndLaunches() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        // The count is exact, so registering one entry more or fewer fails.
        assertEquals(8, AppRouter.applications.size());
        assertTrue(AppRouter.getService(DriveRouter.class) != null);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        // This proves only that setup() did not destroy the activity; it may still be finishing.
        assertFalse(activity.isDestroyed());
    }
}
