/*
 * Wraps Wi-Fi hotspot, tethering and connection methods of WifiManager and ConnectivityManager,
 * reaching each by name through InnerReflect, and reads hotspot state, tethering and
 * key-management constants the same way. Every wrapper catches ReflectException, logs it, and then
 * either returns a fallback (null, 0 or false) or does nothing, so callers see only the fallback
 * and never the error. The five public constants are resolved once, when the class is initialised,
 * and each falls back to a fixed number if its field lookup fails.
 */
package com.hihonor.android.backup.common.utils.reflect;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.hihonor.android.backup.filelogic.utils.LogUtil;

/**
 * Wi-Fi反射封装类
 *
 */
public class InnerReflectWifi {
    /**
     * The public constants are assigned in declaration order during class initialisation; their
     * helper methods can use the name constants declared further down only because those are
     * compile-time String constants, which Java inlines, so making them non-constant would leave
     * them null at this point.
     */
    public static final int WIFI_AP_STATE_DISABLED = wifiApStateDisabled();

    public static final int TETHERING_WIFI = tetheringWifi();

    public static final int WIFI_AP_STATE_ENABLED = wifiApStateEnabled();

    public static final int WPA2_PSK = wpa2Psk();

    public static final int WIFI_AP_STATE_ENABLING = wifiApStateEnabling();

    private static final String WIFI_MANAGER = "android.net.wifi.WifiManager";

    private static final String CONNECTIVITY_MANAGER = "android.net.ConnectivityManager";

    private static final String CONFIGURATION_KEY_MGMT = "android.net.wifi.WifiConfiguration$KeyMgmt";

    private static final String TAG = "InnerReflectWifi";

    private static final String GET_COUNTRY_CODE = "getCountryCode";

    private static final String STOP_TETHERING = "stopTethering";

    private static final String SET_WIFI_AP_CONFIGURATION = "setWifiApConfiguration";

    private static final String SET_WIFI_AP_ENABLED = "setWifiApEnabled";

    private static final String GET_WIFI_AP_CONFIGURATION = "getWifiApConfiguration";

    private static final String CONNECT = "connect";

    private static final String IS_DUAL_BAND_SUPPORTED = "isDualBandSupported";

    private static final String START_TETHERING = "startTethering";

    private static final String SET_ACCEPT_UNVALIDATED = "setAcceptUnvalidated";

    private static final String GET_WIFI_AP_STATE = "getWifiApState";

    /**
     * Fallback for WPA2_PSK when the KeyMgmt field cannot be read.
     */
    private static final int WPA2_PSK_DEFAULT = 4;

    private static final String WPA2_PSK_FIELD = "WPA2_PSK";

    private static final String TETHERING_WIFI_FIELD = "TETHERING_WIFI";

    private static final String WIFI_AP_STATE_DISABLED_FIELD = "WIFI_AP_STATE_DISABLED";

    private static final String WIFI_AP_STATE_ENABLED_FIELD = "WIFI_AP_STATE_ENABLED";

    /**
     * Fallbacks for the three hotspot state constants, used only when their WifiManager fields
     * cannot be read: disabled 11, enabling 12, enabled 13.
     */
    private static final int WIFI_AP_STATE_ENABLED_DEFAULT = 13;

    private static final int WIFI_AP_STATE_ENABLING_DEFAULT = 12;

    private static final int WIFI_AP_STATE_DISABLED_DEFAULT = 11;

    private static final String WIFI_AP_STATE_ENABLING_FIELD = "WIFI_AP_STATE_ENABLING";

    private InnerReflectWifi() {
    }

    /**
     * WifiManager.connect
     *
     * @param wifiManager wifiManager
     * @param config config
     * @param listener listener
     */
    public static void connect(WifiManager wifiManager, WifiConfiguration config, Object listener) {
        try {
            // Two connect overloads exist: this one passes the configuration and listener as
            // objects through callMethod, while the netId overload uses callPrimitiveMethod; in
            // both a failure is only logged and the caller is not told.
            InnerReflect.on(wifiManager).callMethod(CONNECT, config, listener);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect connect value");
        }
    }

    /**
     * wifiManager.getCountryCode
     *
     * @param wifiManager wifiManager
     * @return country code
     */
    public static String getCountryCode(WifiManager wifiManager) {
        try {
            // Returns null when the reflective call fails and also when the call itself yields
            // null, so callers must handle null either way.
            return (String) InnerReflect.on(wifiManager).call(GET_COUNTRY_CODE).get();
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect getCountryCode value");
            return null;
        }
    }

