/*
 * Packs several unrelated roles into one class, whose untyped holder and target fields mean
 * different things in each role. The role is chosen by the constructor used and, in onAction, by
 * type. The no-argument instance shared through getInstance caches app config strings in a HashMap
 * in holder and loads them from the ButtonListener in target. Upload monitoring keeps per-file
 * metric maps in target and moves them through startFileUpload, updateSliceMetrics and
 * reportFileUploadResult. For signing, init must run first to put the EC key in target and the
 * SecureRandom in holder.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Looper;
import android.text.TextUtils;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.hihonor.hncloud.config.db.entity.HnCloudSetting;
import com.hihonor.hncloud.config.report.ConfigOpsReport;
import com.hihonor.hncloud.vippay.data.family.SpaceShareDetailBean;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareTipsFragment;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okio.ByteString;

public final class ConfigMonitor implements ActionListener, DsaExt, PointTransformation {
    /**
     * Created lazily by getInstance. It is volatile so that other threads reading it see a fully
     * built instance.
     */
    public static volatile ConfigMonitor instance;
    /**
     * Built with the (int, Object, Object) constructor, so target holds the name string and holder
     * the class object.
     */
    public static final ConfigMonitor dhParams = new ConfigMonitor(1, "dhDefaultParams", DsaParameters.class);
    /**
     * Escape table for chars below 128: a non-null entry replaces the char, and a null entry means
     * the char is written as is.
     */
    static final String[] REPLACEMENT_CHARS = new String[128];
    static {
        // Control chars 0 to 31 get a backslash-u escape with four hex digits. The next two lines
        // overwrite some of them with short forms such as backslash-n.
        for (int i = 0; i <= 31; i++) REPLACEMENT_CHARS[i] = String.format("\\u%04x", i);
        // Quote and backslash are escaped so they can't close or corrupt the literal.
        REPLACEMENT_CHARS['"'] = "\\\""; REPLACEMENT_CHARS['\\'] = "\\\\"; REPLACEMENT_CHARS['\t'] = "\\t";
        REPLACEMENT_CHARS['\b'] = "\\b"; REPLACEMENT_CHARS['\n'] = "\\n"; REPLACEMENT_CHARS['\r'] = "\\r"; REPLACEMENT_CHARS['\f'] = "\\f";
    }
    public static final ConfigMonitor dsaParams = new ConfigMonitor(1, "dsaDefaultParams", DomainParams.class);
    /**
     * Picks the branch in onAction: 5 runs the dialog-close path and any other value runs the
     * share-tips path.
     */
    public final int type;
    /**
     * Meaning depends on the role: config cache map, dismiss listener or fragment, SecureRandom,
     * upload block-info map, or the object whose owner field is the field element used by apply.
     */
    public Object holder;
    /**
     * Meaning depends on the role: settings loader, EC key, upload record map, dialog helper or
     * share detail, or the source IndexedItemState read by apply.
     */
    public Object target;

    public ConfigMonitor(int type) {
        this.type = type;
    }

    /**
     * Double-checked creation under the class lock. The first call builds the config-cache
     * instance with the no-argument constructor, and later calls return that same object.
     */
    public static synchronized ConfigMonitor getInstance() {
        ConfigMonitor configMonitor;
        synchronized (ConfigMonitor.class) {
            if (instance == null) {
                synchronized (ConfigMonitor.class) {
                    if (instance == null) {
                        instance = new ConfigMonitor();
                    }
                }
            }
            configMonitor = instance;
        }
        return configMonitor;
    }

    /**
     * Returns false for null and for the empty string, since TextUtils.isEmpty treats both as
     * empty.
     */
    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /** Encodes each string as a quoted JSON literal and keeps the encoded bytes alongside the names. */
    public static ConfigMonitor escapeJsonStrings(String... strArr) {
        try {
            // Holds one encoded entry per input, at the same index as its name.
            ByteString[] byteStringArr = new ByteString[strArr.length];
            // One buffer serves all strings. Each pass drains it fully through readByteString, so
            // it is empty again before the next string.
            okio.Buffer buffer = new okio.Buffer();
            for (int i = 0; i < strArr.length; i++) {
                String value = strArr[i];
                String[] strArr2 = REPLACEMENT_CHARS;
                // 34 is the double quote that opens the literal.
                buffer.writeByte(34);
                int length = value.length();
                // i2 marks the start of the chars not yet written. Plain runs are copied in bulk
                // when an escape or the end is reached; for a, quote, b, the a is flushed at the
                // quote, the escape is written, then b is flushed at the end.
                int i2 = 0;
                for (int i3 = 0; i3 < length; i3++) {
                    char charAt = value.charAt(i3);
                    // Chars above 127 pass through, except U+2028 and U+2029 (8232 and 8233),
                    // which are escaped too.
                    String str = charAt < 128 ? strArr2[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                    if (str != null) {
                        if (i2 < i3) {
                            buffer.writeUtf8(value, i2, i3);
                        }
                        buffer.writeUtf8(str);
                        i2 = i3 + 1;
                    }
                }
                // Flushes the trailing unescaped run; a string with no escapes is written whole
                // here.
                if (i2 < length) {
                    buffer.writeUtf8(value, i2, length);
                }
                buffer.writeByte(34);
                // Drops the opening quote but keeps the closing one, so for input ab the stored
                // entry is ab followed by one quote.
                buffer.readByte();
                byteStringArr[i] = buffer.readByteString(buffer.size());
            }
            // The names are cloned, so later changes to the caller's array don't reach the kept
            // array. okio.Options.of builds the option set from the encoded entries.
            return new ConfigMonitor(9, strArr.clone(), okio.Options.of(byteStringArr));
        } catch (IOException e2) {
            // An IOException here is rethrown unchecked as an AssertionError.
            throw new AssertionError(e2);
        }
    }

    /**
     * An empty list returns early and leaves the previous cache untouched.
     */
    public void cacheToMem(List list) {
        ShareCloudTools.logInfo("AppConfigRepoDelegate", "cacheToMem...");
        if (ListUtils2.isEmpty(list)) {
            ShareCloudTools.logInfo("AppConfigRepoDelegate", "cacheToMem list is empty");
            return;
        }
        // The new map is filled outside the lock and swapped in under it. Readers locking the same
        // map see either the old contents or the full new set. A repeated name keeps its last
        // value.
        HashMap hashMap = new HashMap();
        for (HnCloudSetting hnCloudSetting : (List<HnCloudSetting>) list) {
            hashMap.put(hnCloudSetting.getName(), hnCloudSetting.getValue());
        }
        // holder is the HashMap made by the no-argument constructor and shared with
        // getConfigValue.
        HashMap hashMap2 = (HashMap) this.holder;
        synchronized (hashMap2) {
            hashMap2.clear();
            hashMap2.putAll(hashMap);
        }
    }

    /** Reuses the cached precomputation when it is large enough, otherwise maps the source one into a new entry. */
    @Override
    public ScalarPoint apply(ScalarPoint scalarPoint) {
        IndexedItemState jPakeParticipantPayload;
        // Anything other than an IndexedItemState counts as having no cached entry.
        if (scalarPoint instanceof IndexedItemState) {
            jPakeParticipantPayload = (IndexedItemState) scalarPoint;
        } else {
            jPakeParticipantPayload = null;
        }
        IndexedItemState jPakeParticipantPayload2 = (IndexedItemState) this.target;
        // The source entry in target sets the minimum a cached entry must meet: its lastIndex and
        // its primaryItems length.
        int i = jPakeParticipantPayload2.lastIndex;
        CurvePoint[] curvePointArr = jPakeParticipantPayload2.primaryItems;
        int length = curvePointArr.length;
        // Reuse needs a lastIndex at least the source's, and both arrays present and at least as
        // long. For example, with source length 4 and lastIndex 3, a cached secondary array of
        // length 3 fails and a new entry is built.
        if (jPakeParticipantPayload == null || jPakeParticipantPayload.lastIndex < i || (curvePointArr = jPakeParticipantPayload.primaryItems) == null || curvePointArr.length < length || (curvePointArr = jPakeParticipantPayload.secondaryItems) == null || curvePointArr.length < length) {
            // A new entry copies state and maps currentItem and every primary item through scaleX,
            // using the field element in holder's owner.
            IndexedItemState jPakeParticipantPayload3 = new IndexedItemState();
            jPakeParticipantPayload3.state = ((IndexedItemState) this.target).state;
            CurvePoint curvePoint$a = ((IndexedItemState) this.target).currentItem;
            if (curvePoint$a != null) {
                jPakeParticipantPayload3.currentItem = curvePoint$a.scaleX((FieldElement) ((ActivityResultCallback2) this.holder).owner);
            }
            CurvePoint[] curvePointArr2 = ((IndexedItemState) this.target).primaryItems;
            int length2 = curvePointArr2.length;
            CurvePoint[] curvePointArr3 = new CurvePoint[length2];
            int i2 = 0;
            for (int i3 = 0; i3 < curvePointArr2.length; i3++) {
                curvePointArr3[i3] = curvePointArr2[i3].scaleX((FieldElement) ((ActivityResultCallback2) this.holder).owner);
            }
            jPakeParticipantPayload3.primaryItems = curvePointArr3;
            jPakeParticipantPayload3.lastIndex = i;
            // secondaryItems holds, at each index, the negation of the new primary item at that
            // index.
            CurvePoint[] curvePointArr4 = new CurvePoint[length2];
            while (i2 < length2) {
                curvePointArr4[i2] = curvePointArr3[i2].negate();
                i2++;
            }
            jPakeParticipantPayload3.secondaryItems = curvePointArr4;
            return jPakeParticipantPayload3;
        }
        // On reuse a positive state drops by one (2 becomes 1); zero or less stays as it is.
        int i4 = jPakeParticipantPayload.state;
        if (i4 > 0) {
            jPakeParticipantPayload.state = i4 - 1;
        }
        return jPakeParticipantPayload;
    }

    @Override
    public void onAction() {
        // For type 5, target is a DialogHelper and holder its dismiss listener. For other types,
        // holder is a SpaceShareTipsFragment and target the SpaceShareDetailBean to show.
        switch (this.type) {
            case 5:
                DialogHelper dialogHelper = (DialogHelper) this.target;
                // The helper is released before the listener is told of the dismiss, and the close
                // click is reported last.
                dialogHelper.release();
                ((DialogInterface.OnDismissListener) this.holder).onDismiss(dialogHelper.alertDialog);
                SpUtils.reportDialogClick("BackupMainPage", "AutoDataOverwriteDialog", "close");
                return;
            default:
                SpaceShareTipsFragment spaceShareTipsFragment = (SpaceShareTipsFragment) this.holder;
                // The pending dialog is hidden before the fragment is updated with the new detail.
                VipDialogUtils.hideDialog(spaceShareTipsFragment.pendingCallback);
                spaceShareTipsFragment.updateShareDetail((SpaceShareDetailBean) this.target);
                return;
        }
    }

    /**
     * Adds the slice upload time and the two hash strings to the record made by startFileUpload.
     * An empty key, or a key with no record, is ignored. The record is a ConcurrentHashMap, so the
     * hashes must not be null.
     */
    public void updateSliceMetrics(long consumeTime, String fileUniqueKey, String encryptedKeyHash, String workingKeyHash) {
        if (isNotEmpty(fileUniqueKey)) {
            Map map = (Map) ((ConcurrentHashMap) this.target).get(fileUniqueKey);
            if (map != null) {
                map.put("sliceUploadConsumeTime", String.valueOf(consumeTime));
                map.put("hexEncryptedKeySha256", encryptedKeyHash);
                map.put("workingKeySha256", workingKeyHash);
            }
            CopyOnWriteArrayList copyOnWriteArrayList = GlobalState.listeners;
        }
    }

    /**
     * Loads lazily: when the cache is empty, it loads from the settings source while holding the
     * map lock, then reads. cacheToMem locks the same map again, which works because Java monitors
     * are reentrant. A load error is only logged. An empty load leaves the map empty, so the next
     * call tries again.
     */
    public String getConfigValue(String str) {
        ShareCloudTools.logInfo("AppConfigRepoDelegate", "getAppConfigValueByKey key: ".concat(str));
        HashMap hashMap = (HashMap) this.holder;
        synchronized (hashMap) {
            if (hashMap.isEmpty()) {
                ShareCloudTools.logInfo("AppConfigRepoDelegate", "loadLanguage...");
                try {
                    loadAppConfig();
                } catch (Exception e2) {
                    ShareCloudTools.logErrorWithThrowable("AppConfigRepoDelegate", "loadAppConfig error", e2);
                }
            }
            // Returns null for a key not in the cache.
            return (String) hashMap.get(str);
        }
    }

    @Override
    public boolean verifySignature(byte[] bArr, BigInteger bigInteger, BigInteger bigInteger2) {
        // The hash bytes are reversed and read as an unsigned number e, so the input is taken as
        // little-endian.
        byte[] bArrR = org.bouncycastle.util.Arrays.reverse(bArr);
        BigInteger bigInteger3 = new BigInteger(1, bArrR);
        // n is the group order of the key's domain.
        BigInteger bigInteger4 = ((EcKeyParams) this.target).domain.order;
        BigInteger bigInteger5 = BigInteger.ONE;
        // r and s must lie in 1..n-1; anything else fails with no further work.
        if (bigInteger.compareTo(bigInteger5) >= 0 && bigInteger.compareTo(bigInteger4) < 0 && bigInteger2.compareTo(bigInteger5) >= 0 && bigInteger2.compareTo(bigInteger4) < 0) {
            // This is GOST R 34.10 verification: v = e^-1 mod n, z1 = s*v mod n, z2 = (n - r)*v
            // mod n, then C = z1*G + z2*Q, where Q is the public point.
            BigInteger bigIntegerJ = BigIntegerRandom.modInverse(bigInteger4, bigInteger3);
            BigInteger bigIntegerMod = bigInteger2.multiply(bigIntegerJ).mod(bigInteger4);
            BigInteger bigIntegerMod2 = bigInteger4.subtract(bigInteger).multiply(bigIntegerJ).mod(bigInteger4);
            CloneableSpec cloneableSpec = (CloneableSpec) this.target;
            CurvePoint curvePoint2P = CryptoUtils.sumOfMultiples(((EcKeyParams) this.target).domain.generator, bigIntegerMod, cloneableSpec.point, bigIntegerMod2).normalize();
            // A point at infinity fails. Otherwise the signature holds when the x coordinate of C
            // mod n equals r.
            if (!curvePoint2P.isInfinity()) {
                curvePoint2P.checkNormalized();
                return curvePoint2P.x.toBigInteger().mod(bigInteger4).equals(bigInteger);
            }
        }
        return false;
    }

    @Override
    public BigInteger getOrder() {
        // Valid only once init has stored a key in target.
        return ((EcKeyParams) this.target).domain.order;
    }

    @Override
    public BigInteger[] generateSignature(byte[] bArr) {
        // Uses the same byte order as verifySignature: the reversed bytes are read as an unsigned
        // e.
        byte[] bArrR = org.bouncycastle.util.Arrays.reverse(bArr);
        BigInteger bigInteger = new BigInteger(1, bArrR);
        EcKeyParams keyParams = (EcKeyParams) this.target;
        EcDomainParams domain = keyParams.domain;
        BigInteger bigInteger2 = domain.order;
        // d, the private scalar, needs target to be an EcPrivateKeyParams, so init must have run
        // with z true.
        BigInteger bigInteger3 = ((EcPrivateKeyParams) keyParams).privateValue;
        PointMultiplier multiplier = new PointMultiplier(0);
        // Retries until k, r and s are all nonzero. k is a random number with n's bit length,
        // taken from the SecureRandom in holder. r is the x of k*G mod n, and s is (k*e + d*r) mod
        // n. The result is {r, s}.
        while (true) {
            BigInteger bigIntegerD = BigIntegerRandom.createRandom(bigInteger2.bitLength(), (SecureRandom) this.holder);
            if (!bigIntegerD.equals(BigInteger.ZERO)) {
                CurvePoint curvePoint2P = multiplier.multiply(domain.generator, bigIntegerD).normalize();
                curvePoint2P.checkNormalized();
                BigInteger bigIntegerMod = curvePoint2P.x.toBigInteger().mod(bigInteger2);
                if (!bigIntegerMod.equals(BigInteger.ZERO)) {
                    BigInteger bigIntegerMod2 = bigIntegerD.multiply(bigInteger).add(bigInteger3.multiply(bigIntegerMod)).mod(bigInteger2);
                    if (!bigIntegerMod2.equals(BigInteger.ZERO)) {
                        return new BigInteger[]{bigIntegerMod, bigIntegerMod2};
                    }
                }
            }
        }
    }

    @Override
    public void init(boolean z, Asn1Object asn1Object) {
        EcKeyParams keyParams;
        // For signing, a WrapperParameters is unwrapped into its random source and inner
        // parameters; without one, Contexts supplies a default SecureRandom. The parameters left
        // over must be a private key, or the cast fails.
        if (z) {
            if (asn1Object instanceof WrapperParameters) {
                WrapperParameters parametersWithRandom = (WrapperParameters) asn1Object;
                this.holder = parametersWithRandom.random;
                asn1Object = parametersWithRandom.parameters;
            } else {
                this.holder = Contexts.getSecureRandom();
            }
            keyParams = (EcPrivateKeyParams) asn1Object;
        } else {
            // For verifying, no random is set, and the parameters must be a CloneableSpec carrying
            // the public point.
            keyParams = (CloneableSpec) asn1Object;
        }
        this.target = keyParams;
        AccountUtil.checkKey("ECGOST3410", (EcKeyParams) this.target, z);
        Contexts.checkConstraints();
    }

    /**
     * Reads settings from the ButtonListener in target and replaces the cache. A call on the main
     * thread only logs a warning and still runs. Success and failure each send a Config_LoadCache
     * report marked 1 or 0, and a failure is rethrown after its report.
     */
    public void loadAppConfig() {
        ShareCloudTools.logInfo("AppConfigRepoDelegate", "loadAppConfigUnSafe...");
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ShareCloudTools.logWarning("AppConfigRepoDelegate", "loadAppConfigUnSafe current is mainThread");
            }
            cacheToMem(((ButtonListener) this.target).loadSettings());
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 4, ConfigOpsReport.CacheType.DB, "1", "", "");
        } catch (Exception e) {
            ShareCloudTools.logErrorWithThrowable("AppConfigRepoDelegate", "loadAppConfig error", e);
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 4, ConfigOpsReport.CacheType.DB, "0", "202404101440", e.getMessage());
            throw e;
        }
    }

    /**
     * Drops a key's record and block info from both maps. An empty key is ignored, which also
     * keeps null away from ConcurrentHashMap.remove, since that method rejects null.
     */
    public void releaseFileUpload(String str) {
        ShareCloudTools.logDebug("FileUploadMonitor", "release, fileUniqueKey = " + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((ConcurrentHashMap) this.target).remove(str);
        ((ConcurrentHashMap) this.holder).remove(str);
    }

    /**
     * Logs each entry of the record for the file key and sends the record as an event. Empty keys,
     * or no record, mean nothing is sent.
     */
    public void reportSession(String str, String str2) {
        ShareCloudTools.logDebug("FileUploadMonitor",
                CodeUtils.concat5("report, sessionKey = ", str, ", fileUniqueKey = ", str2, ", eventId = 880705020002"));
        if (TextUtils.isEmpty(str) || !isNotEmpty(str2)) {
            return;
        }
        Map map = (Map) ((ConcurrentHashMap) this.target).get(str2);
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                ShareCloudTools.logDebug("FileUploadMonitor", entry.getKey() + " --> " + entry.getValue());
            }
            // A LinkedHashMap copy is sent, so later changes and the removal in releaseFileUpload
            // don't touch the reported data.
            EventReporter.report("880705020002", new LinkedHashMap(map));
        }
    }

    /**
     * Finishes an upload: it adds block info, result code and time to the record, notifies
     * UploadReporter, reports, then releases. Reporting must come before releasing, because
     * reportSession reads the record that releaseFileUpload removes.
     */
    public void reportFileUploadResult(String str, int i, long j2, String str2) {
        ShareCloudTools.logDebug("FileUploadMonitor", "reportFileUploadResult from hnCloudApp.");
        try {
            if (TextUtils.isEmpty(str) || !isNotEmpty(str2)) {
                return;
            }
            Map map = (Map) ((ConcurrentHashMap) this.target).get(str2);
            // With no record, nothing is reported or released.
            if (map != null) {
                // If holder has no block info for the key, String.valueOf stores the text null.
                map.put("fileUploadBlockInfoList", String.valueOf(((ConcurrentHashMap) this.holder).get(str2)));
                map.put("fileUploadResultCode", String.valueOf(i));
                map.put("fileUploadConsumeTime", String.valueOf(j2));
                CopyOnWriteArrayList copyOnWriteArrayList = GlobalState.listeners;
                UploadReporter.INSTANCE.onUploadResult(i, str, str2);
                reportSession(str, str2);
                releaseFileUpload(str2);
            }
        } catch (Exception e) {
            ShareCloudTools.logError("FileUploadMonitor", "reportFileUploadResult error : " + e.getMessage());
            // Any exception is logged and the key is released, so a failed report leaves no record
            // behind.
            releaseFileUpload(str2);
        }
    }

    /**
     * Creates the metric record for one file upload; an empty sessionKey, uud or fileKey creates
     * nothing. The key joins sessionKey, uud and fileKey with underscores, and the later calls
     * expect that same key. Starting again with the same parts replaces the earlier record.
     */
    public void startFileUpload(String sessionKey, String appName, String dataCategory, String uud, String fileKey, String cloudPath, long fileSize, boolean hasAttachment) {
        ShareCloudTools.logDebug("FileUploadMonitor", "startFileUpload from hnCloudApp.");
        if (TextUtils.isEmpty(sessionKey) || TextUtils.isEmpty(uud) || TextUtils.isEmpty(fileKey)) {
            return;
        }
        String fileUniqueKey = ExceptionLogger.join(sessionKey, "_", uud, "_", fileKey);
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        concurrentHashMap.put("eventName", "file_upload_end");
        // Nulls become empty strings because ConcurrentHashMap rejects null values.
        concurrentHashMap.put("appName", appName == null ? "" : appName);
        concurrentHashMap.put("dataCategory", dataCategory == null ? "" : dataCategory);
        concurrentHashMap.put("sessionKey", sessionKey == null ? "" : sessionKey);
        concurrentHashMap.put("fileUniqueKey", fileUniqueKey);
        concurrentHashMap.put("uud", uud == null ? "" : uud);
        concurrentHashMap.put("cloudPath", cloudPath == null ? "" : cloudPath);
        concurrentHashMap.put("fileSize", String.valueOf(fileSize));
        concurrentHashMap.put("hasAttachment", String.valueOf(hasAttachment));
        ((ConcurrentHashMap) this.target).put(fileUniqueKey, concurrentHashMap);
    }

    /**
     * Stores obj in target and obj2 in holder.
     */
    public ConfigMonitor(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.holder = obj2;
    }

    /**
     * Uses the opposite order: obj goes to holder and obj2 to target, and the boolean is not
     * stored.
     */
    public ConfigMonitor(Object obj, Object obj2, boolean z, int i) {
        this.type = i;
        this.holder = obj;
        this.target = obj2;
    }

    /**
     * Sets up the config cache: an empty HashMap as the cache in holder, and a ButtonListener(12)
     * in target as the settings source that loadAppConfig reads.
     */
    public ConfigMonitor() {
        this.type = 0;
        this.holder = new HashMap();
        this.target = new ButtonListener(12);
    }
}
