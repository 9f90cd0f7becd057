package com.hihonor.hncloud;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import stubs.server.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a phone does (README "Run"): Robolectric creates MainApplication from the manifest (its providers
 * first, TestMainApplication) on a device that is online with the account app installed; with -Dstart.agree=true a
 * user first agrees on the onboarding and the app reaches the ready state; then launches StartActivity, or the intent
 * given by -Dstart.intent (a URI such as hihonor://com.hihonor.hncloud/route?routerPath=drivemain, an action, or a
 * component pkg/.Class), with the cloud-server stand-in running; follows the activities each screen starts, prints the
 * texts the last screen shows and saves it as target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartHarness extends CloudTestBase {
    static {
        CloudServer server = CloudServer.start(Integer.getInteger("hncloud.server.port", 0));
        System.setProperty("hncloud.server.url", server.baseUrl());
    }

    @Test
    public void start() throws Exception {
        online();
        installAccountApp();
        if (Boolean.getBoolean("start.agree")) {
            signIn();
        }
        Intent intent = intent(System.getProperty("start.intent", ""));
        Activity activity = null;
        for (int hop = 0; hop < 8 && intent != null; hop++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + intent);
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            intent = next;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(root);
        Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Intent intent(String arg) {
        Intent intent;
        if (arg.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (arg.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(arg));
        } else if (arg.contains("/")) {
            return new Intent().setComponent(ComponentName.unflattenFromString(arg));
        } else {
            intent = new Intent(arg);
        }
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(ri == null ? new ComponentName("com.hihonor.hncloud", "com.hihonor.hncloud.StartActivity")
                : new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
        return intent;
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
