/*
 * Gathers several small strategy objects in one class, with behaviour chosen by typeId or by which
 * interface method is called. Static helpers dispatch cache-config tasks, check whether a drive
 * copy or move targets one of the moved items or a folder inside them, and run a Montgomery-style
 * reduction step. Instance methods convert OkHttp response bodies, encode and decode a pair of DER
 * integers, pad byte arrays, wrap bytes in a ByteBuffer and point media readers at a
 * ParcelFileDescriptor. TYPE_1 to TYPE_5 also serve as context keys, and TYPE_3 is the key
 * ExecutorDispatcher2 looks up.
 */
package unnamed;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.bean.ConfigDBBean;
import com.hihonor.hncloud.drive.data.db.database.DriveFileDatabase;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.internal.DriveCopyRepository;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.JobSupport;

import okhttp3.ResponseBody;

public final class CacheModule implements BodyConverter, ContextKey, PointCodec, ParamHandler, BufferProvider, MediaVisitor {
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    public static volatile CacheModule instance;
    public static final CacheModule TYPE_1 = new CacheModule((byte) 0, 1);
    public static final CacheModule TYPE_2 = new CacheModule((byte) 0, 2);
    public static final CacheModule TYPE_3 = new CacheModule((byte) 0, 3);
    public static final CacheModule TYPE_4 = new CacheModule((byte) 0, 4);
    public static final CacheModule TYPE_5 = new CacheModule((byte) 0, 5);
    public final int typeId;

    /**
     * marker is not stored; only typeId tells instances apart.
     */
    public CacheModule(byte marker, int typeId) {
        this.typeId = typeId;
    }

    /**
     * Throws if GlobalConfig.accountId (the app id) has not been assigned yet.
     */
    public static String getAppId() {
        String str = GlobalConfig.accountId;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("appId");
        throw null;
    }

    /**
     * Only the single-bit task types 1, 2, 4, 8 and 16 are handled; they map to StrategyFactory 4, 1, 0,
     * 3 and 2. Any other value, including a combination such as 3, does nothing beyond the log
     * line.
     */
    public static void dispatchCacheTask(int taskType, ConfigDBBean bean) {
        StrategyFactory strategyFactory;
        LogUtil2.logWithTag(taskType, "cache module: ", "CacheTaskManager");
        if (taskType == 1) {
            strategyFactory = new StrategyFactory(4);
        } else if (taskType == 8) {
            strategyFactory = new StrategyFactory(3);
        } else if (taskType == 4) {
            strategyFactory = new StrategyFactory(0);
        } else if (taskType == 2) {
            strategyFactory = new StrategyFactory(1);
        } else if (taskType == 16) {
            strategyFactory = new StrategyFactory(2);
        } else {
            strategyFactory = null;
        }
        if (strategyFactory != null) {
            strategyFactory.createStrategy().cacheConfig(bean);
        }
    }

    /**
     * Each 32-bit round multiplies the low 32 bits of factor*result by modulus as an unsigned
     * value, adds result and keeps the high word. The leftover bits get the same step with the low
     * product masked to that many bits, because -1 >>> -bits leaves exactly the low bits set. For
     * example, bits 40 runs one full round and then one round with mask 0xFF and shift 8.
     */
    public static int montgomeryMultiply(int modulus, int factor, int bits) {
        int result = 1;
        while (bits >= 32) {
            result = (int) ((((factor * result) & 0xffffffffL) * modulus + result) >>> 32);
            bits -= 32;
        }
        if (bits > 0) {
            int low = (factor * result) & (-1 >>> -bits);
            return (int) (((low & 0xffffffffL) * modulus + result) >>> bits);
        }
        return result;
    }

