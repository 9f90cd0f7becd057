/*
 * Wraps the system Wi-Fi and connectivity services to build network configurations, add them, and
 * switch Wi-Fi on and off. openWifi first stops any running Wi-Fi hotspot and polls until it is
 * down, then turns Wi-Fi on and polls until it is enabled. The Wi-Fi state seen at construction is
 * kept so that restoreWifiState can switch Wi-Fi off again only if it started off.
 */
package com.hihonor.android.backup.filelogic.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.hihonor.android.backup.common.utils.reflect.InnerReflectWifi;
import com.hihonor.android.backup.filelogic.utils.LogUtil;

import java.util.List;

public class WiFiUnit {
    /**
     * Poll interval in milliseconds for both wait loops.
     */
    private static final int SLEEP_TIME = 100;
    private static final String TAG = "WIFIUnit";
    // wifi configuration
    private List<WifiConfiguration> mWifiConfigurations;
    private WifiManager mWifiManager;
    private ConnectivityManager mConnManager;
    /**
     * Captured once in the constructor; stays false when the context was null.
     */
    private boolean isWifiOpenedWhenInit = false;

    /**
     * construct function.
     *
     * @param context context
     */
    public WiFiUnit(Context context) {
        // With a null context both managers stay null, so every method that uses them needs a
        // non-null context.
        if (context != null) {
            // get the manager of wifi
            mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // get connectivitymanager
            mConnManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isWifiOpenedWhenInit = mWifiManager.isWifiEnabled();
        }
    }

    /**
     * create wifi configuration.
     *
     * @param SSID SSID
     * @param preSharedKey Password
     * @param type wifi type.
     * @param hiddenSSID isHide.
     * @return WifiConfiguration, or null for an unsupported type.
     */
    public static WifiConfiguration createWifiConf(String SSID, String preSharedKey,
                                                   WifiCipherType type, boolean hiddenSSID)
            throws Exception {
        WifiConfiguration config = new WifiConfiguration();

        config.SSID = SSID;

        // WIFICIPHER_INVALID falls to the default branch and yields null, so callers must
        // null-check the result.
        switch (type) {
            case WIFICIPHER_NOPASS:
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.status = WifiConfiguration.Status.ENABLED;
                break;
            case WIFICIPHER_WEP:
                // WEP keeps the key in slot 0 and sends from that same slot via wepTxKeyIndex,
                // allowing both shared and open authentication.
                config.wepKeys[0] = preSharedKey;
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                config.status = WifiConfiguration.Status.ENABLED;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.wepTxKeyIndex = 0;
                break;
            case WIFICIPHER_WPA:
                config.preSharedKey = preSharedKey;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.status = WifiConfiguration.Status.ENABLED;
                break;
            default:
                return null;
        }

        // Reached only for supported types; the SSID is stored exactly as passed, with no quoting
        // added here.
        config.hiddenSSID = hiddenSSID;
        return config;
    }

    /**
     * wifi hot is closed
     */
    private void waitingForWifiApClosed() {
        boolean isClose = false;
        // Has no timeout: it loops every 100 ms until the hotspot reports disabled, and ends early
        // only on interrupt.
        while (!isClose) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "waitingForWifiApClosed InterruptedException");
                break;
            }
            // check the state of wifi hot state
            if (InnerReflectWifi.getWifiApState(mWifiManager)
                    == InnerReflectWifi.WIFI_AP_STATE_DISABLED) {
                isClose = true;
            }
        }
    }

    /**
     * wifi is open.
     */
    private void waitingForWifiOpened() {
        boolean isClose = false;
        // Like the hotspot wait, this has no upper bound; an interrupt ends it before Wi-Fi is
        // confirmed enabled.
        while (!isClose) {
            try {
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LogUtil.e(TAG, "waitingForWifiOpened InterruptedException");
                break;
            }
            if (mWifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                isClose = true;
            }
        }
    }

    /**
     * addNetWork.
     *
     * @param wcg wcg.
     * @return boolean .
     */
    public final boolean addNetWork(WifiConfiguration wcg) {
        int wcgID = mWifiManager.addNetwork(wcg);
        // A negative id means the system rejected the configuration, so nothing is enabled or
        // saved.
        if (wcgID < 0) {
            return false;
        }
        // Passing false enables this network without disabling the others; the result is whatever
        // saveConfiguration reports.
        mWifiManager.enableNetwork(wcgID, false);
        return mWifiManager.saveConfiguration();
    }

    /**
     * close the wifi
     */
    public final void closeWifi() {
        // close the wlan
        if (mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(false);
        }
    }

    /**
     * get the wifi configuration.
     *
     * @return List of WifiConfiguration.
     */
    public final List<WifiConfiguration> getConfiguration() {
        // If the call throws, the list from an earlier successful call is returned, or null if
        // none has succeeded.
        try {

            mWifiConfigurations = mWifiManager.getConfiguredNetworks();

        } catch (IllegalArgumentException e) {
            LogUtil.e(TAG, "getConfiguration error IllegalArgumentException");
        } catch (Exception e) {
            LogUtil.e(TAG, "getConfiguration error Exception");
        }
        return mWifiConfigurations;
    }

    /**
     * Gets the wifi country code.
     *
     * @return String country code, or an empty string if it can't be read
     */
    public String getCountryCode() {
        // Stays empty when the manager is missing or reading the code throws SecurityException.
        String countryCode = "";
        if (mWifiManager != null) {
            try {
                countryCode = mWifiManager.getCountryCode();
                LogUtil.i(TAG, "countryCode is ", countryCode);
            } catch (SecurityException e) {
                LogUtil.e(TAG, "getCountryCode SecurityException !");
            }
        }
        return countryCode;
    }

    /**
     * open the wifi
     */
    public final void openWifi() {
        // Both ENABLED and ENABLING count as active, so a hotspot that is still starting is
        // stopped too.
        if ((InnerReflectWifi.getWifiApState(mWifiManager)
                == InnerReflectWifi.WIFI_AP_STATE_ENABLED) || (InnerReflectWifi.getWifiApState(mWifiManager)
                == InnerReflectWifi.WIFI_AP_STATE_ENABLING)) {
            mConnManager.stopTethering(ConnectivityManager.TETHERING_WIFI);
            waitingForWifiApClosed();
        }
        if (!mWifiManager.isWifiEnabled()) {
            // The wait runs only if the enable request was accepted; otherwise the method returns
            // without waiting.
            if (mWifiManager.setWifiEnabled(true)) {
                waitingForWifiOpened();
            }
        }
    }

    /**
     * 恢复WIFI状态,如果在初始化时为关闭状态,则恢复时会关闭WiFi的能力
     */
    public final void restoreWifiState() {
        // If Wi-Fi was already on at construction, it is left in its current state.
        if (!isWifiOpenedWhenInit) {
            closeWifi();
        }
    }

    /**
     * WifiCipherType.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
    }
}
