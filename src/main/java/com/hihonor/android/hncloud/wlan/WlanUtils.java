/*
 * Moves saved Wi-Fi networks between the device and a serializable WlanConfig form. The device
 * side is reached only by reflection: each platform call loads the enhancement manager class, gets
 * its default instance through a getter, then invokes the wanted method on that instance. A
 * missing instance or a result of the wrong type becomes null, 0, false or an empty string.
 * parseWlanConfig turns a WifiConfiguration into a WlanConfig, and wlanConfigToWifiConfiguration
 * goes the other way, with the key-management BitSet carried between them as Base64 text; Gson
 * helpers turn a WlanConfig into JSON and back.
 */
package com.hihonor.android.hncloud.wlan;

import android.net.ProxyInfo;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;

import unnamed.ReflectUtils;
import unnamed.ShareCloudTools;

public class WlanUtils {
    private static final String ALIAS = "hnCloud_wlan";

    private static final String TAG = "WlanUtils";

    /**
     * SSID value that getCurrentSSID and isSameWifi treat like an empty one; it is compared
     * ignoring case after trimming.
     */
    private static final String WIFISSID_UNKNOW = "<unknown ssid>";

    private static final String KEY_CONFIG = "key_config";

    private static final String KEY_NAME_CONFIG = "aksKey";

    /**
     * Loaded only by name through reflection; isFeatureSupported tells whether it is present.
     */
    private static final String CLASS_WIFI_ENHANCE_MANAGER = "android.net.wifienhance.WifiEnhanceManager";

    private static final String METHOD_GET_DEFAULT_MANAGER = "getDefaultManager";

    private static final String METHOD_GET_WIFI_CONFIG_FROM_LOCAL = "getWifiConfigFromLocal";

    private static final String METHOD_ADD_OR_UPDATE_WIFI_CONFIG_TO_LOCAL = "addOrUpdateWifiConfigToLocal";

    private static final String METHOD_REMOVE_WIFI_CONFIG_TO_LOCAL = "removeWifiConfigToLocal";

    private static final String METHOD_GET_CURRENT_SSID = "getCurrentSSID";