    /**
     * wifiManager.getWifiApConfiguration
     *
     * @param wifiManager wifiManager
     * @return wifi configuration
     */
    public static WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
        try {
            return (WifiConfiguration) InnerReflect.on(wifiManager)
                .call(GET_WIFI_AP_CONFIGURATION).get();
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect getWifiApConfiguration value");
            return null;
        }
    }

    /**
     * wifiManager.getWifiApState
     *
     * @param wifiManager wifiManager
     * @return wifi state
     */
    public static int getWifiApState(WifiManager wifiManager) {
        try {
            // The result is unboxed from the reflected Object; on failure 0 is returned, which
            // differs from each of the fallback state values 11, 12 and 13.
            return (int) InnerReflect.on(wifiManager).call(GET_WIFI_AP_STATE).get();
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect getWifiApState");
            return 0;
        }
    }

    /**
     * wifiManager.isDualBandSupported
     *
     * @param wifiManager wifiManager
     * @return true or false
     */
    public static boolean isDualBandSupported(WifiManager wifiManager) {
        try {
            // A failure reads as false, the same as a device that reports no dual-band support.
            return (boolean) InnerReflect.on(wifiManager).call(IS_DUAL_BAND_SUPPORTED).get();
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect isDualBandSupported value");
            return false;
        }
    }

    /**
     * connectivityManager.setAcceptUnvalidated
     *
     * @param connectivityManager connectivityManager
     * @param network network
     * @param accept accept
     * @param always always
     */
    public static void setAcceptUnvalidated(ConnectivityManager connectivityManager,
        Network network, boolean accept, boolean always) {
        try {
            // callPrimitiveMethod is used in each wrapper whose arguments include an int or
            // boolean, while callMethod is used where all arguments are objects.
            InnerReflect.on(connectivityManager)
                .callPrimitiveMethod(SET_ACCEPT_UNVALIDATED, network, accept, always);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect setAcceptUnvalidated");
        }
    }

    /**
     * wifiManager.setWifiApConfiguration
     *
     * @param wifiManager wifiManager
     * @param configuration configuration
     */
    public static void setWifiApConfiguration(WifiManager wifiManager,
        WifiConfiguration configuration) {
        try {
            // A failure is only logged, so callers that need to know it took effect must read it
            // back, for example with getWifiApConfiguration.
            InnerReflect.on(wifiManager).callMethod(SET_WIFI_AP_CONFIGURATION, configuration);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect setWifiApConfiguration value");
        }
    }

    /**
     * wifiManager.setWifiApEnabled
     *
     * @param wifiManager wifiManager
     * @param configuration configuration
     * @param enabled enabled
     */
    public static void setWifiApEnabled(WifiManager wifiManager, WifiConfiguration configuration,
        boolean enabled) {
        try {
            // No result or error reaches the caller; the hotspot state can be read back with
            // getWifiApState.
            InnerReflect.on(wifiManager)
                .callPrimitiveMethod(SET_WIFI_AP_ENABLED, configuration, enabled);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect setWifiApEnabled");
        }
    }

    /**
     * connectivityManager.startTethering
     *
     * @param connectivityManager connectivityManager
     * @param tetheringType tetheringType
     * @param showProvisioningUi showProvisioningUi
     * @param startTetheringCallback startTetheringCallback
     */
    public static void startTethering(ConnectivityManager connectivityManager, int tetheringType,
        boolean showProvisioningUi, Object startTetheringCallback) {
        try {
            // TETHERING_WIFI, resolved from ConnectivityManager, is the value this class provides
            // for tetheringType, and it is 0 if that lookup failed; arguments are forwarded in the
            // order tetheringType, showProvisioningUi, then the callback, which is passed untyped
            // as Object.
            InnerReflect.on(connectivityManager)
                .callPrimitiveMethod(START_TETHERING, tetheringType, showProvisioningUi,
                    startTetheringCallback);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect startTethering");
        }
    }

    /**
     * connectivityManager.stopTethering
     *
     * @param connectivityManager connectivityManager
     * @param tetheringType tetheringType
     */
    public static void stopTethering(ConnectivityManager connectivityManager, int tetheringType) {
        try {
            // Takes the same tetheringType value as startTethering; a failed stop is only logged.
            InnerReflect.on(connectivityManager).callPrimitiveMethod(STOP_TETHERING, tetheringType);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect stopTethering");
        }
    }

    /**
     * Unlike the other constant readers, this one has no named fallback and yields 0 when the
     * field cannot be read.
     */
    private static int tetheringWifi() {
        try {
            return (int) (InnerReflect.on(CONNECTIVITY_MANAGER).field(TETHERING_WIFI_FIELD).get());
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect tetheringWifi value");
            return 0;
        }
    }

    /**
     * Each constant reader looks up a static field by class name and field name, so the class is
     * never referenced directly; when the lookup throws ReflectException the reader returns its
     * fixed fallback instead of failing class initialisation.
     */
    private static int wifiApStateDisabled() {
        try {
            return (int) (InnerReflect.on(WIFI_MANAGER).field(WIFI_AP_STATE_DISABLED_FIELD).get());
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect wifiApStateDisabled value");
            return WIFI_AP_STATE_DISABLED_DEFAULT;
        }
    }

    private static int wifiApStateEnabled() {
        try {
            return (int) (InnerReflect.on(WIFI_MANAGER).field(WIFI_AP_STATE_ENABLED_FIELD).get());
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect WIFI_AP_STATE_ENABLED value");
            return WIFI_AP_STATE_ENABLED_DEFAULT;
        }
    }

    private static int wifiApStateEnabling() {
        try {
            return (int) (InnerReflect.on(WIFI_MANAGER).field(WIFI_AP_STATE_ENABLING_FIELD).get());
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect wifiApStateEnabling value");
            return WIFI_AP_STATE_ENABLING_DEFAULT;
        }
    }

    /**
     * The nested KeyMgmt class is named with the $ binary-name separator, which reflective lookup
     * of nested classes requires.
     */
    private static int wpa2Psk() {
        try {
            return (int) (InnerReflect.on(CONFIGURATION_KEY_MGMT).field(WPA2_PSK_FIELD).get());
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect wpa2Psk value");
            return WPA2_PSK_DEFAULT;
        }
    }

    /**
     * wifiManager.connect
     *
     * @param wifiManager wifiManager
     * @param netId netId
     * @param listener listener
     */
    public static void connect(WifiManager wifiManager, int netId, Object listener) {
        try {
            // Identifies the network by its int id instead of a full configuration, hence
            // callPrimitiveMethod.
            InnerReflect.on(wifiManager).callPrimitiveMethod(CONNECT, netId, listener);
        } catch (ReflectException e) {
            LogUtil.e(TAG, "err Reflect connect value");
        }
    }
}
