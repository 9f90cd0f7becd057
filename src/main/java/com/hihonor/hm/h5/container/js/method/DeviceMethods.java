/*
 * Backs the "device" namespace of the JS bridge. getAppDeviceInfo answers with an Info object
 * whose constructor builds AppInfo, DeviceInfo and StatusInfo in turn. Each of those constructors
 * reads its values from the system at call time, so every call returns a fresh snapshot. These are
 * non-static inner classes, so they reach the context through the enclosing method object's
 * getContext() and cannot be built without an instance. setOrientation and setScreenBrightness
 * change the host activity's window and report success once the change has been requested.
 */
package com.hihonor.hm.h5.container.js.method;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.auto.service.AutoService;
import com.hihonor.hm.h5.container.annotation.TargetJsGroup;
import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONObject;

import com.hihonor.hm.h5.container.utils.NetworkUtils;

import unnamed.AppCacheUtil;
import unnamed.AppUtils;
import unnamed.BaseJsMethod;
import unnamed.CloudAppUtils;
import unnamed.CommonUtils3;
import unnamed.ConfigManager;
import unnamed.LogUtil2;
import unnamed.SystemPropertiesAccess;
import unnamed.TaskRunnable;

/**
 * 设备相关 js 接口
 */
@Keep
@AutoService(BaseJsMethod.class)
public class DeviceMethods extends BaseJsMethod {

    private static final String TAG = "DeviceMethods";

    @Override
    public String getNamespace() {
        // JS callers reach every method of this class under the "device" namespace returned here.
        return "device";
    }

