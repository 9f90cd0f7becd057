/*
 * Builds one operation-log record from the app context and a bundle, and renders it as a
 * pipe-separated line. The constructor first resolves a device id from a cached value, then secure
 * preferences, then a fallback lookup. Depending on manifest metadata it may hash that id with
 * SHA-256. It then gathers the URL-encoded device model, package name, a build property, the
 * network type and the bundle's operation fields. toString joins them in a fixed order and ends
 * with the site id.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.regex.Pattern;

public final class OpLogItem {
    public int siteId;
    public final String deviceIdHash;
    public final String terminalType;
    public final String packageName;
    public final String magicVersion;
    /**
     * Stays null when no active network is reported, and is then printed as "null" by toString.
     */
    public String networkType;
    public final String opId;
    public final String reqTime;
    public final String rspTime;
    public final String opDetail;
    public final String url;
    public final String error;

    public OpLogItem(Context context, Bundle bundle) {
        String str = null;
        this.siteId = 0;
        // The cached id is used only if it is non-empty, all hex and at most 20 characters long.
        if (TextUtils.isEmpty(NetworkUtils.cachedDeviceId) || !HexDigits.isHexString(NetworkUtils.cachedDeviceId) || NetworkUtils.cachedDeviceId.length() > 20) {
            // Restore the device id from secure storage when the cached one is not usable
            String secureString = MultiUseHelper.getPrefsInstance(context).getSecureString("DEVID_1");
            if (!TextUtils.isEmpty(secureString)) {
                // The stored copy must pass the same hex and length test before it is cached. A
                // copy that fails is removed from preferences and the cache is cleared, so the
                // fallback below runs.
                if (HexDigits.isHexString(secureString) && secureString.length() <= 20) {
                    synchronized (NetworkUtils.class) {
                        if (secureString == null) {
                            NetworkUtils.cachedDeviceId = "";
                        } else {
                            NetworkUtils.cachedDeviceId = secureString;
                        }
                    }
                    str = secureString;
                } else {
                    CloudAppUtils.logError("TerminalInfo", "cbcDecrypter devid failed!!!");
                    MultiUseHelper.getPrefsInstance(context).removeString("DEVID_1");
                    NetworkUtils.cachedDeviceId = null;
                }
            }
            // With no usable stored copy, a remaining cached id is reused unless it is empty or
            // "unknown". In those two cases getDeviceIdByType with type 0 supplies the id.
            if (str == null) {
                if (TextUtils.isEmpty(NetworkUtils.cachedDeviceId) || "unknown".equalsIgnoreCase(NetworkUtils.cachedDeviceId)) {
                    str = NetworkUtils.getDeviceIdByType(context, 0);
                } else {
                    str = NetworkUtils.cachedDeviceId;
                }
            }
        } else {
            str = NetworkUtils.cachedDeviceId;
        }
        // A nonzero sub id is joined to the id with "_". An id of "NULL" is left unchanged here
        // and replaced just below.
        if (HexDigits.getSubId() != 0 && !"NULL".equals(str)) {
            str = StringUtils2.newBuilderPair(str, "_").append(HexDigits.getSubId()).toString();
        }
        // A null or "NULL" id falls back to getDeviceIdByType with type 0.
        if (str == null || "NULL".equals(str)) {
            str = NetworkUtils.getDeviceIdByType(context, 0);
        }
        String str2 = "";
        try {
            // Flag 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled
            // in.
            Bundle bundle2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            // Only a metadata value oplog_encrypt of exactly 1 switches to a SHA-256 hex digest of
            // the id followed by a suffix built from a constant and DeviceUtils.shiftChars(). Any
            // other value, or missing metadata, keeps the raw id.
            if (bundle2 != null && bundle2.getInt("oplog_encrypt") == 1) {
                String str3 = ":WfDsdbGdfbhp".concat(DeviceUtils.shiftChars());
                MessageDigest instance = MessageDigest.getInstance("SHA-256");
                StringBuffer stringBuffer = new StringBuffer();
                for (byte b2 : instance.digest((str + str3).getBytes("UTF-8"))) {
                    // Masking with 0xff maps signed bytes to 0-255, and single digits get a
                    // leading zero (byte 0x0A becomes "0a"). The 32-byte digest therefore always
                    // becomes 64 hex characters.
                    String hexString = Integer.toHexString(b2 & 0xff);
                    if (hexString.length() == 1) {
                        stringBuffer.append("0");
                    }
                    stringBuffer.append(hexString);
                }
                str2 = stringBuffer.toString();
            } else {
                str2 = str;
            }
        } catch (RuntimeException unused) {
            CloudAppUtils.logError("OpLogItem", "RuntimeException");
        } catch (Exception unused2) {
            CloudAppUtils.logError("OpLogItem", "Exception");
        } catch (Error unused3) {
            CloudAppUtils.logError("OpLogItem", "Error");
        }
        this.deviceIdHash = str2;
        String str4 = Build.MODEL;
        // An empty model becomes "unknown". The value is then URL-encoded, so a space becomes "+",
        // and it stays unencoded if UTF-8 is reported unsupported.
        String str5 = TextUtils.isEmpty(str4) ? "unknown" : str4;
        try {
            str5 = URLEncoder.encode(str5, "UTF-8");
        } catch (UnsupportedEncodingException unused4) {
            CloudAppUtils.logError("TerminalInfo", "in getTerminalType Unsupported encoding exception");
        }
        this.terminalType = str5;
        this.packageName = context.getPackageName();
        String str6 = "";
        try {
            // The property is read by invoking SystemProperties.get by class and method name with
            // an empty default. A null result or any exception leaves magicVersion empty.
            Object invokeStaticByName = ShareCloudTools.invokeStaticByName("android.os.SystemProperties", "get", new Class[]{String.class, String.class}, new Object[]{"ro.build.version.magic", ""});
            if (invokeStaticByName != null) {
                str6 = (String) invokeStaticByName;
            }
        } catch (RuntimeException unused5) {
            CloudAppUtils.logWarn("BaseUtil", "RuntimeException");
        } catch (Exception unused6) {
            CloudAppUtils.logWarn("BaseUtil", "Exception");
        }
        this.magicVersion = str6;
        if (NetworkUtils.isActiveNetworkConnected(context)) {
            String str7 = "Unknown";
            String[] strArr = {"Unknown", "Unknown"};
            try {
                // A result other than 0 (PERMISSION_GRANTED) reports Unknown without querying
                // connectivity.
                if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName()) != 0) {
                    strArr[0] = "Unknown";
                } else {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager == null) {
                        strArr[0] = "Unknown";
                    } else {
                        // Type 1 (TYPE_WIFI) is checked first, then type 0 (TYPE_MOBILE), whose
                        // subtype name is appended: "2G/3G/4G" plus "LTE" gives "2G/3G/4GLTE". If
                        // neither is connected the value stays "Unknown".
                        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(1);
                        if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                            strArr[0] = "Wi-Fi";
                            str7 = strArr[0];
                        } else {
                            NetworkInfo networkInfo2 = connectivityManager.getNetworkInfo(0);
                            if (networkInfo2 != null && networkInfo2.getState() == NetworkInfo.State.CONNECTED) {
                                strArr[0] = "2G/3G/4G";
                                strArr[1] = networkInfo2.getSubtypeName();
                                str7 = strArr[0] + strArr[1];
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                CloudAppUtils.logError("SystemUtil", e2.getMessage());
                // Falling back to the first slot keeps a label chosen before the failure: if
                // getSubtypeName throws, the value is "2G/3G/4G".
                str7 = strArr[0];
            }
            this.networkType = str7;
        }
        // Bundle keys are case-sensitive, so "opID" and "siteID" must be spelled exactly. Missing
        // strings become null, and a missing siteID gives 0.
        this.opId = bundle.getString("opID");
        this.reqTime = bundle.getString("reqTime");
        this.rspTime = bundle.getString("rspTime");
        this.opDetail = bundle.getString("opDetail");
        this.url = bundle.getString("url");
        this.error = bundle.getString("error");
        this.siteId = bundle.getInt("siteID", 0);
    }

    @Override
    public final String toString() {
        String account = "";
        // The double bar leaves the slot between the network type and the error for the account
        // appended below.
        StringBuilder append = new StringBuilder("").append(this.opId).append("|").append(this.reqTime).append("|").append(this.rspTime).append("|").append(this.networkType).append("||");
        // Masks the user account before it is logged; the account here is always empty
        if (!TextUtils.isEmpty("")) {
            boolean empty = TextUtils.isEmpty("");
            int i = 0;
            if (!empty && !TextUtils.isEmpty("^\\s*([A-Za-z0-9_-]+(\\.\\w+)*@(\\w+\\.)+\\w+)\\s*$")
                    ? Pattern.compile("^\\s*([A-Za-z0-9_-]+(\\.\\w+)*@(\\w+\\.)+\\w+)\\s*$").matcher("").matches()
                    : false) {
                CloudAppUtils.logInfoIfEnabled("StringUtil", "handleUserAccountEmail ==", true);
                String[] parts = "".split("@");
                if (parts.length == 2 && parts[0].length() > 0 && parts[1].length() > 0) {
                    String localPart = parts[0];
                    String domain = parts[1];
                    // A local part longer than 6 characters that is all digits is masked as a
                    // number. Shorter or non-numeric local parts use the length rules further
                    // down.
                    if (localPart.length() > 6 && (!TextUtils.isEmpty(localPart) && !TextUtils.isEmpty("[0-9]+")
                            ? Pattern.compile("[0-9]+").matcher(localPart).matches() : false)) {
                        if (localPart.length() > 8) {
                            // For example, "1234567890" keeps "12", masks four characters and
                            // shows the last four, giving "12****7890@domain".
                            account = localPart.substring(0, localPart.length() - 8) + "****" + localPart.substring(localPart.length() - 4) + "@" + domain;
                        } else {
                            // For 7 or 8 digits, every character except the last four becomes a
                            // star: "1234567" becomes "***4567@domain".
                            int starCount = localPart.length() - 4;
                            StringBuffer stars = new StringBuffer();
                            for (; i < starCount; i++) {
                                stars.append("*");
                            }
                            account = new StringBuilder().append(stars.toString()).append(localPart.substring(localPart.length() - 4)).append("@")
                                    .append(domain).toString();
                        }
                    } else if (localPart.length() > 8) {
                        // Past 8 characters the last four are starred: "abcdefghij" becomes
                        // "abcdef****@domain".
                        account = localPart.substring(0, localPart.length() - 4) + "****@" + domain;
                    } else if (localPart.length() > 2) {
                        // For 3 to 8 characters the last two are starred: "alice" becomes
                        // "ali**@domain", and "123456" becomes "1234**@domain".
                        account = localPart.substring(0, localPart.length() - 2) + "**@" + domain;
                    } else {
                        // A local part of one or two characters is fully starred: "ab" becomes
                        // "**@domain".
                        int length = localPart.length();
                        StringBuffer stars = new StringBuffer();
                        for (; i < length; i++) {
                            stars.append("*");
                        }
                        account = new StringBuilder().append(stars.toString()).append("@").append(domain).toString();
                    }
                }
            } else if (!Pattern.compile("^1[0-9]{10}$").matcher("").matches()) {
                CloudAppUtils.logInfoIfEnabled("StringUtil", "handleUserAccountOther ==", true);
            }
        }
        // The remaining fields follow in a fixed order, with a literal 0 between opDetail and the
        // terminal type. Null fields print as "null". The site id and a final "|" are passed to
        // CodeUtils.appendIntAndSuffix to finish the line.
        return CodeUtils.appendIntAndSuffix(append.append(account).append("|").append(this.error).append("|").append(this.deviceIdHash).append("|").append(this.opDetail).append("|0|")
                .append(this.terminalType).append("|").append(this.packageName).append("|").append(this.url).append("|").append(this.magicVersion).append("|"), this.siteId, "|");
    }
}
