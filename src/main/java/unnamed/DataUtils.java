/*
 * Static helpers gather analytics device and system details, build URL-encoded marketing-tracking
 * strings, copy and convert byte arrays, fuse coroutine flow buffers and compute auto-backup
 * timing. The two info builders read per-tag entries through BackupUtils2 and ConfigManager2
 * lookups, log each missing entry and fall back to empty strings. They share mutable state through
 * ConfigManager2.INSTANCE.settings, which caches the magic version and the global UUID. The
 * "global_v2" preference store persists that UUID. The byte helpers treat multi-byte numbers as
 * big-endian and check their arguments before touching arrays.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.hihonor.hncloud.backup.backup.db.entity.BaseBackupAppBean;
import com.hihonor.hncloud.backup.config.model.OmConfig;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

import kotlin.text.StringsKt;

public abstract class DataUtils {
    public static volatile SharedState sharedState;
    public static final BracketedString NO_OWNER = new BracketedString("NO_OWNER");
    public static final BracketedString ALREADY_LOCKED_BY_OWNER = new BracketedString("ALREADY_LOCKED_BY_OWNER");

    /**
     * Fills the identifier fields for one tag and type in order: one device ID chosen by priority,
     * then the AAID with its UUID fallbacks, then OAID, Honor OAID, UPID and account brand ID from
     * the config entry.
     */
    public static AnalyticsDeviceInfo buildDeviceInfo(String tag, String type) {
        AnalyticsDeviceInfo ci = new AnalyticsDeviceInfo();
        ci.udid = "";
        DispatchHolder holder = DownloadStats.findHolder(tag, type);
        String aaid = null;
        String deviceId;
        if (!TextUtils.isEmpty(holder != null ? null : "")) {
            if (DownloadStats.findHolder(tag, type) != null) {
                deviceId = null;
            } else {
                deviceId = "";
            }
        } else {
            DownloadStats.findHolder(tag, type);
            deviceId = "";
        }
        DispatchHolder udidHolder = DownloadStats.findHolder(tag, type);
        String holderUdid;
        if (udidHolder != null) {
            holderUdid = (String) udidHolder.target;
        } else {
            holderUdid = "";
        }
        // Pick the first available device identifier: UDID, then IMEI, then SN
        CallbackRouter idEntry;
        if (!TextUtils.isEmpty(holderUdid)) {
            idEntry = new CallbackRouter(DeviceIdType.UDID, holderUdid);
        } else {
            String subIMEI;
            if (DownloadStats.findHolder(tag, type) != null) {
                subIMEI = null;
            } else {
                subIMEI = "";
            }
            if (!TextUtils.isEmpty(subIMEI)) {
                idEntry = new CallbackRouter(DeviceIdType.IMEI, subIMEI);
            } else {
                ReportConfig reportConfig = ConfigManager2.INSTANCE.settings;
                if (TextUtils.isEmpty(reportConfig.magicVersion)) {
                    reportConfig.magicVersion = com.hihonor.hianalytics.util.CommonUtil.getSystemProperty("ro.build.version.magic");
                }
                boolean noMagicVersion = TextUtils.isEmpty(reportConfig.magicVersion);
                String subSN;
                if (DownloadStats.findHolder(tag, type) != null) {
                    subSN = null;
                } else {
                    subSN = "";
                }
                if (!TextUtils.isEmpty(subSN)) {
                    // Without a magic version, a serial number is stored as an encoded UDID rather
                    // than with the SN type.
                    idEntry = !noMagicVersion ? new CallbackRouter(DeviceIdType.SN, subSN)
                            : new CallbackRouter(DeviceIdType.UDID, SpUtils.encodeValue(subSN));
                } else if (!noMagicVersion) {
                    DownloadStats.findHolder(tag, type);
                    DownloadStats.findHolder(tag, type);
                    DownloadStats.findHolder(tag, type);
                    idEntry = new CallbackRouter(DeviceIdType.EMPTY, "");
                } else {
                    DownloadStats.findHolder(tag, type);
                    DownloadStats.findHolder(tag, type);
                    DownloadStats.findHolder(tag, type);
                    idEntry = new CallbackRouter(DeviceIdType.EMPTY, "");
                }
            }
        }
        // The router holds the chosen type in target and the ID value in secondary. The switch
        // below moves that value into one of imei, udid or sn and blanks the other two; for
        // example, a UDID entry with value abc yields udid abc and empty imei and sn.
        String imei = (String) idEntry.secondary;
        DeviceIdType idType = (DeviceIdType) idEntry.target;
        boolean enableUuid = true;
        String udid;
        String sn;
        switch (idType) {
            case SN:
                udid = "";
                sn = imei;
                imei = "";
                break;
            case IMEI:
                udid = "";
                sn = "";
                break;
            case UDID:
                sn = "";
                udid = imei;
                imei = "";
                break;
            default:
                imei = "";
                udid = "";
                sn = "";
                break;
        }
        // A null or empty deviceId is stored as an empty string, so the field is never null.
        if (TextUtils.isEmpty(deviceId)) {
            ci.deviceId = "";
        } else {
            ci.deviceId = deviceId;
        }
        // enableUuid stays true only when no config entry exists for this tag and type; an
        // existing entry turns it off.
        if (BackupUtils2.getConfigWithType(tag, type) == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("isUUIDEnabled tag=", tag, ",type=", type, " not exist"));
        } else {
            enableUuid = false;
        }
        // aaid is set to empty here only when the entry is missing; otherwise it stays null, which
        // TextUtils.isEmpty also treats as empty.
        if (BackupUtils2.getConfigWithType(tag, type) == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getAAID tag=", tag, ",type=", type, " not exist"));
            aaid = "";
        }
        // Fall back to the instance UUID, then to the shared global UUID (created once if missing)
        if (TextUtils.isEmpty(aaid)) {
            if (enableUuid) {
                PrioritizedItem article = BackupUtils2.getConfigWithType(tag, type);
                if (article == null) {
                    AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getInstanceUUID tag=", tag, ",type=", type, " not exist"));
                    aaid = "";
                } else {
                    aaid = article.label;
                }
                if (TextUtils.isEmpty(aaid)) {
                    // Falls back to the value saved under the tag key in global_v2 and writes it
                    // back to the instance entry whenever that entry exists, even if the value is
                    // empty.
                    aaid = PreferenceStore.getString("global_v2", tag);
                    PrioritizedItem article2 = BackupUtils2.getConfigWithType(tag, type);
                    if (article2 == null) {
                        AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("setInstanceUUID tag=", tag, ",type=", type, " not exist"));
                    } else {
                        article2.setLabel(aaid);
                    }
                }
                if (TextUtils.isEmpty(aaid)) {
                    if (enableUuid) {
                        aaid = ConfigManager2.INSTANCE.settings.uuid;
                    } else {
                        aaid = "";
                    }
                    if (TextUtils.isEmpty(aaid)) {
                        aaid = PreferenceStore.getString("global_v2", "uuid");
                        if (TextUtils.isEmpty(aaid)) {
                            // Last resort: a random UUID with its hyphens removed, turning the
                            // 36-character form into 32 hex characters. It is cached in settings
                            // and persisted under uuid so later calls reuse the same value.
                            aaid = UUID.randomUUID().toString().replace("-", "");
                            ConfigManager2.INSTANCE.settings.uuid = aaid;
                            PreferenceStore.putString("global_v2", "uuid", aaid);
                        } else {
                            // A UUID found in preferences is copied into the in-memory settings so
                            // the next call skips the preference read.
                            ConfigManager2.INSTANCE.settings.uuid = aaid;
                        }
                    }
                }
            } else {
                aaid = "";
            }
        }
        if (TextUtils.isEmpty(aaid)) {
            ci.aaid = "";
        } else {
            ci.aaid = aaid;
        }
        if (TextUtils.isEmpty(imei)) {
            ci.imei = "";
        } else {
            ci.imei = imei;
        }
        PrioritizedItem oaidItem = BackupUtils2.getConfigWithType(tag, type);
        String oaid;
        if (oaidItem == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getOAID tag=", tag, ",type=", type, " not exist"));
            oaid = "";
        } else {
            oaid = oaidItem.url;
        }
        ci.oaid = oaid;
        PrioritizedItem honorOaidItem = BackupUtils2.getConfigWithType(tag, type);
        String honorOaid;
        if (honorOaidItem == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getHonorOaid tag=", tag, ",type=", type, " not exist"));
            honorOaid = "";
        } else {
            honorOaid = honorOaidItem.subtitle;
        }
        ci.honorOaid = honorOaid;
        PrioritizedItem upidItem = BackupUtils2.getConfigWithType(tag, type);
        String upid;
        if (upidItem == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getUpid tag=", tag, ",type=", type, " not exist"));
            upid = "";
        } else {
            upid = upidItem.title;
        }
        // ci.udid starts as an empty string, so this guard keeps it non-null.
        if (udid != null) {
            ci.udid = udid;
        }
        ci.sn = sn;
        ci.upid = upid;
        BrandInfo tagConfig = ConfigManager2.getCachedConfig(tag);
        String subAccountBrandId;
        if (tagConfig == null) {
            AnalyticsLogger.info("InstanceDataAccess", "getAccountBrandId tag=" + tag + " not exist");
            subAccountBrandId = "";
        } else {
            subAccountBrandId = tagConfig.accountBrandId;
        }
        if (TextUtils.isEmpty(subAccountBrandId)) {
            ci.accountBrandId = "";
        } else {
            ci.accountBrandId = subAccountBrandId;
        }
        return ci;
    }

    /**
     * Collects OS and app details for one tag and app type; each config-backed field falls back to
     * an empty string when its entry is missing.
     */
    public static SystemInfo buildSystemInfo(String tag, String appType) {
        SystemInfo ri = new SystemInfo();
        String appVerName = null;
        // isEmpty(null) returns true, so appVerName is always read from
        // ApplicationDataHelper.getVersionName().
        if (TextUtils.isEmpty(null)) {
            appVerName = ApplicationDataHelper.getVersionName();
        }
        ConfigManager2 manager = ConfigManager2.INSTANCE;
        ReportConfig reportConfig = manager.settings;
        // The magic version is read from the system property once and cached in the shared
        // ReportConfig; both builders reuse it while it is non-empty.
        if (TextUtils.isEmpty(reportConfig.magicVersion)) {
            reportConfig.magicVersion = com.hihonor.hianalytics.util.CommonUtil.getSystemProperty("ro.build.version.magic");
        }
        ri.magicVersion = reportConfig.magicVersion;
        BrandInfo tagConfig = ConfigManager2.getCachedConfig(tag);
        if (tagConfig != null) {
            BackupUtils2.getConfigWithType(tag, appType);
        }
        // Both pair values are empty strings, so firstValue and systemRomVerOthers are always
        // empty.
        Pair<String, String> systemRomVer = new Pair<>("", "");
        String subRomVer = com.hihonor.hianalytics.util.CommonUtil.getSystemProperty("ro.build.display.id");
        // The ROM version prefers the display ID property and falls back to Build.DISPLAY when
        // that property is empty; either value passes through LogSanitizer before logging.
        if (TextUtils.isEmpty(subRomVer)) {
            subRomVer = Build.DISPLAY;
            AnalyticsLogger.debug("HiAnalyticsStreamUtil", "getSystemRomVer emptyWithDisplayRomVer=" + LogSanitizer.sanitize(subRomVer));
        } else {
            AnalyticsLogger.debug("HiAnalyticsStreamUtil", "getSystemRomVer romVer= " + LogSanitizer.sanitize(subRomVer));
        }
        ri.romVersion = subRomVer;
        ri.firstValue = systemRomVer.first;
        ri.systemRomVerOthers = systemRomVer.second;
        ri.packageName = ApplicationDataHelper.getPackageName();
        ri.appVersion = appVerName;
        String channel;
        // Only the four listed app types look up a channel, so oper yields getChannel(tag,
        // "oper"); any other type logs a warning and leaves the channel empty.
        if ("oper".equals(appType) || "maint".equals(appType) || "diffprivacy".equals(appType) || "preins".equals(appType)) {
            channel = ApplicationDataHelper.getChannel(tag, appType);
        } else {
            AnalyticsLogger.warn("GlobalDataAccess", "getChannel Invalid type: ".concat(appType));
            channel = "";
        }
        ri.channel = channel;
        PrioritizedItem article = BackupUtils2.getConfigWithType(tag, appType);
        String oAIDTrackingFlag;
        if (article == null) {
            AnalyticsLogger.info("InstanceDataAccess", CodeUtils.concat5("getOAIDTrackingFlag tag=", tag, ",type=", appType, " not exist"));
            oAIDTrackingFlag = "";
        } else {
            oAIDTrackingFlag = article.summary;
        }
        ri.oaidTrackingFlag = oAIDTrackingFlag;
        BrandInfo handsetConfig = ConfigManager2.getCachedConfig(tag);
        String handsetBrandId;
        if (handsetConfig == null) {
            AnalyticsLogger.info("InstanceDataAccess", "getHansetBrandId tag=" + tag + " not exist");
            handsetBrandId = "";
        } else {
            handsetBrandId = handsetConfig.hansetBrandId;
        }
        if (TextUtils.isEmpty(handsetBrandId)) {
            ri.handsetBrandId = "";
        } else {
            ri.handsetBrandId = handsetBrandId;
        }
        BrandInfo appConfig = ConfigManager2.getCachedConfig(tag);
        String appBrandId;
        if (appConfig == null) {
            AnalyticsLogger.info("InstanceDataAccess", "getAppBrandId tag=" + tag + " not exist");
            appBrandId = "";
        } else {
            appBrandId = appConfig.appBrandId;
        }
        if (TextUtils.isEmpty(appBrandId)) {
            ri.appBrandId = "";
        } else {
            ri.appBrandId = appBrandId;
        }
        BrandInfo manufacturerConfig = ConfigManager2.getCachedConfig(tag);
        String handsetManufacturer;
        if (manufacturerConfig == null) {
            AnalyticsLogger.info("InstanceDataAccess", "getHandsetManufacturer tag=" + tag + " not exist");
            handsetManufacturer = "";
        } else {
            handsetManufacturer = manufacturerConfig.handsetManufacturer;
        }
        // Both exits return the same object; the early one only differs by storing an empty string
        // for a null or empty manufacturer.
        if (TextUtils.isEmpty(handsetManufacturer)) {
            ri.handsetManufacturer = "";
            return ri;
        }
        ri.handsetManufacturer = handsetManufacturer;
        return ri;
    }

    /**
     * A null page source becomes empty, which makes appendPageSource return the old value
     * unchanged; an encoding failure is logged and yields an empty string.
     */
    public static final String generateMarketingTracking(String oldMarketingTracking, String pageSource) {
        if (pageSource == null) {
            pageSource = "";
        }
        try {
            return appendPageSource(oldMarketingTracking, pageSource);
        } catch (UnsupportedEncodingException e) {
            ShareCloudTools.logErrorWithThrowable("MarketTrackingUtil", "generateMarketingTracking: " + e.getMessage(), null);
            return "";
        }
    }

    /**
     * Appends the URL-encoded pair pageSource=<value> to an already encoded tracking string. With
     * old srcChannel%3Da and pageSource home, the pair encodes to pageSource%3Dhome and the result
     * is srcChannel%3Da%26pageSource%3Dhome. An empty old value returns just the encoded pair, and
     * an empty pageSource returns old unchanged, even when it is null.
     */
    public static final String appendPageSource(String oldMarketingTracking, String pageSource) throws UnsupportedEncodingException {
        String encodeOldMarketingTracking = oldMarketingTracking;
        if (!TextUtils.isEmpty("pageSource") && !TextUtils.isEmpty(pageSource)) {
            String encodeMarketingTrackingParam = URLEncoder.encode("pageSource=".concat(pageSource), "UTF-8");
            if (TextUtils.isEmpty(encodeOldMarketingTracking)) {
                return encodeMarketingTrackingParam;
            }
            // The case-sensitive contains check keeps a repeated call with the same page source
            // from appending a duplicate pair.
            if (!StringsKt.contains(encodeOldMarketingTracking, encodeMarketingTrackingParam, false)) {
                encodeOldMarketingTracking = encodeOldMarketingTracking + URLEncoder.encode("&", "UTF-8") + encodeMarketingTrackingParam;
            }
        }
        return encodeOldMarketingTracking;
    }

    /**
     * Reads the first numBytes bytes as an unsigned big-endian number: {0x01, 0x02} with numBytes
     * 2 gives 0x0102 = 258. Masking with 255 stops negative bytes from sign-extending. With
     * numBytes above 8 only the last eight bytes read remain. A numBytes larger than in.length
     * throws ArrayIndexOutOfBoundsException.
     */
    public static long bytesToLong(int numBytes, byte[] in) {
        if (in == null) {
            throw new NullPointerException("in == null");
        }
        long result = 0;
        for (int i = 0; i < numBytes; i++) {
            result = (result << 8) | (in[i] & 255);
        }
        return result;
    }

    /**
     * Returns an independent array of the same length, so writes to the result never reach the
     * input.
     */
    public static byte[] cloneBytes(byte[] in) {
        if (in == null) {
            throw new NullPointerException("in == null");
        }
        byte[] out = new byte[in.length];
        System.arraycopy(in, 0, out, 0, in.length);
        return out;
    }

    /**
     * Every row is checked for null before anything is allocated, so a bad row throws without
     * producing a partial copy; each row is then copied into its own new array.
     */
    public static byte[][] deepCopy(byte[][] in) {
        if (in == null) {
            throw new NullPointerException("in has null pointers");
        }
        for (int i = 0; i < in.length; i++) {
            if (in[i] == null) {
                throw new NullPointerException("in has null pointers");
            }
        }
        byte[][] bytes = new byte[in.length][];
        for (int i2 = 0; i2 < in.length; i2++) {
            bytes[i2] = new byte[in[i2].length];
            System.arraycopy(in[i2], 0, bytes[i2], 0, in[i2].length);
        }
        return bytes;
    }

    /**
     * Returns a flow buffered with the given capacity. A ChannelFlow whose channel operators can
     * be dropped keeps its upstream, context and overflow policy, and only its capacity is
     * recomputed. Any other flow is wrapped with an empty context and SUSPEND overflow.
     */
    public static final Flow buffer(Flow flow, int capacity) {
        int defaultCapacity = Channel.Factory.getCHANNEL_DEFAULT_CAPACITY$kotlinx_coroutines_core();
        // The requested capacity is used as the buffer size.
        int bufferSize = capacity;
        // Fuse with an existing channel flow instead of wrapping it again
        if (flow instanceof ChannelFlow) {
            ChannelFlow channelFlow = (ChannelFlow) flow;
            BufferOverflow bufferOverflow = channelFlow.onBufferOverflow;
            Flow upstream = channelFlow.dropChannelOperators();
            if (upstream != null) {
                int b_3 = channelFlow.capacity;
                // Only existing capacities -3, -2 and 0 are recomputed; any other value is kept.
                // With SUSPEND, 0 stays 0 and -3 or -2 take the request, so an existing -2 with
                // request 64 becomes 64. With another overflow policy, a nonzero request sets 0
                // and a zero request sets 1.
                if (b_3 == -3 || b_3 == -2 || b_3 == 0) {
                    if (bufferOverflow == BufferOverflow.SUSPEND) {
                        if (b_3 == 0) {
                            b_3 = 0;
                        } else {
                            b_3 = bufferSize;
                        }
                    } else if (capacity != 0) {
                        b_3 = 0;
                    } else {
                        bufferSize = 1;
                        b_3 = bufferSize;
                    }
                }
                return new kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(upstream, channelFlow.context, b_3, bufferOverflow);
            }
        }
        return new kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl(flow, EmptyCoroutineContext.INSTANCE, bufferSize, BufferOverflow.SUSPEND);
    }

    /**
     * Copies all of source into destination from pos after checking that it fits. For example, pos
     * 2 with a 3-byte source needs at least 5 bytes, so a 4-byte destination throws
     * IllegalArgumentException. A null destination throws NullPointerException at the length
     * check.
     */
    public static void copyInto(byte[] destination, int pos, byte[] source) {
        if (source == null) {
            throw new NullPointerException("src == null");
        }
        if (pos < 0) {
            throw new IllegalArgumentException("offset hast to be >= 0");
        }
        if (pos + source.length > destination.length) {
            throw new IllegalArgumentException("src length + offset must not be greater than size of destination");
        }
        for (int i = 0; i < source.length; i++) {
            destination[pos + i] = source[i];
        }
    }

    /**
     * Reads one serialized object through ClassLoaderObjectInputStream and returns it only if it
     * is an instance of clazz. Bytes left after that object, or an object of another class, raise
     * IOException.
     */
    public static Object deserialize(byte[] bytes, Class clazz) throws IOException, ClassNotFoundException {
        ByteArrayInputStream byteIn = new ByteArrayInputStream(bytes);
        ObjectInputStream in = new ClassLoaderObjectInputStream(clazz, byteIn);
        Object obj = in.readObject();
        if (in.available() != 0) {
            throw new IOException("unexpected data found at end of ObjectInputStream");
        }
        if (clazz.isInstance(obj)) {
            return obj;
        }
        throw new IOException("unexpected class found in ObjectInputStream");
    }

    /**
     * Returns a new array of length bytes starting at pos; the source array is the last argument.
     * For src {10, 20, 30, 40}, pos 1 and length 2 give {20, 30}. Length 0 gives an empty array,
     * and a range past the end throws IllegalArgumentException.
     */
    public static byte[] copyOfRange(int pos, int length, byte[] src) {
        if (src == null) {
            throw new NullPointerException("src == null");
        }
        if (pos < 0) {
            throw new IllegalArgumentException("offset hast to be >= 0");
        }
        if (length < 0) {
            throw new IllegalArgumentException("length hast to be >= 0");
        }
        if (pos + length > src.length) {
            throw new IllegalArgumentException("offset + length must not be greater then size of source array");
        }
        byte[] dest = new byte[length];
        for (int i = 0; i < length; i++) {
            dest[i] = src[pos + i];
        }
        return dest;
    }

    /**
     * Joins the non-empty values as srcChannel=…, &cid=… and &pageSource=… in that order and
     * URL-encodes the result. Each pair after srcChannel gets its & prefix even when srcChannel is
     * empty, so cid c alone yields &cid=c before encoding. With no pairs at all, the origin is
     * ignored and an empty string is returned.
     */
    public static final String buildMarketingTracking(String srcChannel, String cid, String originMarketingTracking, String pageSource) {
        try {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(srcChannel)) {
                sb.append("srcChannel");
                sb.append("=");
                sb.append(srcChannel);
            }
            if (!TextUtils.isEmpty(cid)) {
                sb.append("&");
                sb.append("cid");
                sb.append("=");
                sb.append(cid);
            }
            if (!TextUtils.isEmpty(pageSource)) {
                sb.append("&");
                sb.append("pageSource");
                sb.append("=");
                sb.append(pageSource);
            }
            if (sb.length() <= 0) {
                return "";
            }
            if (!TextUtils.isEmpty(originMarketingTracking)) {
                boolean isEncoded = false;
                try {
                    // The origin counts as encoded when decoding changes it; for example, a%3Db
                    // decodes to a=b. A decoding error leaves it treated as plain. URLDecoder also
                    // turns + into a space, so a plain origin containing + is treated as encoded.
                    isEncoded = !originMarketingTracking.equals(URLDecoder.decode(originMarketingTracking, StandardCharsets.UTF_8.toString()));
                } catch (Exception e) {
                }
                // An already encoded origin is appended as it is
                if (isEncoded) {
                    // For srcChannel x and encoded origin a%3Db, this gives srcChannel%3Dx%26
                    // followed by a%3Db, so the origin is not encoded a second time.
                    return URLEncoder.encode(sb.append("&").toString(), "UTF-8") + originMarketingTracking;
                }
                sb.append("&");
                sb.append(originMarketingTracking);
            }
            // A plain origin is joined with '&' and encoded together with the new pairs.
            return URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e2) {
            // An encoding failure is logged with the same tag and message prefix as
            // generateMarketingTracking and yields an empty string.
            ShareCloudTools.logErrorWithThrowable("MarketTrackingUtil", "generateMarketingTracking: " + e2.getMessage(), null);
            return "";
        }
    }

    /**
     * Returns one day (86,400,000 ms) plus DelayUtil.getDelay(one hour). A frequency value of 1
     * halves the whole sum. For example, if getDelay returns 1,800,000, the result is 88,200,000, or
     * 44,100,000 when halved.
     */
    public static long getAlarmTime() {
        LogUtil2.logValueWithPrefix(new StringBuilder("getAlarmTime spFrequencyValue: "), AutoBackupManager.frequency, "DelayHelper");
        return AutoBackupManager.frequency == 1 ? (DelayUtil.getDelay(3600000) + 86400000L) / 2L : DelayUtil.getDelay(3600000) + 86400000L;
    }

    /**
     * Returns the time left until frequency days have passed since lastRunTime, or the OM config's
     * auto interval once that point is reached. For frequency 7 and a last run six days ago, the
     * result is 86,400,000 ms. A remainder of exactly zero also takes the configured interval.
     */
    public static long getAutoBackupDelay(long lastRunTime) {
        LogUtil2.logValueWithPrefix(new StringBuilder("getAutoBackupExitInPeriodTime spFrequencyValue: "), AutoBackupManager.frequency, "DelayHelper");
        OmConfig omConfig = AppConfigRepository.INSTANCE.getOmConfig();
        long exitInPeriod = AutoBackupManager.frequency * 86400000L + lastRunTime - System.currentTimeMillis();
        return exitInPeriod > 0 ? exitInPeriod : omConfig.getAutoIntervalTime();
    }

    // Last value reached when stepping from start towards end by step
    public static final int progressionLastElement(int start, int end, int step) {
        int adjust;
        // An empty range returns end: start at or past end for a positive step, or start at or
        // before end for a negative one. A zero step throws IllegalArgumentException.
        if (step > 0) {
            if (start >= end) {
                return end;
            }
        } else if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        } else if (start <= end) {
            return end;
        }
        if (step > 0) {
            // Java % keeps the dividend's sign, so each remainder is shifted into 0..step-1. For
            // start 1, end 10 and step 4: endMod 2, startMod 1, diff 1, result 9, the last of 1,
            // 5, 9.
            int endMod = end % step;
            if (endMod < 0) {
                endMod += step;
            }
            int startMod = start % step;
            if (startMod < 0) {
                startMod += step;
            }
            int diff = (endMod - startMod) % step;
            if (diff < 0) {
                diff += step;
            }
            return end - diff;
        }
        // Mirror case for negative steps: start 10, end 1 and step -4 give startRem 2, endRem 1,
        // adjust 1 and result 2, the last of 10, 6, 2.
        int negStep = -step;
        int startRem = start % negStep;
        if (startRem < 0) {
            startRem += negStep;
        }
        int endRem = end % negStep;
        if (endRem < 0) {
            endRem += negStep;
        }
        int remDiff = (startRem - endRem) % negStep;
        if (remDiff < 0) {
            adjust = remDiff + negStep;
        } else {
            adjust = remDiff;
        }
        return end + adjust;
    }

    /**
     * True when a non-negative value is below 2 to the power bits; with bits 8, 255 passes and 256
     * fails. Negative values throw IllegalStateException rather than returning false.
     */
    public static boolean fitsInBits(int bits, long value) {
        if (value >= 0) {
            return value < ((long) 1) << bits;
        }
        throw new IllegalStateException("index must not be negative");
    }

    /**
     * Reports the verification result as a page event under the app_name parameter, or an empty
     * name when it is absent; 0 means passed and 1 means failed.
     */
    public static final void verifyAppConfig(boolean passed) {
        String string = UriParamParser.params.getString("app_name");
        HiAnalyticsUtil.reportPageEvent(string == null ? "" : string, "VerifyAppConfig", "appConfigVerify", passed ? "0" : "1");
    }

    /**
     * Writes the low numBytes bytes of value in big-endian order, filling from the last index. For
     * example, 258 with numBytes 2 gives {0x01, 0x02}, the inverse of bytesToLong. Higher bytes
     * are dropped and numBytes 0 gives an empty array. The unsigned shift keeps negative values
     * from refilling with sign bits.
     */
    public static byte[] longToBytes(int numBytes, long value) {
        byte[] result = new byte[numBytes];
        for (int i = numBytes - 1; i >= 0; i--) {
            result[i] = (byte) value;
            value >>>= 8;
        }
        return result;
    }

    /**
     * Builds a short log summary such as size:3 firstId:10 lastId:12. A non-empty list reads ids
     * only from its first and last elements, which must be BaseBackupAppBean instances. An empty
     * list skips the id lookups.
     */
    public static final String describeBackupList(List list) {
        if (list.isEmpty()) {
            return CodeUtils.concatInt(list.size(), "size:");
        }
        int size = list.size();
        int firstId = ((BaseBackupAppBean) list.get(0)).getId();
        int lastId = ((BaseBackupAppBean) list.get(size - 1)).getId();
        return new StringBuilder("size:").append(size).append(" firstId:").append(firstId).append(" lastId:").append(lastId).toString();
    }
}
