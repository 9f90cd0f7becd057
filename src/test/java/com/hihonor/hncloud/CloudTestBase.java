package com.hihonor.hncloud;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import androidx.startup.AppInitializer;

import com.hihonor.id.AccountAppService;

import stubs.server.CloudServer;

import unnamed.AppCacheUtil;
import unnamed.AppRouter;
import unnamed.CloudUtils;

import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: the cloud-server stand-in runs on loopback, and the route setting points the app at it. */
public abstract class CloudTestBase {
    protected static final CloudServer SERVER = CloudServer.start(0);

    static {
        System.setProperty("hncloud.server.url", SERVER.baseUrl());
    }

    /**
     * Reaches the ready, signed-in state through the onboarding: agree on MainActivity, the sign-in stand-in signs in.
     * Returns the start of the home screen that follows, taken off the started-activity queue.
     */
    public static Intent signIn() {
        Application app = RuntimeEnvironment.getApplication();
        online();
        installAccountApp();
        shadowOf(app).grantPermissions(PERMISSIONS);
        AppCacheUtil.isRequestPermission = false; // as in a fresh process (the static outlives a test in this JVM)
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(com.hihonor.hncloud.home.R.id.confirm_btn).performClick();
        for (long end = System.currentTimeMillis() + 10_000; (!CloudUtils.isStartupReady(app) || shadowOf(app).peekNextStartedActivity() == null)
                && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (!CloudUtils.isStartupReady(app)) {
            throw new AssertionError("onboarding did not reach the ready state");
        }
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (background tasks post back to it), at most 10 s. */
    protected static boolean await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The view is shown, has a size and lies inside the window the user sees. */
    protected static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= v.getRootView().getWidth() && at[1] + v.getHeight() <= v.getRootView().getHeight();
    }

    /** The texts of the text views under the view that are on screen, in layout order. */
    protected static List<String> shownTexts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && onScreen(v)) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(shownTexts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The text view under the view that is on screen and shows exactly this text, or null. */
    protected static TextView shownText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && onScreen(v)) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = shownText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The account app (its sign-in service stand-in) is installed on the device; a local account signs in. */
    public static void installAccountApp() {
        Application app = RuntimeEnvironment.getApplication();
        Locale.setDefault(Locale.CHINA);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.hihonor.id";
        info.versionCode = 70000000;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.hihonor.id.action.AIDL_SERVICE").setPackage(info.packageName),
            new ComponentName(info.packageName, AccountAppService.class.getName()),
            Robolectric.setupService(AccountAppService.class).onBind(null));
    }

    /** A syncing app signed as the cloud app is installed, with its sync provider (authority package + ".cloudSync"). */
    public static void installSyncApp(String packageName) {
        Application app = RuntimeEnvironment.getApplication();
        Signature[] signed = {new Signature("0102")};
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = signed;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.signatures = signed;
        ProviderInfo provider = new ProviderInfo();
        provider.packageName = packageName;
        provider.name = NotepadSync.class.getName();
        provider.authority = packageName + ".cloudSync";
        info.providers = new ProviderInfo[] {provider};
        shadowOf(app.getPackageManager()).installPackage(info);
        Robolectric.setupContentProvider(NotepadSync.class, provider.authority);
    }

    /** A syncing app's provider, as the notepad app answers the cloud: its data query (supported) and its sync trigger. */
    public static class NotepadSync extends ContentProvider {
        public static volatile Uri syncRequest;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            if ("/sync".equals(u.getPath())) {
                syncRequest = u;
            }
            return new android.database.MatrixCursor(new String[] {"result"});
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The device is on a validated Wi-Fi network. */
    public static void online() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static final String[] PERMISSIONS = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
        "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS",
        "android.permission.WRITE_CONTACTS", "android.permission.READ_SMS", "android.permission.READ_MEDIA_VIDEO",
        "android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS",
        "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Robolectric makes a new application per test but keeps statics: the module applications take the next one's base
     * afresh, and the startup initializers run again, as in a new process.
     */
    @After
    public void releaseModuleApplications() throws Exception {
        java.lang.reflect.Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        for (ContextWrapper app : AppRouter.applications) {
            base.set(app, null);
        }
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    private final List<AssertionError> uncaught = new CopyOnWriteArrayList<>();
    private Thread.UncaughtExceptionHandler formerHandler;

    /** On a device an uncaught exception (main thread or other) ends the app; Robolectric only prints it and goes on. */
    @Before
    public void recordUncaughtExceptions() {
        formerHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            e.printStackTrace();
            uncaught.add(new AssertionError("uncaught exception in thread \"" + thread.getName() + "\": the app would end", e));
        });
    }

    @After
    public void failOnUncaughtExceptions() {
        Thread.setDefaultUncaughtExceptionHandler(formerHandler);
        if (!uncaught.isEmpty()) {
            throw uncaught.get(0);
        }
    }
}
