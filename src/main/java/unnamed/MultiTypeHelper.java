/*
 * Groups unrelated helpers in one class, with the kind field picking the behaviour inside methods
 * that switch on it. convert either closes a response body or parses it as a Long, apply either
 * passes a resource through or copies a GIF's bytes, and build returns one of two loaders. The
 * remaining methods work the same for every kind. They cover AES-GCM decryption of a hex string,
 * decoding of base64 image data URLs, and fixed-width byte encoding and decoding of two big
 * integers bounded by a modulus. They also write a ByteBuffer to a file, cache language config to
 * the database and then to memory, scale Lottie floats, and lazily create two singletons.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.config.report.ConfigOpsReport;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

public final class MultiTypeHelper implements BodyConverter, ConfigSink, PointCodec, ParamTransform, Converter, com.bumptech.glide.load.Encoder, Decoder, ByteStreamConverter {
    /**
     * Shared presets: kind 1 makes convert close the body, kind 5 makes apply return the resource
     * unchanged, and other kinds take each switch's default branch.
     */
    public static final MultiTypeHelper KIND_ONE = new MultiTypeHelper(1);
    public static final MultiTypeHelper KIND_TWO = new MultiTypeHelper(2);
    public static final MultiTypeHelper KIND_THREE = new MultiTypeHelper(3);
    public static final MultiTypeHelper KIND_FOUR = new MultiTypeHelper(4);
    public static final MultiTypeHelper KIND_FIVE = new MultiTypeHelper(5);
    /**
     * Created on first use by getInstance with kind 0.
     */
    public static MultiTypeHelper instance;
    public static MultiTypeHelper altInstance;
    /**
     * Read by convert, apply and build; the String constructor sets it to 14.
     */
    public final int kind;

    public MultiTypeHelper(int i) {
        this.kind = i;
    }

    public static MultiTypeHelper getInstance() {
        if (instance == null) {
            synchronized (MultiTypeHelper.class) {
                // Checked again under the class lock, so that concurrent first calls store only
                // one instance.
                if (instance == null) {
                    instance = new MultiTypeHelper(0);
                }
            }
        }
        return instance;
    }

    /**
     * Without a bundle the key is the string and the number joined by "|", so "task" and 5 give
     * "task|5". With a bundle, the bundle's toString() text and another "|" are placed between
     * them.
     */
    public static String buildKey(Bundle bundle, String str, long j) {
        if (bundle == null) {
            return str + "|" + j;
        }
        return CodeUtils.newBuilderPair(str, "|").append(bundle.toString()).append("|").append(j).toString();
    }

    public static String decryptAesGcm(String str, byte[] bArr, byte[] bArr2) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        int length = str.length();
        // Each pair of hex characters becomes one byte, so "4f" gives 4 * 16 + 15 = 79. An
        // odd-length string makes charAt(i + 1) throw.
        byte[] bArr3 = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bArr3[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE with a 128-bit tag; doFinal checks the tag and throws a
        // BadPaddingException subclass if the data or key does not match.
        cipher.init(2, secretKeySpec, new GCMParameterSpec(128, bArr2));
        return new String(cipher.doFinal(bArr3), StandardCharsets.UTF_8);
    }

    public static ByteArrayInputStream decodeDataUrl(String str) {
        // Accepts only input that starts with "data:image" and has a header ending in ";base64"
        // before the first comma, such as "data:image/png;base64,...". Everything after that comma
        // is decoded with Base64 default flags.
        if (!str.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int indexOf = str.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        if (str.substring(0, indexOf).endsWith(";base64")) {
            return new ByteArrayInputStream(Base64.decode(str.substring(indexOf + 1), 0));
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    @Override // unnamed.PointCodec
    public BigInteger[] decodePoint(BigInteger bigInteger, byte[] bArr) {
        int byteLength = BigIntegerRandom.getByteLength(bigInteger);
        if (bArr.length != byteLength * 2) {
            throw new IllegalArgumentException("Encoding has incorrect length");
        }
        int i = 0 + byteLength;
        BigInteger bigInteger3 = new BigInteger(1, ByteUtils2.copyRange(0, i, bArr));
        if (bigInteger3.signum() < 0 || bigInteger3.compareTo(bigInteger) >= 0) {
            throw new IllegalArgumentException("Value out of range");
        }
        BigInteger bigInteger4 = new BigInteger(1, ByteUtils2.copyRange(i, byteLength + i, bArr));
        if (bigInteger4.signum() < 0 || bigInteger4.compareTo(bigInteger) >= 0) {
            throw new IllegalArgumentException("Value out of range");
        }
        return new BigInteger[]{bigInteger3, bigInteger4};
    }

    @Override // unnamed.PointCodec
    public byte[] deriveSecret(BigInteger bigInteger, BigInteger bigInteger2, BigInteger bigInteger3) {
        int byteLength = BigIntegerRandom.getByteLength(bigInteger);
        byte[] bArr = new byte[byteLength * 2];
        if (bigInteger2.signum() < 0 || bigInteger2.compareTo(bigInteger) >= 0) {
            throw new IllegalArgumentException("Value out of range");
        }
        byte[] byteArray = bigInteger2.toByteArray();
        int length = byteArray.length;
        // toByteArray can add a leading zero sign byte, and skipping the excess drops it. With n =
        // 32, a 33-byte array skips 1 byte. A value of 255 gives 2 bytes, so 30 zeros come before
        // them.
        int max = Math.max(0, length - byteLength);
        int i = length - max;
        Arrays.fill(bArr, 0, byteLength - i, (byte) 0);
        System.arraycopy(byteArray, max, bArr, byteLength - i, i);
        int i2 = byteLength + 0;
        if (bigInteger3.signum() < 0 || bigInteger3.compareTo(bigInteger) >= 0) {
            throw new IllegalArgumentException("Value out of range");
        }
        byte[] byteArray2 = bigInteger3.toByteArray();
        int length2 = byteArray2.length;
        int max2 = Math.max(0, length2 - byteLength);
        int i3 = length2 - max2;
        Arrays.fill(bArr, i2, (i2 + byteLength) - i3, (byte) 0);
        System.arraycopy(byteArray2, max2, bArr, (i2 + byteLength) - i3, i3);
        return bArr;
    }

    @Override // unnamed.BodyConverter
    public Object convert(Object obj) {
        switch (this.kind) {
            case 1:
                ((ResponseBody) obj).close();
                return null;
            default:
                ResponseBody responseBody = (ResponseBody) obj;
                try {
                    return Long.valueOf(responseBody.string());
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
        }
    }

    @Override // com.bumptech.glide.load.Encoder
    public boolean encode(Object obj, File file, com.bumptech.glide.load.Options options) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            com.bumptech.glide.util.ByteBufferUtil.toFile(byteBuffer, file);
            return true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            return false;
        }
    }

    @Override // unnamed.ConfigSink
    public void cacheConfig(ConfigDBBean configDBBean) {
        ShareCloudTools.logInfo("LanguageCfgCacheTask", "cache...");
        MiscTaskHandler miscTaskHandler = MiscTaskHandler.getInstance();
        List hnLanguageList = configDBBean.getHnLanguageList();
        ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "saveLanguageConfig...");
        try {
            if (hnLanguageList != null) {
                ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "cacheToDB size: " + hnLanguageList.size());
            }
            ((KvSqliteHandler) miscTaskHandler.context).insertLanguages(hnLanguageList);
            ConfigOpsReport.reportEvent("880703120009", "Config_CacheConfig", 8, ConfigOpsReport.CacheType.DB, "1", "", "");
        } catch (Exception e) {
            LogHelper.appendAndLog(e, new StringBuilder("cacheToDB error"), "LanguageConfigRepoDelegate");
            ConfigOpsReport.reportEvent("880703120009", "Config_CacheConfig", 8, ConfigOpsReport.CacheType.DB, "0", "202404101530",
                    e.getMessage());
            throw e;
        }
        MiscTaskHandler.getInstance().cacheLanguagesToMemory(configDBBean.getHnLanguageList());
    }

    @Override // unnamed.Converter
    public Object parse(com.airbnb.lottie.parser.moshi.JsonReader reader, float scale) {
        // Reads one float from the reader and multiplies it by scale, so 2.5 with scale 2 gives
        // 5.0.
        return Float.valueOf(JsonValueParser.parseFloat(reader) * scale);
    }

    /**
     * Returns the shared BackupTaskManager, creating it on the first call.
     */
    public BackupTaskManager getBackupTask() {
        BackupTaskManager backupTaskManager = BackupTaskManager.instance;
        if (backupTaskManager == null) {
            // BackupTaskManager.instance is rechecked under the BackupTaskManager class lock so that
            // only one manager is stored.
            synchronized (BackupTaskManager.class) {
                backupTaskManager = BackupTaskManager.instance;
                if (backupTaskManager == null) {
                    backupTaskManager = new BackupTaskManager();
                    BackupTaskManager.instance = backupTaskManager;
                }
            }
        }
        return backupTaskManager;
    }

    /**
     * The string argument is not used, and kind 14 sends every switch to its default branch.
     */
    public MultiTypeHelper(String str) {
        this.kind = 14;
    }

    @Override // unnamed.ParamTransform
    public RecyclableResource apply(RecyclableResource resource, com.bumptech.glide.load.Options options) {
        switch (this.kind) {
            case 5:
                return resource;
            default:
                ByteBuffer byteBuffer = ((GifDrawable) resource.get()).getBuffer().asReadOnlyBuffer();
                ArraySlice arraySlice;
                // asReadOnlyBuffer already made the buffer read-only, so this test fails,
                // arraySlice stays null, and the bytes are copied into a new array.
                if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
                    arraySlice = new ArraySlice(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
                } else {
                    arraySlice = null;
                }
                byte[] bytes;
                if (arraySlice != null && arraySlice.offset == 0 && arraySlice.limit == arraySlice.data.length) {
                    bytes = byteBuffer.array();
                } else {
                    ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
                    bytes = new byte[readOnlyBuffer.limit()];
                    ((Buffer) readOnlyBuffer).position(0);
                    readOnlyBuffer.get(bytes);
                }
                return new BytesResource(bytes);
        }
    }

    @Override // unnamed.Decoder
    public ResourceDecoder build(ModelLoaderRegistry loaderFactory) {
        switch (this.kind) {
            case 16:
                return new FileDescriptorLoader(loaderFactory.getModelLoader(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new HttpUriLoader(loaderFactory.getModelLoader(UrlCacheKey.class, InputStream.class));
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the checked exception is thrown as it is; the
        // RuntimeException return type lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    /** As the byte[] loader's converter (MultiTypeCallback kind 8): bytes are handed on as a ByteBuffer. */
    @Override // unnamed.ByteStreamConverter
    public Class getResponseType() {
        return ByteBuffer.class;
    }

    @Override // unnamed.ByteStreamConverter
    public Object convertBodyToStream(byte[] bytes) {
        // ByteBuffer.wrap shares the array, so later changes to bytes show through the buffer.
        return ByteBuffer.wrap(bytes);
    }
}