    /**
     * A new Info is built on each call, so no value is cached between calls, and param is not
     * read.
     */
    @TargetJsGroup({"HONOR"})
    public void getAppDeviceInfo(JSONObject param) {
        callbackSuccess(new Info());
    }

    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setOrientation(JSONObject param) {
        // Only 1 selects landscape; 0, any other number and a missing key (which defaults to 0)
        // all select portrait.
        boolean orientation = (param.optInt("orientation", 0) == 1); // 0为竖屏, 1为横屏
        Activity activity = getActivity();
        if (orientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        callbackSuccess();
    }

    /**
     * 设置当前窗口的亮度
     */
    @TargetJsGroup({"HONOR", "HONOR_GUEST", "EXTERNAL"})
    public void setScreenBrightness(JSONObject param) {
        // optDouble returns NaN when the key is missing or not numeric, and NaN fails both
        // comparisons below, so it passes through unclamped; a value of 1.5 becomes 1 and -0.2
        // becomes 0.
        double brightness = param.optDouble("brightness");
        if (brightness > 1) {
            brightness = 1;
        }
        if (brightness < 0) {
            brightness = 0;
        }
        final Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A NaN brightness leaves the window's current screenBrightness untouched, yet the params
        // are still reapplied and success is still reported.
        if (!Double.isNaN(brightness)) {
            lp.screenBrightness = (float) brightness;
        }
        // The window and the edited params are handed to a TaskRunnable that runs on the UI
        // thread. Success is reported right after it is posted, without waiting for it to finish.
        getActivity().runOnUiThread(new TaskRunnable(12, window, lp));
        callbackSuccess();
    }

    /**
     * 将 layout params 应用到 window 上（在 UI 线程中调用）
     *
     * @param window
     *         window
     * @param lp
     *         layout params
     */
    public static void setWindowAttributes(Window window, WindowManager.LayoutParams lp) {
        setAttributesOnWindow(window, lp);
    }

    private static void setAttributesOnWindow(Window window, WindowManager.LayoutParams lp) {
        window.setAttributes(lp);
    }

    /**
     * Payload returned by getAppDeviceInfo, holding app, device and status sections plus the appId
     * taken from the ConfigManager singleton when it is constructed.
     */
    @Keep
    public class Info {
        AppInfo app;
        DeviceInfo device;
        StatusInfo status;
        String appId;

        public Info() {
            this.app = new AppInfo();
            this.device = new DeviceInfo();
            this.status = new StatusInfo();
            ConfigManager configManager = ConfigManager.getInstance();
            this.appId = configManager.appId;
        }
    }

    /**
     * Facts about the host app. A failed lookup falls back to a fixed value: versionCode 0,
     * isDebugEnv false and engineVersion -1.
     */
    @Keep
    public class AppInfo {
        String appName;
        String appPkg;
        String country;
        String language;
        String versionName;
        long versionCode;
        long engineVersion;
        boolean isDebugEnv;
        int fontSize;

        public AppInfo() {
            Context context = getContext();
            long versionCode = 0;
            try {
                // Looks up the host's own package; a NameNotFoundException leaves versionCode at
                // 0.
                versionCode = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            this.versionCode = versionCode;
            this.versionName = AppUtils.getAppVersionName(getContext(), getContext().getPackageName());
            Context appContext = getContext();
            boolean isDebugEnv = false;
            try {
                // True only when the app is built with FLAG_DEBUGGABLE set; any exception reading
                // the flags gives false.
                isDebugEnv = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            } catch (Exception e) {
                isDebugEnv = false;
            }
            this.isDebugEnv = isDebugEnv;
            this.appName = AppCacheUtil.getAppLabel(getContext(), getContext().getPackageName(), false, false);
            this.appPkg = getContext().getPackageName();
            long engineVersion;
            Context appContext1 = getContext();
            try {
                // engineVersion is the version code of the installed com.hihonor.quickgame
                // package. Any exception, such as the package not being installed, gives -1.
                engineVersion = appContext1.getPackageManager().getPackageInfo("com.hihonor.quickgame", 0).getLongVersionCode();
            } catch (Exception e) {
                e.getMessage();
                engineVersion = -1;
            }
            this.engineVersion = engineVersion;
            Context context2 = getContext();
            // The default text size of a new TextView, in pixels, divided by density gives dp,
            // truncated to an int; for example 42px at density 3.0 gives 14.
            TextView tv = new TextView(context2);
            this.fontSize = (int) (tv.getTextSize() / context2.getResources().getDisplayMetrics().density);
            // Language and country come from the JVM's default locale, for example "zh" and "CN".
            this.language = Locale.getDefault().getLanguage();
            this.country = Locale.getDefault().getCountry();
        }
    }

    /**
     * Hardware and display facts. The identifier, size and density fields each have a fallback
     * when their source is unavailable.
     */
    @Keep
    public class DeviceInfo {
        String deviceName;
        String osType = "Android";
        int osVersion;
        String deviceID;       // udid 如果不能获取，则使用 deviceID 兜底
        String deviceCategory;
        String manufacture;
        float devicePixelRatio;
        boolean isFold;
        int screenWidth;
        int screenHeight;
        int statusBarHeight;
        String udID;

        public DeviceInfo() {
            String deviceName = Settings.Global.getString(getContext().getContentResolver(), Settings.Global.DEVICE_NAME);
            try {
                // The device name is URL-encoded as UTF-8, so "My Phone" becomes "My+Phone"; a
                // missing setting or an encoding failure gives "".
                deviceName = deviceName == null ? "" : URLEncoder.encode(deviceName,"UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                deviceName = "";
            }
            this.deviceName = deviceName;
            this.osVersion = android.os.Build.VERSION.SDK_INT;
            this.deviceID = CommonUtils3.getDeviceId(getContext());
            try {
                // The Honor-specific build class may be absent or refuse access. That raises
                // NoClassDefFoundError or SecurityException and sends control to the fallback
                // below.
                String udID = com.hihonor.android.os.Build.getUDID();
                this.udID = udID;
            } catch (NoClassDefFoundError | SecurityException e) {
                // Inside this catch, udID names the field, because the local is scoped to the try.
                // An empty value is filled from the ANDROID_ID setting, and if that is still
                // empty, from CommonUtils3's device ID.
                if (TextUtils.isEmpty(udID)) {
                    this.udID = Settings.System.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                if (TextUtils.isEmpty(udID)) {
                    udID = CommonUtils3.getDeviceId(getContext());
                }
            }
            this.deviceCategory = android.os.Build.MODEL;
            this.manufacture = android.os.Build.MANUFACTURER;
            SensorManager mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
            // isFold is true whenever the device reports a hinge-angle sensor.
            this.isFold = mSensorManager.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE) != null;
            // Going by these assignments, getWindowSize returns the height when passed false and
            // the width when passed true.
            this.screenHeight = CommonUtils3.getWindowSize(getContext(), false);
            this.screenWidth = CommonUtils3.getWindowSize(getContext(), true);
            Resources resources = getContext().getResources();
            // Reads the platform's "status_bar_height" dimension resource, in pixels.
            this.statusBarHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
            WindowManager windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
            // devicePixelRatio is the display density (dpi / 160, so 480 dpi gives 3.0), or 0 when
            // no WindowManager is available.
            float pixelRatio = 0f;
            if (windowManager != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics( metrics);
                pixelRatio = metrics.density;
            } else{
                pixelRatio = 0f;
            }
            this.devicePixelRatio = pixelRatio;
        }
    }

    /**
     * Runtime state of the device. Every probe that can fail has a default, so the constructor
     * completes even on devices without the optional detection features.
     */
    @Keep
    public class StatusInfo {
        private static final String NET_WIFI = "WIFI";
        private static final String NET_5G = "5G";
        private static final String NET_4G = "4G";
        private static final String NET_3G = "3G";
        private static final String NET_2G = "2G";
        private static final String NET_UNKNOWN = " Unknown";
        private static final int TYPE_PHONE = 1;
        private static final int TYPE_TABLET = 2;
        private static final int TYPE_FOLDABLE = 3;
        private static final int TYPE_UNFOLD = 4;
        boolean isOnline;
        String netType;
        String wifiName;
        boolean isHorizontal;
        boolean isDarkMode;
        boolean isRoot;
        int brightness;
        int phoneType;
        boolean proxyStatus;

        public StatusInfo() {
            ContentResolver contentResolver = getContext().getContentResolver();
            int brightness = 0;
            try {
                // Reads the system brightness setting; if it is missing or unreadable, the value
                // stays 0.
                brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception ignored) {
            }
            this.brightness = brightness;
            String deviceType = "";
            try {
                // Reads ro.build.characteristics through the reflective SystemProperties getter; a
                // null method or any invocation error gives "".
                deviceType = SystemPropertiesAccess.getPropertyMethod != null ?
                    (String) SystemPropertiesAccess.getPropertyMethod.invoke(null, "ro.build.characteristics", "") : "";
            } catch (Exception ignored) {
            }
            // Classification order: "tablet" gives 2. Otherwise, a hinge sensor gives 4 when
            // CommonUtils3 reports a square screen and 3 when it does not. With no hinge sensor
            // the type is 1.
            if ("tablet".equals(deviceType)) {
                this.phoneType = TYPE_TABLET;
            } else {
                SensorManager mSensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
                if (mSensorManager.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE) != null) {
                    if (CommonUtils3.isSquareScreen(getContext())) {
                        this.phoneType = TYPE_UNFOLD;
                    } else {
                        this.phoneType = TYPE_FOLDABLE;
                    }
                } else {
                    this.phoneType = TYPE_PHONE;
                }
            }
            try {
                // When proxy detection is unsupported, proxyStatus keeps its default of false.
                this.proxyStatus = DetectUtil.isProxy(getContext());
            } catch (UnsupportedFunctionException e) {
                e.getMessage();
            }
            this.isDarkMode = CommonUtils3.isDarkMode(getContext());
            Context context = getContext();
            // True only for a landscape configuration; a null context gives false.
            boolean isHorizontal = context != null && context.getResources()
                    .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            this.isHorizontal = isHorizontal;
            try {
                // DetectUtil is tried first. The fallback runs only on
                // UnsupportedFunctionException, and each of its checks is skipped once an earlier
                // one has reported root.
                this.isRoot = DetectUtil.isRooted();
            } catch (UnsupportedFunctionException e) {
                // 兜底检测：test-keys 编译、常见 su 文件是否存在、which su 是否有输出
                boolean rooted = false;
                String buildTags = Build.TAGS;
                if (buildTags != null && buildTags.contains("test-keys")) {
                    rooted = true;
                } else {
                    String[] suPaths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};
                    for (String suPath : suPaths) {
                        // The loop stops at the first listed su path that exists.
                        if (LogUtil2.fileExists(suPath)) {
                            rooted = true;
                            break;
                        }
                    }
                    if (!rooted) {
                        Process process = null;
                        try {
                            // Running "which su" counts as rooted if it prints any line. Any
                            // Throwable counts as not rooted, and the process is destroyed in
                            // finally either way.
                            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
                            rooted = new BufferedReader(new InputStreamReader(process.getInputStream()))
                                    .readLine() != null;
                        } catch (Throwable t) {
                            rooted = false;
                        } finally {
                            if (process != null) {
                                process.destroy();
                            }
                        }
                    }
                }
                this.isRoot = rooted;
                e.getMessage();
            }
            // isOnline reflects whether CloudAppUtils reports a validated network, separately from
            // netType.
            this.isOnline = CloudAppUtils.isNetworkValidated(getContext());
            NetworkUtils.NetworkType netWorkType = CloudAppUtils.getNetworkType(getContext());
            // Each known network type maps to its label and anything else maps to NET_UNKNOWN.
            // wifiName is set only in the WIFI case: it is "" when Wi-Fi is off or no WifiManager
            // exists, and in every other case it stays null.
            switch (netWorkType) {
                case NETWORK_WIFI:
                    this.netType = NET_WIFI;
                    WifiManager systemService = (WifiManager) getContext()
                            .getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    this.wifiName = systemService != null && systemService.isWifiEnabled() ?
                            systemService.getConnectionInfo().getSSID() : "";
                    break;
                case NETWORK_5G:
                    this.netType = NET_5G;
                    break;
                case NETWORK_4G:
                    this.netType = NET_4G;
                    break;
                case NETWORK_3G:
                    this.netType = NET_3G;
                    break;
                case NETWORK_2G:
                    this.netType = NET_2G;
                    break;
                default:
                    this.netType = NET_UNKNOWN;
                    break;
            }
        }
    }
}