    /**
     * The first call creates the shared instance with typeId 0, and every later call returns that
     * same object.
     */
    public static synchronized CacheModule getInstance() {
        if (instance == null) {
            synchronized (CacheModule.class) {
                if (instance == null) {
                    instance = new CacheModule((byte) 0, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Runs two passes so that a direct hit is found before any database walk. The first asks
     * whether any selected item is itself the target folder, and the second asks whether the
     * target lies in the subtree of any selected folder. A match means the same file id, or the
     * same local id when the target local id is non-empty. Returns false as soon as
     * shouldStopCheck reports true, so a cancelled check reads as no conflict.
     */
    public static boolean isCopyMoveToSelf(List fileList, long targetParentId, String targetParentLocalId, ZeroArgFunction shouldStopCheck) {
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        Intrinsics.checkNotNullParameter(targetParentLocalId, "targetParentLocalId");
        Iterable files = fileList;
        boolean isCollection = files instanceof Collection;
        if (!isCollection || !((Collection) files).isEmpty()) {
            for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) files) {
                if (((Boolean) shouldStopCheck.invoke()).booleanValue()) {
                    Logger.logWarn("DriveCopyRepository", "isCopyMoveToSelf cancelled by user");
                    return false;
                }
                Long fileId = entity.getFileId();
                if ((fileId == null || fileId.longValue() != targetParentId)
                        && (!Intrinsics.areEqual(entity.getLocalId(), targetParentLocalId) || targetParentLocalId.equals(""))) {
                    continue;
                }
                Logger.logWarn("DriveCopyRepository", "isCopyMoveToSelf in sub dir");
                return true;
            }
        }
        if (!isCollection || !((Collection) files).isEmpty()) {
            for (CloudDriveFileUIEntity entity : (Iterable<CloudDriveFileUIEntity>) files) {
                if (entity.isDir()) {
                    DriveCopyRepository.Companion companion = DriveCopyRepository.Companion;
                    Long fileId = entity.getFileId();
                    // A null file id is passed on as -1.
                    long fileIdLong = fileId != null ? fileId.longValue() : -1L;
                    String localId = entity.getLocalId();
                    companion.getClass();
                    boolean isTargetInSubtree = isTargetInSubtree(fileIdLong, localId, targetParentId, targetParentLocalId, shouldStopCheck);
                    if (isTargetInSubtree) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search over children read from DriveDbManager for the headerUserId stored
     * through AccountSpUtil, so recursion depth equals folder nesting depth. A child matching the
     * target returns true at once, non-matching folders are searched in turn and plain files are
     * skipped. Cancellation is checked before the query and before each child.
     */
    public static boolean isTargetInSubtree(long folderId, String folderLocalId, long targetParentId, String targetParentLocalId, kotlin.jvm.functions.Function0 shouldStopCheck) {
        if (((Boolean) shouldStopCheck.invoke()).booleanValue()) {
            Logger.logWarn("DriveCopyRepository", "isTargetInSubtree cancelled by user");
            return false;
        }
        DriveFileDatabase driveFileDatabase = DriveDbManager.database;
        AccountLoginManager accountManager = AccountLoginState.manager;
        String headerUserId = AccountSpUtil.getString(CommonUtils4.context, "headerUserId");
        Intrinsics.checkNotNullExpressionValue(headerUserId, "getHeaderUserId(...)");
        Iterable children = (Iterable) DriveDbManager.getChildFiles(folderId, headerUserId, folderLocalId);
        if (!(children instanceof Collection) || !((Collection) children).isEmpty()) {
            for (DriveFileInfo info : (Iterable<DriveFileInfo>) children) {
                if (((Boolean) shouldStopCheck.invoke()).booleanValue()) {
                    Logger.logWarn("DriveCopyRepository", "isTargetInSubtree cancelled by user");
                    return false;
                }
                Long fileId = info.getFileId();
                if ((fileId == null || fileId.longValue() != targetParentId)
                        && (!Intrinsics.areEqual(info.getLocalId(), targetParentLocalId) || Intrinsics.areEqual(targetParentLocalId, ""))) {
                    if (!info.isFolder()) {
                        continue;
                    }
                    DriveCopyRepository.Companion companion = DriveCopyRepository.Companion;
                    Long childFileId = info.getFileId();
                    long fileIdLong = childFileId != null ? childFileId.longValue() : -1L;
                    String localId = info.getLocalId();
                    companion.getClass();
                    if (!isTargetInSubtree(fileIdLong, localId, targetParentId, targetParentLocalId, shouldStopCheck)) {
                        continue;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public Class getTargetClass() {
        return ByteBuffer.class;
    }

    @Override
    public BigInteger[] decodePoint(BigInteger order, byte[] encoding) {
        // Succeeds only for a sequence of exactly two integers r and s with 0 <= value < order,
        // where a null order skips the upper bound. Re-encoding them with deriveSecret must also
        // reproduce the input bytes exactly, so any non-canonical encoding is rejected as
        // malformed.
        Asn1Sequence sequence = (Asn1Sequence) Asn1Primitive.fromByteArray(encoding);
        if (sequence.size() == 2) {
            BigInteger r = ((Asn1Integer) sequence.getObjectAt(0)).getValue();
            if (r.signum() < 0 || (order != null && r.compareTo(order) >= 0)) {
                throw new IllegalArgumentException("Value out of range");
            }
            BigInteger s = ((Asn1Integer) sequence.getObjectAt(1)).getValue();
            if (s.signum() < 0 || (order != null && s.compareTo(order) >= 0)) {
                throw new IllegalArgumentException("Value out of range");
            }
            if (Arrays.equals(deriveSecret(order, r, s), encoding)) {
                return new BigInteger[]{r, s};
            }
        }
        throw new IllegalArgumentException("Malformed signature");
    }

    @Override
    public byte[] deriveSecret(BigInteger order, BigInteger r, BigInteger s) {
        EncodableVector vector = new EncodableVector((byte) 0, 0);
        if (r.signum() < 0 || (order != null && r.compareTo(order) >= 0)) {
            throw new IllegalArgumentException("Value out of range");
        }
        vector.addElement(new Asn1Integer(r));
        if (s.signum() < 0 || (order != null && s.compareTo(order) >= 0)) {
            throw new IllegalArgumentException("Value out of range");
        }
        vector.addElement(new Asn1Integer(s));
        DerSequence derSequence = new DerSequence(vector, 0);
        derSequence.cachedLength = -1;
        return derSequence.getEncoded();
    }

    @Override
    public Object convert(Object obj) {
        try {
            // typeId 1 reads the whole body into memory and returns a new body with the same
            // content type and length, and the finally block closes the original even on failure.
            // Every other typeId expects a body of exactly one character and returns it as a
            // Character, or throws IOException.
            switch (this.typeId) {
                case 1: {
                    ResponseBody responseBody = (ResponseBody) obj;
                    try {
                        okio.Buffer buffer = new okio.Buffer();
                        responseBody.source().readAll(buffer);
                        return ResponseBody.create(responseBody.contentType(), responseBody.contentLength(), buffer);
                    } finally {
                        responseBody.close();
                    }
                }
                default: {
                    String string = ((ResponseBody) obj).string();
                    if (string.length() != 1) {
                        throw new IOException("Expected body of length 1 for Character conversion but was " + string.length());
                    }
                    return Character.valueOf(string.charAt(0));
                }
            }
        } catch (Throwable throwable) {
            // rethrowUnchecked throws the original Throwable unchanged, checked IOException
            // included, without wrapping it; the throw keyword here is never reached.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public Object wrap(byte[] data) {
        return ByteBuffer.wrap(data);
    }

    @Override
    public int padBytes(int offset, byte[] data) {
        int count = data.length - offset;
        // Fills data from offset to the end and returns how many bytes were written. The pad is
        // 0xFF when the byte before offset is even, or, when offset is 0, when the last byte is
        // even; otherwise it is 0x00, so the pad's low bit differs from that of the byte before
        // it. Example: {1,2,3,4,9} with offset 2 has data[1]=2, which is even, so indices 2 to 4
        // become 0xFF and 3 is returned.
        byte pad = (byte) ((offset > 0 ? (data[offset - 1] & 1) == 0 : (data[data.length - 1] & 1) == 0) ? 255 : 0);
        for (int i = offset; i < data.length; i++) {
            data[i] = pad;
        }
        return count;
    }

    @Override
    public int paddingLength(byte[] data) {
        // Example {5,7,7,7}: mask stays -1 across the two earlier 7s, adding 1 each time, and the
        // 5 sets it to 0 for good, so 3 is returned. A one-byte array returns 1.
        int index = data.length - 1;
        int last = data[index] & 0xff;
        int mask = -1;
        int count = 1;
        // counts trailing bytes equal to the last one without early exit
        while (--index >= 0) {
            // ((b ^ last) - 1) >> 31 is -1 only when b equals last, because the xor lies in 0..255
            // and only 0 - 1 is negative.
            mask &= (((data[index] & 0xff) ^ last) - 1) >> 31;
            count -= mask;
        }
        return count;
    }

    @Override
    public void init(SecureRandom secureRandom) {
    }

    @Override
    public void extract(MediaExtractor extractor, Object source) throws IOException {
        // The source must be a ParcelFileDescriptor, and retrieve below has the same rule;
        // anything else throws ClassCastException.
        extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    @Override
    public String toString() {
        // Only typeId 12 has fixed text; every other type falls back to Object's default.
        switch (this.typeId) {
            case 12:
                return "FetchBean [status=null, agency=null]";
            default:
                return super.toString();
        }
    }

    @Override
    public void retrieve(MediaMetadataRetriever retriever, Object source) {
        retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
    }

    // computes values for powers of two below modulus - 2; the table is not kept
    public CacheModule(int modulus) {
        this.typeId = 6;
        HashMap map = new HashMap<>();
        int limit = modulus - 2;
        // 1 << bit - 1 parses as 1 << (bit - 1). Example: modulus 1000 gives limit 998 and
        // bitLength 10. The powers 64, 128 and 256 become keys, and so do the low parts of 998
        // below its set bits 7, 8 and 9, namely 102, 230 and 486. Values under 64 are skipped.
        int bitLength = 32 - Integer.numberOfLeadingZeros(limit);
        int inverse = DeviceUtils.inverseMod32(-modulus);
        for (int bit = 1; bit < bitLength; bit++) {
            int power = 1 << bit - 1;
            if (power >= 64 && !map.containsKey(power)) {
                map.put(power, montgomeryMultiply(modulus, inverse, power));
            }
            int mask = 1 << bit;
            if ((limit & mask) != 0) {
                mask--;
                int low = mask & limit;
                if (low >= 64 && !map.containsKey(low)) {
                    map.put(low, montgomeryMultiply(modulus, inverse, low));
                }
            }
        }
    }

    public CacheModule(JobSupport jobSupport, kotlin.jvm.functions.Function3<Object, Object, Object, Object> function3) {
        this.typeId = 16;
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