    /**
     * True only if the class loads and exposes public no-argument getWifiConfigFromLocal and
     * getCurrentSSID; any Throwable, such as ClassNotFoundException or NoSuchMethodException,
     * gives false.
     */
    public static boolean isFeatureSupported() {
        try {
            Class<?> cls = Class.forName(CLASS_WIFI_ENHANCE_MANAGER);
            cls.getMethod(METHOD_GET_WIFI_CONFIG_FROM_LOCAL, new Class<?>[0]);
            cls.getMethod(METHOD_GET_CURRENT_SSID, new Class<?>[0]);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Returns null when no manager instance or no result comes back, and an empty list when the
     * result is not an ArrayList.
     */
    public static List<WifiConfiguration> getWifiConfigurationFromLocal() {
        ShareCloudTools.logInfo(TAG, "getWifiConfigurationFromLocal start===");
        List<WifiConfiguration> wlanConfigList;
        Class<?> managerClazz = ReflectUtils.loadClass(CLASS_WIFI_ENHANCE_MANAGER);
        Method managerMethod = ReflectUtils.findMethod(managerClazz, METHOD_GET_DEFAULT_MANAGER);
        // The class object is the call target for the getter, while the instance it returns is the
        // target for the platform method below.
        Object managerObject = ReflectUtils.invokeMethod(managerClazz, managerMethod);
        if (managerObject == null) {
            ShareCloudTools.logError(TAG, "instance == null");
            return null;
        }

        Method method = ReflectUtils.findMethod(managerClazz, METHOD_GET_WIFI_CONFIG_FROM_LOCAL);
        Object result = ReflectUtils.invokeMethod(managerObject, method);
        if (result == null) {
            ShareCloudTools.logError(TAG, "configList == null");
            return null;
        }
        // Element types are not checked by this cast; each element is assumed to be a
        // WifiConfiguration.
        if (result instanceof ArrayList) {
            wlanConfigList = (ArrayList<WifiConfiguration>) result;
        } else {
            wlanConfigList = new ArrayList<>();
        }
        ShareCloudTools.logInfo(TAG, "getWifiConfigurationFromLocal wlanConfigList: " + wlanConfigList.size());
        return wlanConfigList;
    }

    /**
     * 添加或更新网络信息
     *
     * @param wlanConfig 网络信息
     */
    public static int addOrUpdateWifiConfigToLocal(WifiConfiguration wlanConfig) {
        // Returns the platform's Integer result as is; 0 is also returned when no manager instance
        // exists or the result is not an Integer. wlanConfig must not be null, since its SSID is
        // read for this log first.
        ShareCloudTools.logDebug(TAG, "addOrUpdateWifiConfigToLocal wlanConfigList " + wlanConfig.SSID);

        Class<?> managerClazz = ReflectUtils.loadClass(CLASS_WIFI_ENHANCE_MANAGER);
        Method managerMethod = ReflectUtils.findMethod(managerClazz, METHOD_GET_DEFAULT_MANAGER);
        Object managerObject = ReflectUtils.invokeMethod(managerClazz, managerMethod);
        if (managerObject == null) {
            ShareCloudTools.logError(TAG, "instance == null");
            return 0;
        }

        Method method = ReflectUtils.findMethod(managerClazz
            , METHOD_ADD_OR_UPDATE_WIFI_CONFIG_TO_LOCAL, WifiConfiguration.class);
        Object result = ReflectUtils.invokeMethodWithArgs(managerObject, method, wlanConfig);
        int addOrUpdateResult = 0;
        if (result instanceof Integer) {
            addOrUpdateResult = (int) result;
        }
        ShareCloudTools.logInfo(TAG, "addOrUpdateWifiConfigToLocal result: "
            + addOrUpdateResult);
        return addOrUpdateResult;
    }

    /**
     * Removes the network whose id is passed as result; true only when the platform returns
     * Boolean.TRUE.
     */
    public static boolean removeWifiConfigToLocal(int result) {
        ShareCloudTools.logDebug(TAG, "removeWifiConfigToLocal networkId: " + result);

        Class<?> managerClazz = ReflectUtils.loadClass(CLASS_WIFI_ENHANCE_MANAGER);
        Method managerMethod = ReflectUtils.findMethod(managerClazz, METHOD_GET_DEFAULT_MANAGER);
        Object managerObject = ReflectUtils.invokeMethod(managerClazz, managerMethod);
        if (managerObject == null) {
            ShareCloudTools.logError(TAG, "instance == null");
            return false;
        }
        // int.class selects the overload with a primitive int parameter.
        Method method =
            ReflectUtils.findMethod(managerClazz, METHOD_REMOVE_WIFI_CONFIG_TO_LOCAL, int.class);
        Object removeResult = ReflectUtils.invokeMethodWithArgs(managerObject, method, result);
        return removeResult instanceof Boolean && (boolean) removeResult;
    }

    /**
     * 获取当前连接Wifi ssid
     *
     * @return ssid
     */
    public static String getCurrentSSID() {
        // Returns the platform's SSID untrimmed, or an empty string when no manager instance
        // exists, the result is not a String, it is empty, or it equals the unknown marker
        // ignoring case and outer spaces; for example " <UNKNOWN SSID> " gives "".
        ShareCloudTools.logDebug(TAG, "getCurrentSSID");

        String currentSSID = "";
        Class<?> managerClazz = ReflectUtils.loadClass(CLASS_WIFI_ENHANCE_MANAGER);
        Method managerMethod = ReflectUtils.findMethod(managerClazz, METHOD_GET_DEFAULT_MANAGER);
        Object managerObject = ReflectUtils.invokeMethod(managerClazz, managerMethod);
        if (managerObject == null) {
            ShareCloudTools.logError(TAG, "instance == null");
            return "";
        }
        Method method = ReflectUtils.findMethod(managerClazz, METHOD_GET_CURRENT_SSID);

        Object tempSSID = ReflectUtils.invokeMethod(managerObject, method);
        if (tempSSID != null && tempSSID instanceof String) {
            currentSSID = (String) tempSSID;
            if (TextUtils.isEmpty(currentSSID) || WIFISSID_UNKNOW.equalsIgnoreCase(currentSSID.trim())) {
                return "";
            }
        }
        return currentSSID;
    }

    /**
     * True only for a real SSID that equals wlanConfig's SSID exactly, case included; a null
     * stored SSID gives false. wlanConfig must not be null.
     */
    public static boolean isSameWifi(String ssid, WlanConfig wlanConfig) {
        if (TextUtils.isEmpty(ssid) || WIFISSID_UNKNOW.equalsIgnoreCase(ssid.trim())) {
            return false;
        }
        String serverSSID = wlanConfig.getSsid();
        return TextUtils.equals(ssid, serverSSID);
    }

    /**
     * 将网络信息实体转换成json字符串
     *
     * @param entity 实体
     * @return json
     */
    public static String configToJson(WlanConfig entity) {
        // A null entity becomes an empty string, not the JSON literal null.
        if (entity == null) {
            return "";
        }
        Gson gson = new Gson();
        return gson.toJson(entity);
    }

    /**
     * json字符串转换为网络信息实体
     *
     * @param json json字符串
     * @return 网络信息实体
     */
    public static WlanConfig jsonToConfig(String json) {
        // Malformed JSON is logged and gives null, and Gson also returns null for null input, so
        // callers must check the result.
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, new TypeToken<WlanConfig>() {
            }.getType());
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, " jsonToConfig ", e);
            return null;
        }
    }

    /**
     * 解析wifeConfiguration
     *
     * @param config WifiConfiguration
     * @return 转化后的WlanConfig对象
     */
    public static WlanConfig parseWlanConfig(WifiConfiguration config) {
        // Returns null for a null config or a filtered network. Because parseKeyMgmt takes the
        // first match, a network with both WPA_PSK and WPA_EAP bits reads as WPA_PSK and is kept,
        // one with only WPA_EAP is dropped, and any with an empty preSharedKey is dropped.
        if (config == null) {
            return null;
        }

        String keymgmt = parseKeyMgmt(config.allowedKeyManagement);
        String psk = config.preSharedKey;

        // 过滤EAP加密或者psk为空的热点
        if (!TextUtils.equals(keymgmt, "WPA_EAP") && !TextUtils.isEmpty(psk)) {
            WlanConfig network = new WlanConfig();
            network.setNetworkId(config.networkId);
            network.setSsid(config.SSID);
            network.setPreSharedKey(psk);

            // WEP
            String[] wepkeys = config.wepKeys;
            // The index is used directly, so it must lie within wepKeys.
            int wepIdex = config.wepTxKeyIndex;
            String wepkey = wepkeys[wepIdex];
            network.setWepKeys(wepkeys);
            network.setWepTxKeyIndex(wepIdex);
            network.setWepkey(wepkey);

            // IP
            IpConfigUtils.ipConfigToWlanConfig(config, network);
            // proxy-setting
            boolean noProxy = "NONE".equals(network.getProxySettings());

            // The whole BitSet is stored, not the single name from parseKeyMgmt, so every bit can
            // be restored later.
            network.setKeyMgmt(encodeBitset(config.allowedKeyManagement));
            network.setHiddenSSID(config.hiddenSSID);

            // 代理
            ProxyInfo httpProxy = config.getHttpProxy();
            if (httpProxy != null && !noProxy) {
                network.setProxyHost(httpProxy.getHost());
                network.setProxyPort(httpProxy.getPort());
                network.setExclusionList(httpProxy.getExclusionList());
            }
            return network;
        }

        return null;
    }

    /**
     * 解析wifeConfiguration中的keymgmt值
     *
     * @param enabledKeyMgmt BitSet
     * @return keymgmt值
     */
    private static String parseKeyMgmt(BitSet enabledKeyMgmt) {
        // Picks the first set bit in the order WPA_PSK, WPA_EAP, IEEE8021X, SAE, OWE, SUITE_B_192;
        // with none set, index stays 0, which is KeyMgmt.NONE. For bits {WPA_EAP, SAE} the result
        // is "WPA_EAP".
        int index = 0;
        if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            index = WifiConfiguration.KeyMgmt.WPA_PSK;
        } else if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
            index = WifiConfiguration.KeyMgmt.WPA_EAP;
        } else if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            index = WifiConfiguration.KeyMgmt.IEEE8021X;
        } else if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.SAE)) {
            index = WifiConfiguration.KeyMgmt.SAE;
        } else if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.OWE)) {
            index = WifiConfiguration.KeyMgmt.OWE;
        } else if (enabledKeyMgmt.get(WifiConfiguration.KeyMgmt.SUITE_B_192)) {
            index = WifiConfiguration.KeyMgmt.SUITE_B_192;
        }
        return WifiConfiguration.KeyMgmt.strings[index];
    }

    /**
     * Restores the key-management BitSet from Base64 and always attaches a direct proxy from the
     * stored host, port and exclusion list, using an empty list when none is stored; IP settings
     * are applied last. wlanConfig must not be null.
     */
    public static WifiConfiguration wlanConfigToWifiConfiguration(WlanConfig wlanConfig) {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        wifiConfig.networkId = wlanConfig.getNetworkId();
        wifiConfig.SSID = wlanConfig.getSsid();
        wifiConfig.preSharedKey = wlanConfig.getPreSharedKey();
        wifiConfig.wepKeys = wlanConfig.getWepKeys();
        wifiConfig.wepTxKeyIndex = wlanConfig.getWepTxKeyIndex();
        wifiConfig.allowedKeyManagement = decodeBitset(wlanConfig.getKeyMgmt());
        wifiConfig.hiddenSSID = wlanConfig.isHiddenSSID();
        // 代理配置
        List<String> exclusionL = new ArrayList<>();
        if (wlanConfig.getExclusionList() != null) {
            exclusionL = Arrays.asList(wlanConfig.getExclusionList());
        }
        ProxyInfo proxyInfo = ProxyInfo.buildDirectProxy(
            wlanConfig.getProxyHost(),
            wlanConfig.getProxyPort(), exclusionL);
        wifiConfig.setHttpProxy(proxyInfo);
        IpConfigUtils.wlanConfigToIpConfig(wlanConfig, wifiConfig);
        return wifiConfig;
    }

    /**
     * Empty text or a decoding error gives an empty BitSet, meaning no key-management bits.
     */
    private static BitSet decodeBitset(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return new BitSet();
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(encoded, Base64.DEFAULT);
        } catch (Exception e) {
            ShareCloudTools.logError(TAG, " decodeBitset Exception:" + e.getMessage());
            return new BitSet();
        }
        return BitSet.valueOf(bytes);
    }

    /**
     * Encodes the BitSet's little-endian bytes with the DEFAULT flag, which ends the text with a
     * newline; bit 1 alone gives byte 0x02 and the text "Ag==" plus a newline. null gives "",
     * which decodeBitset maps back to an empty BitSet.
     */
    private static String encodeBitset(BitSet bits) {
        if (bits == null) {
            return "";
        }
        return Base64.encodeToString(bits.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Form-encodes as UTF-8, so a space becomes + and reserved characters become %XX; "a b&c"
     * becomes "a+b%26c". If encoding throws, the input is returned unchanged.
     */
    public static String encodeUTF8(String str) {
        try {
            return URLEncoder.encode(str, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "encodeUTF8 error", e);
        }
        return str;
    }
}
