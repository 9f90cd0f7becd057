/*
 * Groups unrelated static helpers: key-value reads and writes on named SharedPreferences stores,
 * analytics click reports, activity launching and span building, animation keyframe parsing, SSH
 * public-key encoding and parsing, and 256-bit modular arithmetic on eight little-endian 32-bit
 * words. Every preference helper goes through getSharedPreferences, which resolves the store name
 * via getSpName and returns null when no context is available, so readers fall back to their
 * defaults and writers do nothing in that case. The field helpers multiply, squareN and subtract
 * keep results below MODULUS, and reduce and reduce32 fold overflow back in; callers supply a
 * 16-word scratch array for products. parsePublicKey reads each key type's fields in the same
 * order encodePublicKey writes them.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.hihonor.hncloud.drive.ui.DriveRecycleActivity;
import com.hihonor.hncloud.vippay.ui.NewRewardActivity;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.util.SSHNamedCurves;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.util.Strings;

public abstract class DriveUtils {
    /** Field prime 2^256 - 2^32 - 977 as little-endian 32-bit words. */
    public static final int[] MODULUS = {-977, -2, -1, -1, -1, -1, -1, -1};
    public static final int[] EXTENDED_MODULUS = {954529, 1954, 1, 0, 0, 0, 0, 0, -1954, -3, -1, -1, -1, -1, -1, -1};
    public static final int[] EXTENDED_MODULUS_COMPLEMENT = {-954529, -1955, -2, -1, -1, -1, -1, -1, 1953, 2};
    public static LogSink sharedInstance;

    /**
     * Duration 0 is Toast.LENGTH_SHORT; the toast uses CommonUtils4.context rather than a
     * caller-supplied context.
     */
    public static void showToast(int resId) {
        Toast.makeText(CommonUtils4.context, resId, 0).show();
    }

    /**
     * Returns defaultValue when either name is empty, when no store can be opened, or when the key
     * is absent; the default comes first in the parameter list.
     */
    public static long getLong(long defaultValue, String spName, String spKey) {
        if (TextUtils.isEmpty(spKey) || TextUtils.isEmpty(spName)) {
            AnalyticsLogger.warn("SharedPreUtils", "getLong illegal spKey=" + spKey + ",spName=" + spName);
        } else {
            SharedPreferences preferences = getSharedPreferences(spName);
            return preferences != null ? preferences.getLong(spKey, defaultValue) : defaultValue;
        }
        return defaultValue;
    }

    /**
     * The empty string covers every failure (empty key or name, no store, missing key), so callers
     * cannot tell a stored empty value from an absent one.
     */
    public static String getString(String spName, String spKey) {
        if (TextUtils.isEmpty(spKey) || TextUtils.isEmpty(spName)) {
            AnalyticsLogger.warn("SharedPreUtils", "getString illegal spKey=" + spKey + ",spName=" + spName);
            return "";
        }
        SharedPreferences preferences = getSharedPreferences(spName);
        if (preferences != null) {
            return preferences.getString(spKey, "");
        }
        return "";
    }

    /**
     * False means the key is empty, the store is unavailable, or the flag was never written;
     * putGlobalFlag is the matching writer.
     */
    public static boolean getGlobalBoolean(String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty("global_v2")) {
            AnalyticsLogger.warn("SharedPreUtils", "getBoolean illegal spKey=" + key + ",spName=global_v2");
            return false;
        }
        SharedPreferences preferences = getSharedPreferences("global_v2");
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * The four known activities map to their simple names, and any other context yields an empty
     * string; a null context returns null before anything is logged.
     */
    public static String getPageName(Context context) {
        if (context == null) {
            return null;
        }
        String pageName;
        if (context instanceof UpgradeCloudStorageActivity) {
            pageName = "UpgradeCloudStorageActivity";
        } else if (context instanceof PaymentDetailActivity) {
            pageName = "PaymentDetailActivity";
        } else if (context instanceof SpaceShareUpgradeActivity) {
            pageName = "SpaceShareUpgradeActivity";
        } else {
            pageName = context instanceof NewRewardActivity ? "NewRewardActivity" : "";
        }
        ShareCloudTools.logInfo("RichTextUtils", "setClickSpan, pageName is ".concat(pageName));
        return pageName;
    }

    /** Encodes a public key in the SSH wire format. */
    public static byte[] encodePublicKey(AbstractByteArray key) {
        TaskDispatcher2 buffer;
        ByteArrayOutputStream byteArrayOutputStream;
        // Each branch writes the type name first and then the key-specific fields into a fresh
        // buffer, whose payload becomes the result; private RSA keys and unknown key classes throw
        // IllegalArgumentException.
        if (key == null) {
            throw new IllegalArgumentException("cipherParameters was null.");
        }
        if (key instanceof RsaKey) {
            if (key.isPrivate) {
                throw new IllegalArgumentException("RSAKeyParamaters was for encryption");
            }
            RsaKey rsaKey = (RsaKey) key;
            TaskDispatcher2 rsaBuffer = new TaskDispatcher2(16);
            rsaBuffer.writeBytes(Strings.toByteArray("ssh-rsa"));
            // The exponent goes before the modulus, which is the order parsePublicKey reads them
            // back.
            rsaBuffer.writeBigInteger(rsaKey.exponent);
            rsaBuffer.writeBigInteger(rsaKey.modulus);
            byteArrayOutputStream = rsaBuffer.payload;
        } else if (key instanceof CloneableSpec) {
            buffer = new TaskDispatcher2(16);
            CloneableSpec ecKey = (CloneableSpec) key;
            EcDomainParams ecDomainParams = ecKey.domain;
            // Named domains map their OID to an SSH curve name. Unnamed domains are matched by
            // rebuilding a prime-field curve from the field value and the a and b coefficients,
            // and an unmatched curve throws below.
            String curveName = ecDomainParams instanceof EcNamedParams ? SSHNamedCurves.getName(((EcNamedParams) ecDomainParams).curveOid) : SSHNamedCurves.getNameForParameters(new ECCurve.Fp(ecDomainParams.curve.field.getLargeValue(), ecDomainParams.curve.coefficientA.toBigInteger(), ecDomainParams.curve.coefficientB.toBigInteger()));
            if (curveName == null) {
                throw new IllegalArgumentException("unable to derive ssh curve name for ".concat(ecDomainParams.curve.getClass().getName()));
            }
            // The type string embeds the curve name, the curve name is then written again on its
            // own, and the point follows in uncompressed form.
            buffer.writeBytes(Strings.toByteArray("ecdsa-sha2-".concat(curveName)));
            buffer.writeBytes(Strings.toByteArray(curveName));
            buffer.writeBytes(ecKey.point.getEncoded(false));
            byteArrayOutputStream = buffer.payload;
        } else if (key instanceof PublicKeyParams) {
            PublicKeyParams publicKeyParams = (PublicKeyParams) key;
            DomainParams domainParams = (DomainParams) publicKeyParams.parameters;
            TaskDispatcher2 dssBuffer = new TaskDispatcher2(16);
            dssBuffer.writeBytes(Strings.toByteArray("ssh-dss"));
            // DSA fields go out as p, q, g and then the public value.
            dssBuffer.writeBigInteger(domainParams.modulus);
            dssBuffer.writeBigInteger(domainParams.order);
            dssBuffer.writeBigInteger(domainParams.generator);
            dssBuffer.writeBigInteger(publicKeyParams.publicValue);
            byteArrayOutputStream = dssBuffer.payload;
        } else {
            // Any key that reaches this point must be the ed25519 class; its encoding is written
            // as a single block after the type name.
            if (!(key instanceof CipherParams)) {
                throw new IllegalArgumentException("unable to convert " + key.getClass().getName() + " to public key");
            }
            buffer = new TaskDispatcher2(16);
            buffer.writeBytes(Strings.toByteArray("ssh-ed25519"));
            buffer.writeBytes(((CipherParams) key).getEncoded());
            byteArrayOutputStream = buffer.payload;
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static void multiply(int[] x, int[] y, int[] z, int[] product) {
        // The full 16-word product is formed before z is written, so z may be the same array as x
        // or y, but product must be a separate array.
        org.bouncycastle.math.raw.Nat256.mul(x, y, product);
        reduce(product, z);
    }

    /** Squares x, then keeps squaring the reduced result until count squarings are done. */
    public static void squareN(int count, int[] x, int[] z, int[] product) {
        org.bouncycastle.math.raw.Nat256.square(x, product);
        // Each pass reduces into z, and later passes square z, so count passes give x^(2^count)
        // mod p; for example count 3 yields x^8. A count of zero or less still does one squaring,
        // because the test comes after the first reduction.
        while (true) {
            reduce(product, z);
            count--;
            if (count <= 0) {
                return;
            } else {
                org.bouncycastle.math.raw.Nat256.square(z, product);
            }
        }
    }

    /**
     * Mode 0 is the private mode. Every caller in this class treats the null return (no context
     * from LogSanitizer) as an unavailable store.
     */
    public static SharedPreferences getSharedPreferences(String spName) {
        Context context = LogSanitizer.getContext();
        if (context != null) {
            return context.getSharedPreferences(getSpName(context, spName), 0);
        }
        AnalyticsLogger.warn("SharedPreUtils", "getSPName : context is null");
        return null;
    }

    public static String getSpName(Context context, String spName) {
        String packageName = ConfigManager2.INSTANCE.settings.packageName;
        // The configured package name takes priority, and the context's own package name is used
        // only when that setting is empty, so different configurations get separate stores.
        return LogUtil2.concat("hianalytics_", spName, "_", TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName);
    }

    /** Reduces a 16-word product modulo the field prime into 8 words. */
    public static void reduce(int[] product, int[] z) {
        // Because 2^256 is congruent to 2^32 + 977 modulo the prime, each high word product[8+i]
        // is added as 977 times itself into word i and once more into word i+1, with carries
        // rippling upward through the longs. For example, product[8] = 1 with every other word
        // zero gives z[0] = 977 and z[1] = 1, the residue of 2^256.
        long factor = 977 & 4294967295L;
        long high8 = product[8] & 4294967295L;
        long sum0 = factor * high8 + (product[0] & 4294967295L);
        int z0 = z[0] = (int) sum0;
        long high9 = product[9] & 4294967295L;
        long sum1 = factor * high9 + high8 + (product[1] & 4294967295L) + (sum0 >>> 32);
        int z1 = z[1] = (int) sum1;
        long high10 = product[10] & 4294967295L;
        long sum2 = factor * high10 + high9 + (product[2] & 4294967295L) + (sum1 >>> 32);
        int z2 = z[2] = (int) sum2;
        long high11 = product[11] & 4294967295L;
        long sum3 = factor * high11 + high10 + (product[3] & 4294967295L) + (sum2 >>> 32);
        int z3 = z[3] = (int) sum3;
        long high12 = product[12] & 4294967295L;
        long sum4 = factor * high12 + high11 + (product[4] & 4294967295L) + (sum3 >>> 32);
        z[4] = (int) sum4;
        long high13 = product[13] & 4294967295L;
        long sum5 = factor * high13 + high12 + (product[5] & 4294967295L) + (sum4 >>> 32);
        z[5] = (int) sum5;
        long high14 = product[14] & 4294967295L;
        long sum6 = factor * high14 + high13 + (product[6] & 4294967295L) + (sum5 >>> 32);
        z[6] = (int) sum6;
        long high15 = product[15] & 4294967295L;
        long sum7 = factor * high15 + high14 + (product[7] & 4294967295L) + (sum6 >>> 32);
        z[7] = (int) sum7;
        // Everything above 256 bits after the first pass, including product[15], which had no word
        // i+1 to land in, is folded a second time the same way, split into low and high 32-bit
        // halves.
        long carry = (sum7 >>> 32) + high15;
        long carryLow = carry & 4294967295L;
        long fold0 = factor * carryLow + (z0 & 4294967295L);
        z[0] = (int) fold0;
        long carryHigh = carry >>> 32;
        long fold1 = factor * carryHigh + carryLow + (z1 & 4294967295L) + (fold0 >>> 32);
        z[1] = (int) fold1;
        long fold2 = carryHigh + (z2 & 4294967295L) + (fold1 >>> 32);
        z[2] = (int) fold2;
        long fold3 = (fold2 >>> 32) + (z3 & 4294967295L);
        z[3] = (int) fold3;
        // A carry out of word 3 is propagated from word 4 upward. A carry out of the top, or a
        // result at or above MODULUS, is corrected by adding 2^32 + 977, which modulo 2^256
        // subtracts the prime once. Checking z[7] == -1 first skips the full comparison cheaply,
        // because MODULUS's top word is all ones.
        if (((fold3 >>> 32) == 0 ? 0 : org.bouncycastle.math.raw.Nat.incAt(8, z, 4)) == 0 && (z[7] != -1 || !org.bouncycastle.math.raw.Nat256.gte(z, MODULUS))) {
            return;
        }
        org.bouncycastle.math.raw.Nat.add33To(8, 977, z);
    }

    /**
     * Folds one extra word, standing for value times 2^256, into the 8-word z: 977*value goes into
     * word 0 and value into word 1, with carries rippling upward. As in reduce, a carry past 256
     * bits or a result at or above MODULUS is corrected by adding 2^32 + 977. With value 0, only
     * the final comparison runs.
     */
    public static void reduce32(int value, int[] z) {
        if (value != 0) {
            long word = value & 4294967295L;
            long sum0 = (977 & 4294967295L) * word + (z[0] & 4294967295L);
            z[0] = (int) sum0;
            long sum1 = word + (z[1] & 4294967295L) + (sum0 >>> 32);
            z[1] = (int) sum1;
            long sum2 = (sum1 >>> 32) + (z[2] & 4294967295L);
            z[2] = (int) sum2;
            if (((sum2 >>> 32) != 0 ? org.bouncycastle.math.raw.Nat.incAt(8, z, 3) : 0) != 0) {
                org.bouncycastle.math.raw.Nat.add33To(8, 977, z);
                return;
            }
        }
        if (z[7] == -1 && org.bouncycastle.math.raw.Nat256.gte(z, MODULUS)) {
            org.bouncycastle.math.raw.Nat.add33To(8, 977, z);
        }
    }

    public static final ParamEqualityFunction createDescriptor(String name, kotlinx.serialization.KSerializer serializer) {
        return new ParamEqualityFunction(name, new UnsupportedSerializer(serializer));
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        // Nat256.sub returns a nonzero borrow when y > x, and subtracting 2^32 + 977 then adds the
        // prime back modulo 2^256. For example, x = 0 and y = 1 wraps to 2^256 - 1, and the
        // correction leaves p - 1.
        if (org.bouncycastle.math.raw.Nat256.sub(x, y, z) != 0) {
            org.bouncycastle.math.raw.Nat.sub33From(8, 977, z);
        }
    }

    /**
     * Marks the first occurrence of linkText in fullText with a click span, so linkText is
     * expected to occur in fullText; a null context returns null before any span is built.
     */
    public static SpannableString createClickableSpan(Context context, String linkText, String fullText, View.OnClickListener onClickListener) {
        if (context == null) {
            return null;
        }
        SpannableString spannableString = new SpannableString(fullText);
        int indexOf = fullText.indexOf(linkText);
        spannableString.setSpan(new LinkClickSpan(onClickListener, context), indexOf, linkText.length() + indexOf, 33);
        return spannableString;
    }

    public static final ListSupplier createFloatKeyframes(com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationContext animationContext, boolean scaleToDisplay) {
        // The display density is passed as the scale factor when scaleToDisplay is true; otherwise
        // the factor is 1.
        return new ListSupplier(KeyframesParser.parseKeyframes(reader, animationContext, scaleToDisplay ? GraphicsUtils.getDisplayDensity() : 1.0f, MultiTypeHelper.KIND_TWO, false), 1);
    }

    public static final FieldReader createUnscaledKeyframes(com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationContext animationContext) {
        return new FieldReader(KeyframesParser.parseKeyframes(reader, animationContext, 1.0f, LruCache2.PARSER, false), 2);
    }

    /**
     * Points from the files directory into the sibling shared_prefs directory, using the name
     * getSpName produces so the path matches the store getSharedPreferences opens.
     */
    public static File getSpFile(Context context, String spName) {
        String fileName = getSpName(context, spName) + ".xml";
        return new File(context.getFilesDir(), StringBuilderHelper.join("../shared_prefs/", fileName));
    }

    /**
     * Synchronized so that concurrent clears do not interleave. With clearAll, every entry in the
     * stat, cached and common stores is cleared; otherwise only tag is removed from the first two,
     * and the common store is committed unchanged. commit writes synchronously, so the data is
     * gone when this returns.
     */
    public static synchronized void clearData(String tag, boolean clearAll) {
        AnalyticsLogger.info("SharedPreUtils", "clearDataFile tag=" + tag + ",isClearAll=" + clearAll);
        SharedPreferences statPreferences = getSharedPreferences("stat_v2_1");
        if (statPreferences != null) {
            SharedPreferences.Editor statEditor = statPreferences.edit();
            if (clearAll) {
                statEditor.clear();
            } else {
                statEditor.remove(tag);
            }
            statEditor.commit();
        }
        SharedPreferences cachedPreferences = getSharedPreferences("cached_v2_1");
        if (cachedPreferences != null) {
            SharedPreferences.Editor cachedEditor = cachedPreferences.edit();
            if (clearAll) {
                cachedEditor.clear();
            } else {
                cachedEditor.remove(tag);
            }
            cachedEditor.commit();
        }
        SharedPreferences commonPreferences = getSharedPreferences("common_nc");
        if (commonPreferences != null) {
            SharedPreferences.Editor commonEditor = commonPreferences.edit();
            if (clearAll) {
                commonEditor.clear();
            }
            commonEditor.commit();
        }
    }

    /**
     * Stores true under key in global_v2, which getGlobalBoolean reads back; this class has no
     * setter that writes false.
     */
    public static void putGlobalFlag(String key) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty("global_v2")) {
            AnalyticsLogger.warn("SharedPreUtils", "putBoolean illegal spKey=" + key + ",spName=global_v2");
            return;
        }
        SharedPreferences preferences = getSharedPreferences("global_v2");
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
    }

    /**
     * The stored time can be read back through getLong with global_v2 and upload_url_time.
     */
    public static void putUploadUrlTime(long time) {
        if (TextUtils.isEmpty("upload_url_time") || TextUtils.isEmpty("global_v2")) {
            AnalyticsLogger.warn("SharedPreUtils", "putLong illegal spKey=upload_url_time,spName=global_v2");
            return;
        }
        SharedPreferences preferences = getSharedPreferences("global_v2");
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("upload_url_time", time);
            editor.commit();
        }
    }

    /**
     * Unlike putString, there is no empty-name check here; only a missing store skips the write.
     */
    public static void putLong(long value, String spName, String spKey) {
        SharedPreferences preferences = getSharedPreferences(spName);
        if (preferences != null) preferences.edit().putLong(spKey, value).commit();
    }

    /**
     * Removes one key, committing synchronously; a missing store skips the call.
     */
    public static void remove(String spName, String spKey) {
        SharedPreferences preferences = getSharedPreferences(spName);
        if (preferences != null) preferences.edit().remove(spKey).commit();
    }

    public static void putString(String spName, String spKey, String value) {
        if (TextUtils.isEmpty(spKey) || TextUtils.isEmpty(spName)) {
            AnalyticsLogger.warn("SharedPreUtils", "putString illegal spKey=" + spKey + ",spName=" + spName);
            return;
        }
        SharedPreferences preferences = getSharedPreferences(spName);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(spKey, value);
            editor.commit();
        }
    }

    public static void reportNoWlanDialogClick(boolean setNetwork) {
        // Builds the map with backupId first, then the event metadata LogUtil2 adds, then page,
        // dialog, source and the 1/0 network choice; LinkedHashMap keeps this insertion order when
        // the map is sent.
        LinkedHashMap params = StringBuilderHelper.mapOf("backupId", "");
        LogUtil2.putEventInfo("timestamp", "eventName", "CloudBackupPage_NoWlanDialog_Click", params);
        params.put("pageName", "CloudBackupPage");
        params.put("dialogName", "NoWlanDialog");
        params.put("source", HiAnalyticsUtil.getSdkVersion());
        params.put("isSetNetwork", setNetwork ? "1" : "0");
        HiAnalyticsUtil.sendBiEvent("880703040013", params);
    }

    public static void reportAutoBackupClick(String operationType, String levelName, boolean autoBackup) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LogUtil2.putEventInfo("timestamp", "eventName", "CloudBackupPage_AutoBackup_Click", linkedHashMap);
        LogUtil2.putPageAndSource("pageName", "CloudBackupPage", "source", linkedHashMap);
        // isAutoBackup is inserted as 0 before the other fields and replaced with 1 when
        // autoBackup is set. Replacing a value keeps the key's original position in a
        // LinkedHashMap, so the field order is the same either way.
        linkedHashMap.put("isAutoBackup", "0");
        linkedHashMap.put("operationType", operationType);
        linkedHashMap.put("levelName", levelName);
        if (autoBackup) {
            linkedHashMap.put("isAutoBackup", "1");
        }
        HiAnalyticsUtil.sendBiEvent("880703030001", linkedHashMap);
    }

    public static void launchDriveRecycle(Context context, String prePage) {
        // Rejects a null context or prePage first, then records the visit with its referring page
        // before starting the activity.
        Preconditions2.checkNotNull(context, "context");
        Preconditions2.checkNotNull(prePage, "prePage");
        DriveConfigConverter.logWarn("DriveRecycleActivity", "launch");
        Intent intent = new Intent(context, DriveRecycleActivity.class);
        PageTracker.track("DriveRecycleActivity", prePage);
        ActivityLauncher.startActivity(context, intent);
    }

    public static final FieldReader createScaleKeyframes(com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationContext animationContext) {
        return new FieldReader(KeyframesParser.parseKeyframes(reader, animationContext, 1.0f, NetworkClient.COLOR_PARSER, false), 0);
    }

    public static final FieldReader createPathKeyframes(com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationContext animationContext, int colorCount) {
        GradientColorParser gradientColorParser = new GradientColorParser();
        gradientColorParser.colorCount = colorCount;
        ArrayList parseKeyframes = KeyframesParser.parseKeyframes(reader, animationContext, 1.0f, gradientColorParser, false);
        // Each keyframe's start and end arrays are made the same length; keyframes missing either
        // end are kept as parsed.
        for (int index = 0; index < parseKeyframes.size(); index++) {
            Keyframe keyframe = (Keyframe) parseKeyframes.get(index);
            FloatArrayValue startValue = (FloatArrayValue) keyframe.startValue;
            FloatArrayValue endValue = (FloatArrayValue) keyframe.endValue;
            if (startValue != null && endValue != null) {
                float[] startValues = startValue.values;
                int length = startValues.length;
                float[] endValues = endValue.values;
                if (length != endValues.length) {
                    // Merge both value sets into one sorted, de-duplicated set and resample both ends onto it
                    int mergedLength = startValues.length + endValues.length;
                    float[] merged = new float[mergedLength];
                    System.arraycopy(startValues, 0, merged, 0, startValues.length);
                    System.arraycopy(endValues, 0, merged, startValues.length, endValues.length);
                    Arrays.sort(merged);
                    // For start values {0, 0.5, 1} and end values {0, 1}, the sorted merge {0, 0,
                    // 0.5, 1, 1} is compacted in place to {0, 0.5, 1}, and both ends are then
                    // resampled onto those three values.
                    int uniqueCount = 0;
                    // NaN starts the comparison because it is unequal to every float, so the first
                    // sorted value is always kept.
                    float previous = Float.NaN;
                    for (int mergedIndex = 0; mergedIndex < mergedLength; mergedIndex++) {
                        float current = merged[mergedIndex];
                        if (current != previous) {
                            merged[uniqueCount] = current;
                            uniqueCount++;
                            previous = merged[mergedIndex];
                        }
                    }
                    float[] copyOfRange = Arrays.copyOfRange(merged, 0, uniqueCount);
                    keyframe = new Keyframe(startValue.resample(copyOfRange), endValue.resample(copyOfRange));
                }
            }
            // The list slot is rewritten even when the keyframe was left unchanged.
            parseKeyframes.set(index, keyframe);
        }
        return new FieldReader(parseKeyframes, 1);
    }

    public static final FieldReader createPositionKeyframes(com.airbnb.lottie.parser.moshi.JsonReader reader, AnimationContext animationContext) {
        // Values are scaled by the display density and parsed with the point parser.
        return new FieldReader(KeyframesParser.parseKeyframes(reader, animationContext, GraphicsUtils.getDisplayDensity(), NetworkClient.POINT_PARSER, true), 3);
    }

    /** Parses a public key from the SSH wire format. */
    public static AbstractByteArray parsePublicKey(byte[] encoded) {
        SshReader sshReader = new SshReader(encoded);
        // The first block names the key type, which decides which fields follow.
        String keyType = Strings.fromByteArray(sshReader.readBlock());
        AbstractByteArray key;
        if ("ssh-rsa".equals(keyType)) {
            BigInteger exponent = sshReader.readBigInteger();
            BigInteger modulus = sshReader.readBigInteger();
            // Reads the exponent before the modulus, matching the order encodePublicKey writes
            // them.
            key = new RsaKey(false, modulus, exponent, false);
        } else if ("ssh-dss".equals(keyType)) {
            BigInteger prime = sshReader.readBigInteger();
            BigInteger subprime = sshReader.readBigInteger();
            BigInteger generator = sshReader.readBigInteger();
            BigInteger publicValue = sshReader.readBigInteger();
            key = new PublicKeyParams(publicValue, new DomainParams(prime, subprime, generator));
        } else {
            // Any type starting with ecdsa is accepted, and the curve comes from the next block
            // rather than from the type string.
            boolean startsWith = keyType.startsWith("ecdsa");
            CurveHolder curveHolder = null;
            key = null;
            if (startsWith) {
                String curveName = Strings.fromByteArray(sshReader.readBlock());
                ASN1ObjectIdentifier aSN1ObjectIdentifier = SSHNamedCurves.getByName(curveName);
                // The SSH curve name is turned into an OID and looked up in the registry; an
                // unknown name or a registry miss leaves curveHolder null, which throws.
                if (CurveRegistry.oidToName.containsKey(aSN1ObjectIdentifier)) {
                    CurveEntry curveEntry = (CurveEntry) CurveRegistry.oidToParams.get(aSN1ObjectIdentifier);
                    if (curveEntry != null) {
                        curveHolder = curveEntry.getParameters();
                    }
                }
                if (curveHolder == null) {
                    throw new IllegalStateException(LogUtil2.concat("unable to find curve for ", keyType, " using curve name ", curveName));
                }
                CurvePoint point = curveHolder.curve.decodePoint(sshReader.readBlock());
                EcNamedParams ecNamedParams = new EcNamedParams(curveHolder);
                ecNamedParams.curveOid = aSN1ObjectIdentifier;
                key = new CloneableSpec(point, ecNamedParams);
            } else if ("ssh-ed25519".equals(keyType)) {
                byte[] keyBytes = sshReader.readBlock();
                if (keyBytes.length != 32) {
                    throw new IllegalStateException("public key value of wrong length");
                }
                key = new CipherParams(keyBytes, 0);
            }
        }
        // An unrecognised type leaves key null.
        if (key == null) {
            throw new IllegalArgumentException("unable to parse key");
        }
        // Every byte must be consumed, so any data after the key's fields rejects the input.
        if (sshReader.position < encoded.length) {
            throw new IllegalArgumentException("decoded key has trailing data");
        }
        return key;
    }
}
