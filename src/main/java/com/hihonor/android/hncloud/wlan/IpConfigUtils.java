/*
 * Copies IP settings between an Android WifiConfiguration and a WlanConfig, reaching the
 * framework's IpConfiguration and StaticIpConfiguration objects only through reflection by method
 * and field name. ipConfigToWlanConfig reads the IpConfiguration and copies the proxy and IP
 * assignment enum names as text. For a STATIC assignment it also copies the address, prefix
 * length, gateway and first two DNS servers. wlanConfigToIpConfig runs the other way: it maps the
 * stored names back to enum constants, builds and attaches a new StaticIpConfiguration when an IP
 * is present, then writes the IpConfiguration back onto the WifiConfiguration. Each private helper
 * logs and returns early on a null input, so one failed lookup makes later steps skip rather than
 * act on null.
 */
package com.hihonor.android.hncloud.wlan;

import android.net.LinkAddress;
import android.net.wifi.WifiConfiguration;
import android.text.TextUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import unnamed.ReflectUtils;
import unnamed.ShareCloudTools;

/**
 * ip config utils
 */
public class IpConfigUtils {
    private static final String TAG = "IpConfigUtils";

    private static LinkAddress createLinkAddress(String address, int prefixLength) {
        Constructor constructor;
        if (TextUtils.isEmpty(address) || prefixLength <= 0) {
            ShareCloudTools.logError(TAG, "createLinkAddress null exit");
            return null;
        }
        try {
            try {
                constructor = LinkAddress.class.getConstructor(InetAddress.class, Integer.TYPE);
            } catch (SecurityException | NoSuchMethodException e) {
                ShareCloudTools.logErrorWithThrowable("de3", "SecurityException or NoSuchMethodException in getConstructor", e);
                constructor = null;
            }
            return (LinkAddress) constructor.newInstance(InetAddress.getByName(address), Integer.valueOf(prefixLength));
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "createLinkAddress error", e);
            return null;
        }
    }

    private static List<InetAddress> getDnsServers(Object staticIpConfiguration) {
        if (staticIpConfiguration == null) {
            ShareCloudTools.logError(TAG, "getDnsServers null exit");
            return null;
        }
        // Calls getDnsServers found on the object's runtime class; any result that is not a List
        // yields null.
        Object result = ReflectUtils.invokeMethod(staticIpConfiguration, ReflectUtils.findMethod(staticIpConfiguration.getClass(), "getDnsServers"));
        if (result instanceof List) {
            return (List) result;
        }
        return null;
    }

    private static InetAddress getGateway(Object staticIpConfiguration) {
        if (staticIpConfiguration == null) {
            ShareCloudTools.logError(TAG, "getGateway null exit");
            return null;
        }
        // Same pattern as the DNS lookup: only an InetAddress result is returned.
        Object result = ReflectUtils.invokeMethod(staticIpConfiguration, ReflectUtils.findMethod(staticIpConfiguration.getClass(), "getGateway"));
        if (result instanceof InetAddress) {
            return (InetAddress) result;
        }
        return null;
    }

    private static LinkAddress getIpAddress(Object staticIpConfiguration) {
        if (staticIpConfiguration == null) {
            ShareCloudTools.logError(TAG, "getIpAddress null exit");
            return null;
        }
        Object result = ReflectUtils.invokeMethod(staticIpConfiguration, ReflectUtils.findMethod(staticIpConfiguration.getClass(), "getIpAddress"));
        if (result instanceof LinkAddress) {
            return (LinkAddress) result;
        }
        return null;
    }

    private static Object getIpAssignment(Object ipConfiguration) {
        if (ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "getIpAssignment null exit");
            return null;
        }
        // Reads the ipAssignment field directly; the value is an enum constant whose text is later
        // compared to "STATIC".
        Field field = ReflectUtils.findField(ipConfiguration.getClass(), "ipAssignment");
        // setAccessible lets get read the field even when it is not public.
        field.setAccessible(true);
        try {
            return field.get(ipConfiguration);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getIpAssignment error", e);
            return null;
        }
    }

    /**
     * Returns whatever getIpConfiguration yields on the WifiConfiguration, with no type check, so
     * callers handle it as an untyped object.
     */
    private static Object getIpConfiguration(WifiConfiguration wifiConfiguration) {
        if (wifiConfiguration == null) {
            ShareCloudTools.logError(TAG, "getIpConfiguration null exit");
            return null;
        }
        return ReflectUtils.invokeMethod(wifiConfiguration, ReflectUtils.findMethod(wifiConfiguration.getClass(), "getIpConfiguration"));
    }

    private static Object getProxySettings(Object ipConfiguration) {
        if (ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "getProxySettings null exit");
            return null;
        }
        Object result = ReflectUtils.invokeMethod(ipConfiguration, ReflectUtils.findMethod(ipConfiguration.getClass(), "getProxySettings"));
        // Only an Enum result is kept, since setProxySettings later needs the value's enum class
        // to find the constant to set.
        if (result instanceof Enum) {
            return (Enum) result;
        }
        return null;
    }

    /**
     * Reads the staticIpConfiguration field directly; a null result passed on to getIpAddress,
     * getGateway and getDnsServers makes each of them log and return null.
     */
    private static Object getStaticIpConfiguration(Object ipConfiguration) {
        if (ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "getStaticIpConfiguration null exit");
            return null;
        }
        Field field = ReflectUtils.findField(ipConfiguration.getClass(), "staticIpConfiguration");
        field.setAccessible(true);
        try {
            return field.get(ipConfiguration);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getStaticIpConfiguration error", e);
            return null;
        }
    }

    /**
     * Fills wlanConfig from wifiConfiguration; a field whose source value is missing is left as it
     * was rather than cleared.
     */
    public static void ipConfigToWlanConfig(WifiConfiguration wifiConfiguration, WlanConfig wlanConfig) {
        if (wifiConfiguration == null || wlanConfig == null) {
            ShareCloudTools.logError(TAG, "ipConfigToWlanConfig null exit");
            return;
        }
        Object ipConfiguration = getIpConfiguration(wifiConfiguration);
        Object proxySettings = getProxySettings(ipConfiguration);
        if (proxySettings != null) {
            wlanConfig.setProxySettings(proxySettings.toString());
        } else {
            ShareCloudTools.logDebug(TAG, "proxySettings null");
        }
        Object ipAssignment = getIpAssignment(ipConfiguration);
        // The enum is turned to text once; a null assignment stays null, so the STATIC comparison
        // below is simply false.
        String assignment = ipAssignment != null ? ipAssignment.toString() : null;
        if (ipAssignment != null) {
            wlanConfig.setIpAssignment(assignment);
        }
        // Address, gateway and DNS are copied only for a STATIC assignment; other modes leave
        // those WlanConfig fields untouched.
        if ("STATIC".equals(assignment)) {
            Object staticIpConfiguration = getStaticIpConfiguration(ipConfiguration);
            ShareCloudTools.logDebug(TAG, "staticIpConfiguration: " + staticIpConfiguration);
            LinkAddress ipAddress = getIpAddress(staticIpConfiguration);
            InetAddress gateway = getGateway(staticIpConfiguration);
            List<InetAddress> dnsServers = getDnsServers(staticIpConfiguration);
            ShareCloudTools.logDebug(TAG, "ipAddress: " + ipAddress);
            ShareCloudTools.logDebug(TAG, "gateway: " + gateway);
            ShareCloudTools.logDebug(TAG, "dnsServers: " + dnsServers);
            if (ipAddress != null) {
                if (ipAddress.getAddress() != null) {
                    wlanConfig.setIp(ipAddress.getAddress().getHostAddress());
                }
                wlanConfig.setNetworkPrefixLength(ipAddress.getPrefixLength());
            }
            if (gateway != null) {
                wlanConfig.setGateway(gateway.getHostAddress());
            }
            // At most two DNS entries are kept: a list of three sets dns1 and dns2 from the first
            // two, a list of one sets only dns1, and null entries are skipped.
            if (dnsServers != null) {
                if (dnsServers.size() > 0) {
                    InetAddress dns1Address = dnsServers.get(0);
                    if (dns1Address != null) {
                        wlanConfig.setDns1(dns1Address.getHostAddress());
                    }
                }
                if (dnsServers.size() > 1) {
                    InetAddress dns2Address = dnsServers.get(1);
                    if (dns2Address != null) {
                        wlanConfig.setDns2(dns2Address.getHostAddress());
                    }
                }
            }
        }
    }

    /**
     * Creates an empty StaticIpConfiguration through its no-argument constructor. A null result,
     * when the class cannot be loaded or instantiated, makes every later setter in
     * wlanConfigToIpConfig skip.
     */
    private static Object newStaticIpConfiguration() {
        Class<?> staticIpClass = ReflectUtils.loadClass("android.net.StaticIpConfiguration");
        if (staticIpClass == null) {
            ShareCloudTools.logError(TAG, "newStaticIpConfiguration null exit");
            return null;
        }
        try {
            return staticIpClass.newInstance();
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "newStaticIpConfiguration error", e);
            return null;
        }
    }

    /**
     * Replaces the dnsServers field with the given list; an empty list is still written, only null
     * is rejected.
     */
    private static void setDnsServers(Object staticIpConfiguration, ArrayList<InetAddress> dnsServers) {
        if (staticIpConfiguration == null || dnsServers == null) {
            ShareCloudTools.logError(TAG, "setDnsServers null exit");
            return;
        }
        Field field = ReflectUtils.findField(staticIpConfiguration.getClass(), "dnsServers");
        field.setAccessible(true);
        try {
            field.set(staticIpConfiguration, dnsServers);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "setIpAddress error", e);
        }
    }

    /**
     * Writes the gateway field directly; a null gateway leaves the field untouched.
     */
    private static void setGateway(Object staticIpConfiguration, InetAddress gateway) {
        if (staticIpConfiguration == null || gateway == null) {
            ShareCloudTools.logError(TAG, "setGateway null exit");
            return;
        }
        Field field = ReflectUtils.findField(staticIpConfiguration.getClass(), "gateway");
        field.setAccessible(true);
        try {
            field.set(staticIpConfiguration, gateway);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "setIpAddress error", e);
        }
    }

    /**
     * A null LinkAddress, as returned when createLinkAddress fails, leaves the ipAddress field
     * untouched.
     */
    private static void setIpAddress(Object staticIpConfiguration, LinkAddress linkAddress) {
        if (staticIpConfiguration == null || linkAddress == null) {
            ShareCloudTools.logError(TAG, "setIpAddress null exit");
            return;
        }
        Field field = ReflectUtils.findField(staticIpConfiguration.getClass(), "ipAddress");
        field.setAccessible(true);
        try {
            field.set(staticIpConfiguration, linkAddress);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "setIpAddress error", e);
        }
    }

    /**
     * Sets the IP assignment enum constant whose text equals value, for example "STATIC".
     */
    private static void setIpAssignment(Object ipConfiguration, String value) {
        if (ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "setIpAssignment null exit 1");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            ShareCloudTools.logError(TAG, "setIpAssignment null exit 2");
            return;
        }
        // The current value is read only to learn its enum class; if it is null, that class is
        // unknown and nothing is set.
        Object ipAssignment = getIpAssignment(ipConfiguration);
        if (ipAssignment == null) {
            ShareCloudTools.logError(TAG, "setIpAssignment null exit 3");
            return;
        }
        Class<?> enumClass = ipAssignment.getClass();
        Object[] enumConstants = enumClass.getEnumConstants();
        if (enumConstants == null) {
            ShareCloudTools.logError(TAG, "setIpAssignment null exit 4");
            return;
        }
        Object matched = null;
        // The loop does not stop at a match, so if several constants print the same text, the last
        // one is used.
        for (Object constant : enumConstants) {
            if (constant != null && value.equals(constant.toString())) {
                ShareCloudTools.logDebug(TAG, "IpAssignment enum: " + constant);
                matched = constant;
            }
        }
        if (matched == null) {
            ShareCloudTools.logError(TAG, "setIpAssignment null exit 5");
        } else {
            // The setter is looked up with the enum class as its parameter type and is called with
            // the matched constant.
            ReflectUtils.invokeMethodWithArgs(ipConfiguration, ReflectUtils.findMethod(ipConfiguration.getClass(), "setIpAssignment", enumClass), matched);
        }
    }

    private static Object setIpConfiguration(WifiConfiguration wifiConfiguration, Object ipConfiguration) {
        if (wifiConfiguration == null || ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "setIpConfiguration null exit");
            return null;
        }
        // The parameter type handed to findMethod is the runtime class of ipConfiguration; the
        // call's result is returned untyped.
        return ReflectUtils.invokeMethodWithArgs(wifiConfiguration, ReflectUtils.findMethod(wifiConfiguration.getClass(), "setIpConfiguration", ipConfiguration.getClass()), ipConfiguration);
    }

    /**
     * Mirrors setIpAssignment for the proxy enum. Here the value is checked for emptiness only
     * after the current setting and its enum constants have been found.
     */
    private static void setProxySettings(Object ipConfiguration, String value) {
        if (ipConfiguration == null) {
            ShareCloudTools.logError(TAG, "setProxySettings null exit 1");
            return;
        }
        Object proxySettings = getProxySettings(ipConfiguration);
        if (proxySettings == null) {
            ShareCloudTools.logError(TAG, "setProxySettings null exit 2");
            return;
        }
        Class<?> enumClass = proxySettings.getClass();
        Object[] enumConstants = enumClass.getEnumConstants();
        if (enumConstants == null) {
            ShareCloudTools.logError(TAG, "setProxySettings null exit 3");
            return;
        }
        if (TextUtils.isEmpty(value)) {
            ShareCloudTools.logError(TAG, "setProxySettings null exit 4");
            return;
        }
        Object matched = null;
        for (Object constant : enumConstants) {
            if (constant != null && value.equals(constant.toString())) {
                ShareCloudTools.logDebug(TAG, "setProxySettings enum: " + constant);
                matched = constant;
            }
        }
        if (matched == null) {
            ShareCloudTools.logError(TAG, "setProxySettings null exit 5");
        } else {
            ReflectUtils.invokeMethodWithArgs(ipConfiguration, ReflectUtils.findMethod(ipConfiguration.getClass(), "setProxySettings", enumClass), matched);
        }
    }

    /**
     * Attaches the built StaticIpConfiguration by writing the field directly; nothing is written
     * when either object is null.
     */
    private static void setStaticIpConfiguration(Object ipConfiguration, Object staticIpConfiguration) {
        if (ipConfiguration == null || staticIpConfiguration == null) {
            ShareCloudTools.logError(TAG, "setStaticIpConfiguration null exit");
            return;
        }
        Field field = ReflectUtils.findField(ipConfiguration.getClass(), "staticIpConfiguration");
        field.setAccessible(true);
        try {
            field.set(ipConfiguration, staticIpConfiguration);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable(TAG, "getStaticIpConfiguration error", e);
        }
    }

    /**
     * Applies wlanConfig's IP settings to wifiConfiguration in place.
     */
    public static void wlanConfigToIpConfig(WlanConfig wlanConfig, WifiConfiguration wifiConfiguration) {
        if (wlanConfig == null || wifiConfiguration == null) {
            ShareCloudTools.logError(TAG, "wlanConfigToIpConfig null exit 1");
            return;
        }
        Object ipConfiguration = getIpConfiguration(wifiConfiguration);
        // Both enum settings are applied to the existing IpConfiguration first; a blank or
        // unmatched name leaves that setting unchanged.
        setIpAssignment(ipConfiguration, wlanConfig.getIpAssignment());
        setProxySettings(ipConfiguration, wlanConfig.getProxySettings());
        // A static configuration is built whenever an IP is stored, whatever the assignment mode;
        // with no IP, the existing static configuration is kept.
        if (!TextUtils.isEmpty(wlanConfig.getIp())) {
            ShareCloudTools.logWarning(TAG, "wlanConfigToIpConfig set staticIpConfiguration");
            Object newStaticIpConfiguration = newStaticIpConfiguration();
            try {
                // With a prefix length of zero or less, createLinkAddress returns null and the
                // address is skipped, but the gateway and DNS are still set.
                setIpAddress(newStaticIpConfiguration, createLinkAddress(wlanConfig.getIp(), wlanConfig.getNetworkPrefixLength()));
                if (!TextUtils.isEmpty(wlanConfig.getGateway())) {
                    setGateway(newStaticIpConfiguration, InetAddress.getByName(wlanConfig.getGateway()));
                }
                // DNS servers go in order dns1 then dns2. If only dns2 is set, it becomes the
                // first entry, and with neither set an empty list is stored.
                ArrayList<InetAddress> dnsServers = new ArrayList<>();
                if (!TextUtils.isEmpty(wlanConfig.getDns1())) {
                    dnsServers.add(InetAddress.getByName(wlanConfig.getDns1()));
                }
                if (!TextUtils.isEmpty(wlanConfig.getDns2())) {
                    dnsServers.add(InetAddress.getByName(wlanConfig.getDns2()));
                }
                setDnsServers(newStaticIpConfiguration, dnsServers);
            } catch (Exception e) {
                // An InetAddress.getByName failure on the gateway or a DNS string skips the rest
                // of the block, yet the partly filled static configuration is still attached
                // below.
                ShareCloudTools.logErrorWithThrowable(TAG, "wlanConfigToIpConfig error", e);
            }
            setStaticIpConfiguration(ipConfiguration, newStaticIpConfiguration);
        }
        // The changed IpConfiguration is written back through setIpConfiguration; this runs even
        // when the static block was skipped.
        setIpConfiguration(wifiConfiguration, ipConfiguration);
        ShareCloudTools.logDebug(TAG, "build IpConfiguration: " + ipConfiguration);
    }
}
