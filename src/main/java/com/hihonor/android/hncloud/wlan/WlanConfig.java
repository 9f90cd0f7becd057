/*
 * Holds one saved wireless network's settings as plain strings and numbers: SSID and key fields,
 * the hidden flag, proxy values, and the static IP address, prefix, gateway and two DNS servers.
 * IpConfigUtils fills the IP, prefix, gateway, DNS, ipAssignment and proxySettings fields from a
 * WifiConfiguration and reads them back when building one. getKey derives an identity string from
 * the SSID and key management type, and equals and hashCode compare every field except networkId.
 */
package com.hihonor.android.hncloud.wlan;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Objects;


/**
 * WlanConfig
 */
public class WlanConfig {
    /**
     * DNS addresses as host address text, taken from the first and second entries of the static
     * DNS list.
     */
    private String dns1;
    private String dns2;
    private String[] exclusionList;
    private String gateway;
    private boolean hiddenSSID;
    private String ip;
    /**
     * Name of the IP assignment enum constant; the value "STATIC" makes IpConfigUtils copy the
     * address, gateway and DNS fields.
     */
    private String ipAssignment;
    private String keyMgmt;
    /**
     * transient keeps networkId out of Java serialization; equals, hashCode and getKey also ignore
     * it, though toString prints it.
     */
    private transient int networkId;
    private int networkPrefixLength;
    private String preSharedKey;
    private String proxyHost;
    private int proxyPort;
    /**
     * Proxy enum constant name; it must match a constant's text exactly, or IpConfigUtils leaves
     * the proxy setting unchanged.
     */
    private String proxySettings;
    private String ssid;
    private String[] wepKeys;
    private int wepTxKeyIndex;
    private String wepkey;

    /**
     * Strips one pair of surrounding double quotes, so a value written as "Home" with its quotes
     * becomes Home; an empty, null or unquoted value is returned as is.
     */
    private String trimQuotes(String value) {
        return (TextUtils.isEmpty(value) || !value.startsWith("\"") || !value.endsWith("\"")) ? value : value.substring(1, value.length() - 1);
    }

    public String getDns1() {
        return this.dns1;
    }

    public String getDns2() {
        return this.dns2;
    }

    public String[] getExclusionList() {
        return this.exclusionList;
    }

    public String getGateway() {
        return this.gateway;
    }

    public String getIp() {
        return this.ip;
    }

    public String getIpAssignment() {
        return this.ipAssignment;
    }

    /**
     * Joins the unquoted SSID, a hash sign and the key management text before encoding. An SSID of
     * "Home" in quotes with keyMgmt WPA_PSK gives Home#WPA_PSK, and a null keyMgmt contributes the
     * text null.
     */
    public String getKey() {
        return WlanUtils.encodeUTF8(trimQuotes(this.ssid) + "#" + this.keyMgmt);
    }

    public String getKeyMgmt() {
        return this.keyMgmt;
    }

    public int getNetworkId() {
        return this.networkId;
    }

    public int getNetworkPrefixLength() {
        return this.networkPrefixLength;
    }

    public String getPreSharedKey() {
        return this.preSharedKey;
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }

    public String getProxySettings() {
        return this.proxySettings;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String[] getWepKeys() {
        return this.wepKeys;
    }

    public int getWepTxKeyIndex() {
        return this.wepTxKeyIndex;
    }

    public String getWepkey() {
        return this.wepkey;
    }

    @Override
    public int hashCode() {
        // Fifteen scalar and string fields go through Objects.hash, then the two arrays are folded
        // in by content with the factor 31, matching the fields that equals compares.
        return (((Objects.hash(this.ssid, this.preSharedKey, Integer.valueOf(this.wepTxKeyIndex), this.wepkey, this.keyMgmt, Boolean.valueOf(this.hiddenSSID), this.proxyHost, Integer.valueOf(this.proxyPort), this.ip, this.gateway, Integer.valueOf(this.networkPrefixLength), this.dns1, this.dns2, this.ipAssignment, this.proxySettings) * 31) + Arrays.hashCode(this.wepKeys)) * 31) + Arrays.hashCode(this.exclusionList);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WlanConfig other = (WlanConfig) obj;
        // Primitives are compared first, then strings with null-safe Objects.equals and arrays by
        // content; networkId is not compared.
        return this.wepTxKeyIndex == other.wepTxKeyIndex && this.hiddenSSID == other.hiddenSSID && this.proxyPort == other.proxyPort && this.networkPrefixLength == other.networkPrefixLength && Objects.equals(this.ssid, other.ssid) && Objects.equals(this.preSharedKey, other.preSharedKey) && Objects.equals(this.wepkey, other.wepkey) && Objects.equals(this.keyMgmt, other.keyMgmt) && Objects.equals(this.proxyHost, other.proxyHost) && Objects.equals(this.ip, other.ip) && Objects.equals(this.gateway, other.gateway) && Objects.equals(this.dns1, other.dns1) && Objects.equals(this.dns2, other.dns2) && Objects.equals(this.ipAssignment, other.ipAssignment) && Objects.equals(this.proxySettings, other.proxySettings) && Arrays.equals(this.wepKeys, other.wepKeys) && Arrays.equals(this.exclusionList, other.exclusionList);
    }

    public boolean isHiddenSSID() {
        return this.hiddenSSID;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setExclusionList(String[] exclusionList) {
        this.exclusionList = exclusionList;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setHiddenSSID(boolean hiddenSSID) {
        this.hiddenSSID = hiddenSSID;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIpAssignment(String ipAssignment) {
        this.ipAssignment = ipAssignment;
    }

    public void setKeyMgmt(String keyMgmt) {
        this.keyMgmt = keyMgmt;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setNetworkPrefixLength(int networkPrefixLength) {
        this.networkPrefixLength = networkPrefixLength;
    }

    public void setPreSharedKey(String preSharedKey) {
        this.preSharedKey = preSharedKey;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public void setProxySettings(String proxySettings) {
        this.proxySettings = proxySettings;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setWepKeys(String[] wepKeys) {
        this.wepKeys = wepKeys;
    }

    public void setWepTxKeyIndex(int wepTxKeyIndex) {
        this.wepTxKeyIndex = wepTxKeyIndex;
    }

    public void setWepkey(String wepkey) {
        this.wepkey = wepkey;
    }

    @Override
    public String toString() {
        // Prints every field, networkId included, with strings in single quotes and arrays by
        // content.
        return new StringBuilder("WlanConfig{networkId=").append(this.networkId).append(", ssid='").append(this.ssid).append("', wepKeys=").append(Arrays.toString(this.wepKeys)).append(", wepTxKeyIndex=").append(this.wepTxKeyIndex).append(", wepkey='").append(this.wepkey).append("', keyMgmt='").append(this.keyMgmt).append("', hiddenSSID=").append(this.hiddenSSID).append(", proxyHost='").append(this.proxyHost).append("', proxyPort=").append(this.proxyPort).append(", exclusionList=").append(Arrays.toString(this.exclusionList)).append(", ip='").append(this.ip).append("', gateway='").append(this.gateway).append("', networkPrefixLength=").append(this.networkPrefixLength).append(", dns1='").append(this.dns1).append("', dns2='").append(this.dns2).append("', ipAssignment='").append(this.ipAssignment).append("', proxySettings='").append(this.proxySettings).append("'}").toString();
    }
}
