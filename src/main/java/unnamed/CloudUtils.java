/*
 * Static helpers for an Android cloud app, grouped around a few paths. appendAsn1Dump and
 * toAsn1String turn ASN.1 object trees into indented text. checkAppPermission and
 * queryAppDataFromProviders gate and probe partner content providers, caching grants in the
 * "appPermission" store. saveRouterParams, handleStartRouting and routeStartupActivity share the
 * UriParamParser.params bundle: saveRouterParams fills it, handleStartRouting chooses between
 * onboarding and a normal start, and routeStartupActivity picks a routerPath and dispatches. The
 * rest are small byte encoders, bit-swap steps, a lazily created SpaceService and flow defaults.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hncloud.activity.LoadingActivity;
import com.hihonor.hncloud.base.activitystack.ActivityStackManager;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.ConfigManager;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

import javax.crypto.KeyGenerator;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERBitString;
import kotlin.jvm.internal.Intrinsics;

import org.bouncycastle.util.Strings;

public abstract class CloudUtils {
    /**
     * Filled lazily by getSpaceService under the class lock. Because the field is public, it can
     * also be read or replaced without that lock.
     */
    public static SpaceService spaceService;
    public static final MultiTypeHelper logger = new MultiTypeHelper("NetworkKit");

    /**
     * Writes one or more lines per node to buf, each prefixed with indent; containers recurse with
     * four more spaces per level. The instanceof chain is tested in order and the first match
     * wins, so a subtype must be checked before its supertype. Any unmatched type falls back to
     * toString. Example: a DER sequence holding Integer 5 and Boolean true gives "DER Sequence", "
     * Integer(5)", "    Boolean(true)", each ending in the platform line separator.
     */
    public static void appendAsn1Dump(String indent, Asn1Primitive obj, StringBuffer buf) {
        String nl = Strings.lineSeparator();
        String prefix = indent;
        if (obj instanceof Asn1Null) {
            buf.append(prefix);
            buf.append("NULL");
            buf.append(nl);
        } else if (obj instanceof Asn1Sequence) {
            buf.append(prefix);
            if (obj instanceof TaggedObjectWriter) {
                buf.append("BER Sequence");
            } else if (obj instanceof DerSequence) {
                buf.append("DER Sequence");
            } else {
                buf.append("Sequence");
            }
            buf.append(nl);
            Asn1Sequence s = (Asn1Sequence) obj;
            String prefix2 = StringConcat.concat(indent, "    ");
            int size = s.size();
            for (int i = 0; i < size; i++) {
                appendAsn1Dump(prefix2, s.getObjectAt(i).toASN1Primitive(), buf);
            }
        } else if (obj instanceof ConstructedSequenceBase) {
            buf.append(prefix);
            if (obj instanceof BerSet) {
                buf.append("BER Set");
            } else if (obj instanceof EncodableSequence) {
                buf.append("DER Set");
            } else {
                buf.append("Set");
            }
            buf.append(nl);
            Asn1Encodable[] set = ((ConstructedSequenceBase) obj).elements;
            String prefix3 = StringConcat.concat(indent, "    ");
            for (Asn1Encodable asn1Encodable : set) {
                appendAsn1Dump(prefix3, asn1Encodable.toASN1Primitive(), buf);
            }
        } else if (obj instanceof Asn1TaggedObject) {
            buf.append(prefix);
            if (obj instanceof ContextTaggedObject) {
                buf.append("BER Tagged ");
            } else if (obj instanceof DerTaggedObjectWrapper) {
                buf.append("DER Tagged ");
            } else {
                buf.append("Tagged ");
            }
            Asn1TaggedObject o = (Asn1TaggedObject) obj;
            buf.append(PaymentUtils.formatLogHeader(o.tagClass, o.tagNo));
            // The IMPLICIT marker is added only for implicitly tagged objects; explicit ones print
            // just the tag header.
            if (!o.isExplicit()) {
                buf.append(" IMPLICIT ");
            }
            buf.append(nl);
            String prefix4 = indent + "    ";
            Asn1Encodable o2 = o.obj;
            // Encodables that are not Asn1ObjectBase are first converted to their primitive form,
            // and that value is what the recursive call casts and dumps.
            if (!(o2 instanceof Asn1ObjectBase)) {
                o2 = o2.toASN1Primitive();
            }
            appendAsn1Dump(prefix4, ((Asn1ObjectBase) o2).toASN1Primitive(), buf);
        } else if (obj instanceof Asn1OctetStringHolder) {
            // Only the octet count is printed, never the content; three octets give "DER Octet
            // String[3] ".
            byte[] octets = ((Asn1OctetStringHolder) obj).octets;
            StringBuilder sb = new StringBuilder();
            sb.append(indent);
            sb.append(obj instanceof BerOctetString ? "BER Constructed Octet String[" : "DER Octet String[");
            buf.append(sb.toString() + octets.length + "] ");
            buf.append(nl);
        } else if ((Object) obj instanceof ASN1ObjectIdentifier) {
            String id = ((ASN1ObjectIdentifier) (Object) obj).getId();
            buf.append(prefix + "ObjectIdentifier(" + id + ")" + nl);
        } else if (obj instanceof Asn1RelativeOid) {
            String id2 = ((Asn1RelativeOid) obj).value;
            buf.append(prefix + "RelativeOID(" + id2 + ")" + nl);
        } else if (obj instanceof Asn1Boolean) {
            boolean value = ((Asn1Boolean) obj).isTrue();
            buf.append(prefix + "Boolean(" + value + ")" + nl);
        } else if (obj instanceof Asn1Integer) {
            BigInteger value2 = ((Asn1Integer) obj).getValue();
            buf.append(prefix + "Integer(" + value2 + ")" + nl);
        } else if (obj instanceof BitStringBase) {
            // Bit strings print the byte count and the number of pad bits. For example, 4 bytes
            // with 3 pad bits gives "DER Bit String[4, 3] ".
            BitStringBase bt = (BitStringBase) obj;
            byte[] bytes = bt.getBytes();
            int padBits = bt.getPadBits();
            StringBuilder sb2 = new StringBuilder();
            sb2.append(indent);
            sb2.append((Object) bt instanceof DERBitString ? "DER Bit String[" : bt instanceof DlBitString ? "DL Bit String[" : "BER Bit String[");
            sb2.append(bytes.length);
            sb2.append(", ");
            sb2.append(padBits);
            sb2.append("] ");
            buf.append(sb2.toString());
            buf.append(nl);
        } else if (obj instanceof Extension) {
            byte[] string = ((Extension) obj).a;
            buf.append(prefix + "IA5String(" + Strings.fromByteArray(string) + ") " + nl);
        } else if (obj instanceof Asn1Utf8String) {
            String string2 = ((Asn1Utf8String) obj).getString();
            buf.append(prefix + "UTF8String(" + string2 + ") " + nl);
        } else if (obj instanceof Asn1NumericString) {
            byte[] string3 = ((Asn1NumericString) obj).value;
            buf.append(prefix + "NumericString(" + Strings.fromByteArray(string3) + ") " + nl);
        } else if (obj instanceof Asn1OctetString) {
            byte[] string4 = ((Asn1OctetString) obj).bytes;
            buf.append(prefix + "PrintableString(" + Strings.fromByteArray(string4) + ") " + nl);
        } else if (obj instanceof ByteArrayValue) {
            byte[] string5 = ((ByteArrayValue) obj).value;
            buf.append(prefix + "VisibleString(" + Strings.fromByteArray(string5) + ") " + nl);
        } else if (obj instanceof BMPString) {
            String string6 = ((BMPString) obj).getString();
            buf.append(prefix + "BMPString(" + string6 + ") " + nl);
        } else if (obj instanceof DerOctetStringValue) {
            byte[] string7 = ((DerOctetStringValue) obj).bytes;
            buf.append(prefix + "T61String(" + Strings.fromByteArray(string7) + ") " + nl);
        } else if (obj instanceof Asn1GraphicString) {
            byte[] string8 = ((Asn1GraphicString) obj).value;
            buf.append(prefix + "GraphicString(" + Strings.fromByteArray(string8) + ") " + nl);
        } else if (obj instanceof Asn1VideotexString) {
            byte[] string9 = ((Asn1VideotexString) obj).value;
            buf.append(prefix + "VideotexString(" + Strings.fromByteArray(string9) + ") " + nl);
        } else if (obj instanceof Asn1UtcTime) {
            String string10 = ((Asn1UtcTime) obj).getTimeString();
            buf.append(prefix + "UTCTime(" + string10 + ") " + nl);
        } else if (obj instanceof Asn1TimeBase) {
            String string11 = ((Asn1TimeBase) obj).getTimeString();
            buf.append(prefix + "GeneralizedTime(" + string11 + ") " + nl);
        } else if (obj instanceof Asn1Enumerated) {
            Asn1Enumerated en = (Asn1Enumerated) obj;
            // The bytes are read as a signed big-endian number, so 01 00 prints 256 and a single
            // FF prints -1.
            byte[] bytes2 = en.bytes;
            buf.append(prefix + "DER Enumerated(" + new BigInteger(bytes2) + ")" + nl);
        } else if (obj instanceof Asn1ObjectDescriptor) {
            Asn1ObjectDescriptor od = (Asn1ObjectDescriptor) obj;
            byte[] bytes3 = od.value.value;
            buf.append(prefix + "ObjectDescriptor(" + Strings.fromByteArray(bytes3) + ") " + nl);
        } else if (obj instanceof Asn1External) {
            Asn1External e = (Asn1External) obj;
            Asn1Integer indirectReference = e.indirectRef;
            ASN1ObjectIdentifier directReference = e.directRef;
            // Prints the header, then the direct and indirect references only when present, then
            // the optional data value. The encoding type and the encoding itself always follow,
            // all one level deeper.
            buf.append(indent + "External " + nl);
            String tab = indent + "    ";
            if (directReference != null) {
                buf.append(tab + "Direct Reference: " + directReference.getId() + nl);
            }
            if (indirectReference != null) {
                buf.append(tab + "Indirect Reference: " + indirectReference.toString() + nl);
            }
            Asn1Primitive asn1Primitive = e.dataValue;
            if (asn1Primitive != null) {
                appendAsn1Dump(tab, asn1Primitive, buf);
            }
            buf.append(tab + "Encoding: " + e.encodingType + nl);
            appendAsn1Dump(tab, e.encoding, buf);
        } else {
            buf.append(prefix + obj.toString() + nl);
        }
    }

    /**
     * Returns the platform's strong SecureRandom after initialising a 256-bit AES KeyGenerator
     * with it. If either lookup throws NoSuchAlgorithmException, the exception is logged and a
     * default SecureRandom is returned instead.
     */
    public static SecureRandom createStrongSecureRandom() {
        try {
            SecureRandom secureRandom = SecureRandom.getInstanceStrong();
            KeyGenerator kg = KeyGenerator.getInstance("AES");
            kg.init(256, secureRandom);
            return secureRandom;
        } catch (NoSuchAlgorithmException e) {
            LogUtil.log("SecureRandomFactory", "getInstanceStrong NoSuchAlgorithmException");
            return new SecureRandom();
        }
    }

    /**
     * Delta swap: exchanges each bit selected by mask with the bit prev places above it, leaving
     * other bits alone; mask and mask << prev must not overlap. Example: u2 = 0b10, mask = 0b01,
     * prev = 1 gives tao = 0b11, tao2 = 0b01, tao3 = 0b11 and a result of 0b01, so bit 1 moved to
     * bit 0.
     */
    public static int mixBits(int u2, int mask, int prev) {
        int tao = (u2 >>> prev) ^ u2;
        int tao2 = mask & tao;
        int tao3 = tao2 ^ (tao2 << prev);
        return u2 ^ tao3;
    }

    /**
     * The same delta swap on a long, with the shift count as the first argument; Java uses only
     * the count's low six bits.
     */
    public static long mixLongBits(int prev, long u2, long mask) {
        long tao = (u2 >>> prev) ^ u2;
        long tao2 = mask & tao;
        return (tao2 ^ (tao2 << prev)) ^ u2;
    }

    /**
     * Decides whether appName may use providerName and stores the answer under the key joined from
     * providerName, "_" and appName. Only a stored true returns at once; a stored false makes the
     * checks run again. With an empty wlistPackages, the provider return code must be 0. Otherwise
     * packageName must equal this app's own package, or packageName's encoded signature must occur
     * in wlistPackages. A grant then still needs checkAppProvider to pass.
     */
    public static boolean checkAppPermission(Context context, String packageName, String providerName, String appName, String currentAuthority, String wlistPackages) {
        String key = StringConcat.join(providerName, "_", appName);
        boolean hasPermission = SpUtils.getBoolean(context, "appPermission", key, false);
        if (hasPermission) {
            return true;
        }
        if (CollectionUtils.isEmpty(wlistPackages)) {
            int retCode = ByteUtils2.getProviderRetCode(context, appName, packageName);
            LogUtil2.logWithArgs("checkAppPermission packageName: ", retCode, packageName, ", retCode = ", "ProviderUtil");
            if (retCode == 0) {
                hasPermission = true;
            }
        } else {
            String contextPageName = context.getPackageName();
            if (contextPageName == null || !contextPageName.equals(packageName)) {
                String checkAppSignature = AppCacheUtil.getAppSignature(context, packageName, false, true);
                byte[] packageNameBytes = checkAppSignature.getBytes(Charset.defaultCharset());
                String checkAppSignature2 = AppCacheUtil.encodeBytes(packageNameBytes, true, true);
                // contains is a substring test on the whole list string, so the encoded signature
                // may sit anywhere in it.
                if (wlistPackages.contains(checkAppSignature2)) {
                    hasPermission = true;
                } else {
                    ShareCloudTools.logWarning("PermissonHelper", "checkFingerprint not match: " + packageName);
                }
            } else {
                hasPermission = true;
            }
        }
        if (hasPermission) {
            boolean checkProvider = AppCacheUtil.checkAppProvider(context, packageName, currentAuthority);
            ShareCloudTools.logInfo("ProviderUtil", "checkAppProvider packageName: " + packageName + ", checkProvider = " + checkProvider);
            if (!checkProvider) {
                // The retry's result replaces the grant, so permission ends up true only if the
                // check passes for packageName or for providerName.
                hasPermission = AppCacheUtil.checkAppProvider(context, providerName, currentAuthority);
                ShareCloudTools.logInfo("ProviderUtil", "checkAppProvider again packageName: " + providerName + ", checkProvider = " + hasPermission);
            }
        }
        SpUtils.putBoolean(context, "appPermission", key, hasPermission);
        return hasPermission;
    }

    /**
     * Fills routerPath in the shared bundle when it is empty, then lets
     * CloudAppUtils.dispatchSchemePage handle the bundle. If that call does not handle it, a login
     * check starts, with is_check_login defaulting to true. Either way, a calling Activity is
     * finished.
     */
    public static final void routeStartupActivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Bundle bundle = UriParamParser.params;
        if (TextUtils.isEmpty(bundle.getString("routerPath"))) {
            String appName = bundle.getString("app_name");
            ShareCloudTools.logInfo("StartupRouterManager", "routerPath inflate,appName:" + appName);
            // Rules run in priority order: sync-capable apps, then increase-entry apps, then the
            // sync app list. Only when none of these match is hnmain set for agreed or upgraded
            // users, after which "otherApp" overrides it with thirdShare. If neither applies,
            // routerPath stays empty.
            if (SyncCapabilities.isSyncCapable(appName)) {
                bundle.putString("routerPath", "switchgallery");
            } else if (CoreConfigManager.getInstance().isIncreaseEntryApp(appName)) {
                bundle.putString("routerPath", "increaseentry");
            } else if (kotlin.collections.CollectionsKt.contains(CloneAppLists.syncAppList, appName)) {
                bundle.putString("routerPath", "syncmain");
            } else {
                if (AccountSpUtil.isAgreed() || AccountSpUtil.isUpgrade(context)) {
                    bundle.putString("routerPath", "hnmain");
                }
                if ("otherApp".equals(appName)) {
                    bundle.putString("routerPath", "thirdShare");
                }
            }
        }
        if (CloudAppUtils.dispatchSchemePage(context, bundle)) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            return;
        }
        CommonUtil.startLoginCheck(context, bundle.getBoolean("is_check_login", true));
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Normalises the input to an ASN.1 primitive and dumps it from an empty indent. A null input
     * returns "unknown object type null" instead of throwing.
     */
    public static String toAsn1String(Asn1Encodable encodable) {
        Asn1Primitive o;
        if (encodable instanceof Asn1Primitive) {
            o = (Asn1Primitive) encodable;
        } else if (encodable != null) {
            o = encodable.toASN1Primitive();
        } else {
            return "unknown object type " + encodable;
        }
        StringBuffer buf = new StringBuffer();
        appendAsn1Dump("", o, buf);
        return buf.toString();
    }

    /**
     * Default-argument bridge: each set bit of i2 replaces one argument before delegating. Bit 0
     * uses EmptyElementContext.INSTANCE, bit 1 sets i to -3, and bit 2 uses SUSPEND. For example,
     * i2 = 6 keeps the given context but uses -3 and SUSPEND.
     */
    public static FlowCollector createFlow(BufferedChannelFactory bufferedChannelFactory, ElementContext context, int i, BufferOverflow bufferOverflow, int i2) {
        if ((i2 & 1) != 0) {
            context = EmptyElementContext.INSTANCE;
        }
        if ((i2 & 2) != 0) {
            i = -3;
        }
        if ((i2 & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return bufferedChannelFactory.buffered(context, i, bufferOverflow);
    }

    /**
     * Synchronized so that concurrent first calls create only one service through
     * RetrofitServiceHolder; later calls return the cached instance.
     */
    public static synchronized SpaceService getSpaceService() {
        if (spaceService == null) {
            ShareCloudTools.logInfo("SpaceService", "getSpaceService syncService is null");
            spaceService = (SpaceService) RetrofitServiceHolder.createService(SpaceService.class);
        }
        return spaceService;
    }

    /**
     * Missing properties read as empty strings, which gives false. The country must equal "demo"
     * exactly, while the vendor match ignores case.
     */
    public static boolean isDemoBuild() {
        String vendor = SystemPropertiesEx.get("msc.sys.vendor", "");
        String vendorCountry = SystemPropertiesEx.get("msc.sys.country", "");
        return "demo".equals(vendorCountry) || "demo".equalsIgnoreCase(vendor);
    }

    /**
     * Ready only when both config managers report local config, a non-empty "workingKeyNew"
     * exists, and the agreement is accepted. The working key is read through CommonUtils4.context,
     * not the given context.
     */
    public static boolean isStartupReady(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean hasLocalConfig = CoreConfigManager.hasLocalConfig(context) && ConfigManager.hasLocalConfig(9);
        boolean hasWorkingKey = !TextUtils.isEmpty(AccountSpUtil.getString(CommonUtils4.context, "workingKeyNew"));
        boolean isAgreed = AccountSpUtil.isAgreed();
        StringBuilder sb = LogUtil2.buildStatusMessage("hasConfig:", " hasWorkingKey:", " isAgreementConfirmed:", hasLocalConfig, hasWorkingKey);
        LogUtil2.logStatus(sb, isAgreed, "StartupRouterManager");
        return hasLocalConfig && isAgreed && hasWorkingKey;
    }

    // Length byte first, then the value's significant bytes, big-endian.
    public static byte[] encodeLongMinimal(long value) {
        // Bytes are counted with an unsigned shift, so negative values take eight bytes. Examples:
        // 0 gives {1, 0}, 0x1234 gives {2, 0x12, 0x34}, and -1 gives 8 followed by eight 0xFF
        // bytes.
        int valLen = 1;
        for (long val = value >>> 8; val != 0; val >>>= 8) {
            // The count never exceeds 8, so the byte cast cannot wrap.
            valLen = (byte) (valLen + 1);
        }
        byte[] bytes = new byte[valLen + 1];
        bytes[0] = (byte) valLen;
        for (int i = 1; i <= valLen; i++) {
            bytes[i] = (byte) (value >> ((valLen - i) * 8));
        }
        return bytes;
    }

    /**
     * Probes each provider named in wlistPackages under the authority "<provider>.cloudSync" and
     * returns 1 or -1. A null context or a null provider list returns -1, and "devicemanager"
     * returns 1 without querying. packageName is taken from wlistPackages, and appSign is passed
     * on as checkAppPermission's wlistPackages.
     */
    public static int queryAppDataFromProviders(Context context, String appName, String wlistPackages, String appSign) {
        int result = -1;
        if (context == null) {
            return -1;
        }
        if ("devicemanager".equals(appName)) {
            return 1;
        }
        String packageName = CryptoUtils2.getFirstPageName(wlistPackages);
        ArrayList<String> providerList = CryptoUtils2.parseProviderPageNames(wlistPackages);
        if (providerList == null) {
            return -1;
        }
        int size = providerList.size();
        int i = 0;
        // Every provider is tried even after a success, so the result is whatever the last
        // provider to set it wrote. A non-null cursor writes 1; a null client or an exception
        // writes -1. A denied permission or a null cursor leaves the result unchanged.
        while (i < size) {
            String obj = providerList.get(i);
            i++;
            String providerName = obj;
            ContentProviderClient client = null;
            try {
                String providerAuthorities = providerName + ".cloudSync";
                if (checkAppPermission(context, packageName, providerName, appName, providerAuthorities, appSign)) {
                    Uri uri = Uri.parse("content://" + providerAuthorities + "/query?mode=0&appName=" + appName);
                    client = context.getContentResolver().acquireUnstableContentProviderClient(uri);
                    if (client != null) {
                        Cursor cursor = client.query(uri, null, null, null, null);
                        // The cursor only proves the provider answered; it is closed at once
                        // without reading rows.
                        if (cursor != null) {
                            cursor.close();
                            result = 1;
                            ShareCloudTools.logInfo("ProviderUtil", "queryAppData, success appName: " + appName);
                        } else {
                            ShareCloudTools.logError("ProviderUtil", "queryAppData, fail appName: " + appName);
                        }
                    } else {
                        result = -1;
                        ShareCloudTools.logWarning("ProviderUtil", "queryAppData, client is null, name: " + appName);
                    }
                }
            } catch (Exception e) {
                result = -1;
                ShareCloudTools.logError("ProviderUtil", "queryAppData, name:" + appName + ",fail msg: : " + e.toString());
            } finally {
                // The client is closed on every path, including when the query throws.
                if (client != null) {
                    client.close();
                }
            }
        }
        return result;
    }

    /**
     * Start-flow entry point. It first records exposure and analytics fields from the shared
     * bundle, setting sdkVersion from the srcChannel prefix or, failing that, the calling package.
     * If data is being cleaned or isStartupReady fails, it routes to onboarding: LoadingActivity
     * on demo builds, the trust-circle flow otherwise. Only a ready start verifies config with
     * true, refreshes config and calls routeStartupActivity. A calling Activity is finished on
     * every exit.
     */
    public static final void handleStartRouting(ContextWrapper context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LinkedHashMap exposureParams = new LinkedHashMap();
        exposureParams.put("hasRegisterHnCloud", AccountSpUtil.isAgreed() ? "1" : "0");
        exposureParams.put("loginStatus", !AccountLoginState.isInitialized() ? "0" : "1");
        CloudStatistics.trackPageWithParams("StartActivity", "880702070027", "HasRegisterHnCloud_Exposure", exposureParams);
        Bundle bundle = UriParamParser.params;
        String callingPkg = bundle.getString("calling_package");
        String appName = bundle.getString("app_desc");
        String selfChannelId = bundle.getString("srcChannel");
        String pushToken = bundle.getString("cid");
        HiAnalyticsUtil.userToken = selfChannelId;
        HiAnalyticsUtil.deviceToken = pushToken;
        if (StringUtils2.startsWith(selfChannelId, "activitiesPush", false)) {
            HiAnalyticsUtil.sdkVersion = "activitiesPush";
        } else if (StringUtils2.startsWith(selfChannelId, "yoyo", false)) {
            HiAnalyticsUtil.sdkVersion = "com.hihonor.assistant";
        } else if (StringUtils2.startsWith(selfChannelId, "hnid_dialog", false)) {
            HiAnalyticsUtil.sdkVersion = "com.hihonor.id";
        } else {
            HiAnalyticsUtil.sdkVersion = callingPkg;
        }
        HiAnalyticsUtil.reportPullUpCloudSpace("00", appName, "0");
        // This is an exact match, unlike the prefix test above, so only the bare "activitiesPush"
        // channel reports a marketing notice.
        if (Objects.equals(selfChannelId, "activitiesPush")) {
            LinkedHashMap noticeMap = new LinkedHashMap();
            noticeMap.put("marketingTracking", HiAnalyticsUtil.getAppId());
            CloudStatistics.trackPageWithParams("StartActivity", "880702070114", "Marketing_Notice_Pull", noticeMap);
        }
        // For agreed users whose countryCode is not CN and who have no stored agreement_version
        // (read as 0), key_agreement is set to false.
        if (AccountSpUtil.isAgreed() && !"CN".equals(AccountSpUtil.getString(context, "countryCode"))) {
            long lastAgreementVersion = AccountSpUtil.getLong(context, "agreement_version", 0L);
            if (lastAgreementVersion == 0) {
                AccountSpUtil.putBoolean(CommonUtils4.context, "key_agreement", false);
                ShareCloudTools.logInfo("StartupRouterManager", "setCancelAgreementConfirmed");
            }
        }
        if (AccountExitManager.isCleaningData() || !isStartupReady(context)) {
            DataUtils.verifyAppConfig(false);
            if (isDemoBuild()) {
                // A shortcut launch consumes the flag. If activities are already on the stack, the
                // launcher only finishes itself and does not start another LoadingActivity.
                if (Intrinsics.areEqual(Boolean.valueOf(bundle.getBoolean("from_shortcut", false)), Boolean.TRUE)) {
                    bundle.putBoolean("from_shortcut", false);
                    if (ActivityStackManager.INSTANCE.mActivities.size() > 0) {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                            return;
                        }
                        return;
                    }
                }
                Intent intent = new Intent(context, LoadingActivity.class);
                intent.putExtra("bundle", bundle);
                intent.setFlags(268468224);
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                    return;
                }
                return;
            }
            String appName2 = bundle.getString("app_name");
            String appDesc = bundle.getString("app_desc");
            String callingPkg2 = bundle.getString("calling_package");
            // The scene id defaults to 2 when the bundle has none.
            int trustCircleSceneId = bundle.getInt("trust_circle_scene_id", 2);
            CommonUtil.startTrustCircle(context, appName2, appDesc, trustCircleSceneId, callingPkg2);
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            return;
        }
        DataUtils.verifyAppConfig(true);
        ConfigManager.refreshConfig(context, 31);
        routeStartupActivity(context);
    }

    // The value's significant bytes, big-endian, followed by their count.
    public static byte[] encodeLongTrailingLength(long value) {
        int length = 1;
        for (long w = value >>> 8; w != 0; w >>>= 8) {
            length++;
        }
        byte[] bytes = new byte[length + 1];
        bytes[length] = (byte) length;
        for (int i = 0; i < length; i++) {
            // Byte i holds bits (length - i - 1) * 8 upward, so index 0 is the most significant
            // byte.
            bytes[i] = (byte) (value >> ((length - i) - 1) * 8);
        }
        return bytes;
    }

    /**
     * Rejects NaN; otherwise Math.round rounds half up and clamps. So 2.5 gives 3, -2.5 gives -2,
     * and infinities give Integer.MAX_VALUE or Integer.MIN_VALUE.
     */
    public static int roundFloat(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * Writes launch parameters into the shared UriParamParser.params bundle for the later routing
     * steps. An empty appName becomes "hncloud", and an empty appDesc becomes
     * CryptoUtils.getAppName(). An empty callingPkg leaves any existing calling_package in place.
     */
    public static final void saveRouterParams(String appName, String appDesc, String callingPkg, int trustCircleSceneId, boolean isCheckLoginAndFail, boolean isOutSide) {
        StringBuilder buildParamLog = LogUtil2.buildParamLog("appName", appName, ",appDes:", appDesc, ",trustCircleSceneId:");
        buildParamLog.append(trustCircleSceneId);
        buildParamLog.append(",isCheckLogin:");
        buildParamLog.append(isCheckLoginAndFail);
        buildParamLog.append(",isOutSide");
        buildParamLog.append(isOutSide);
        ShareCloudTools.logDebugWithError(null, "StartupRouterManager", buildParamLog.toString());
        String appName2 = appName;
        if (TextUtils.isEmpty(appName2)) {
            appName2 = "hncloud";
        }
        UriParamParser.params.putString("app_name", appName2);
        if (!TextUtils.isEmpty(appDesc)) {
            UriParamParser.params.putString("app_desc", appDesc);
        } else {
            UriParamParser.params.putString("app_desc", CryptoUtils.getAppName());
        }
        if (!TextUtils.isEmpty(callingPkg)) {
            UriParamParser.params.putString("calling_package", callingPkg);
        }
        UriParamParser.params.putInt("trust_circle_scene_id", trustCircleSceneId);
        UriParamParser.params.putBoolean("is_check_login", isCheckLoginAndFail);
        UriParamParser.params.putBoolean("app_is_outside", isOutSide);
        String channelId = UriParamParser.params.getString("srcChannel");
        String pushToken = UriParamParser.params.getString("cid");
        // srcChannel defaults to the app name only when neither srcChannel nor cid is set.
        // channelId was read before that default, so the marketing tracking below still gets the
        // original value. A missing marketing_tracking is passed as an empty string.
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(pushToken)) {
            UriParamParser.params.putString("srcChannel", appName2);
        }
        String appId = UriParamParser.params.getString("marketing_tracking");
        HiAnalyticsUtil.appId = DataUtils.buildMarketingTracking(channelId, pushToken, appId == null ? "" : appId, "");
    }

    /**
     * Starts the switch service only for apps that are sync-capable or increase-entry. An empty
     * app_name is logged and ignored, and a failure to start is logged rather than thrown.
     */
    public static final void jumpToSwitchService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String appName = UriParamParser.params.getString("app_name");
        if (TextUtils.isEmpty(appName)) {
            ShareCloudTools.logErrorWithThrowable("StartupRouterManager", "appName is null", null);
            return;
        }
        if (!SyncCapabilities.isSyncCapable(appName) && !CoreConfigManager.getInstance().isIncreaseEntryApp(appName)) {
            return;
        }
        try {
            SyncManager.INSTANCE.startSwitchService(context);
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("StartupRouterManager", "jumpToOperateSwitchService error", e);
        }
    }
}
