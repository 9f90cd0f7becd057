/*
 * Acts as a multi-role handler whose three untyped fields, context, payload and state, mean
 * something different for each interface it implements, so each instance must come from the
 * constructor that matches its role. As an account callback it stores the fetched user name and
 * avatar and then notifies a callback held by soft reference. As a DSA-style signer, init must run
 * before generateSignature, verifySignature or getOrder, and as a DRBG factory it seeds an
 * HMAC-based generator. It also decodes or inspects a rewound image ByteBuffer, handles rename
 * dialog actions, batches copy and move failures into analytics events, and caches database-loaded
 * language strings in a HashMap reached through getInstance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.load.ImageHeaderParser;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.config.db.entity.HnLanguage;
import com.hihonor.hncloud.config.report.ConfigOpsReport;
import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;
import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.honorid.core.data.UserInfo;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.Job;

/**
 * Every method casts context, payload and state to the types its own role needs, so calling a
 * method on an instance built for another role ends in ClassCastException or NullPointerException.
 */
public final class MiscTaskHandler implements LoginCallback, DrbgProvider, DsaExt, BitmapImageSource, InputDialogListener, DialogActionListener {
    /**
     * Shared instance for the language cache, created lazily by getInstance.
     */
    public static volatile MiscTaskHandler instance;
    /**
     * Holds, depending on role, an Android Context, a NonceGenerator, a CryptoDigest, a
     * ByteBuffer, the rename activity, a report event name, the language database handler or an
     * image load listener.
     */
    public Object context;
    public Object payload;
    public Object state;

    /**
     * Passes failure code 108, through the manager in state, to the callback held in the soft
     * reference in payload; the stored user name and avatar are left as they were.
     */
    @Override
    public final void onFailure(ErrorStatus errorStatus) {
        ShareCloudTools.logInfo("AccountManagerImpl", "getUserInfo onFailed errorStatus: " + errorStatus.getErrorCode());
        AccountLoginManager manager = (AccountLoginManager) this.state;
        SoftReference callbackRef = (SoftReference) this.payload;
        manager.getClass();
        AccountLoginManager.invokeCallback(108, callbackRef);
    }

    /**
     * Turns a hash into an integer no wider than the order n. If n has at least as many bits as
     * the message, the whole message is read as unsigned; otherwise only its first bitLength/8
     * bytes are kept. For example, with a 160-bit n and a 32-byte message, 160 < 256, so the first
     * 20 bytes are used.
     */
    public static BigInteger truncate(BigInteger bigInteger, byte[] bArr) {
        if (bigInteger.bitLength() >= bArr.length * 8) {
            return new BigInteger(1, bArr);
        }
        int bitLength = bigInteger.bitLength() / 8;
        byte[] query = new byte[bitLength];
        System.arraycopy(bArr, 0, query, 0, bitLength);
        return new BigInteger(1, query);
    }

    /**
     * Rewinds the ByteBuffer in context to position 0 so the stream reads from the start, then
     * decodes it without a padding rectangle.
     */
    @Override
    public final Bitmap decodeBitmap(BitmapFactory.Options options) {
        return NBSBitmapFactoryInstrumentation.decodeStream(com.bumptech.glide.util.ByteBufferUtil.toStream(com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) this.context)), null, options);
    }

    @Override
    public final String getAlgorithm() {
        return "HMAC-DRBG-" + DigestNames.getName(((CryptoDigest) this.context).digest);
    }

    /**
     * A non-empty nickname is used first, and the login name otherwise; both strings go into the
     * account preferences. Success is reported to the callback even when the bundle holds no
     * userInfo.
     */
    @Override
    public final void onSuccess(Bundle bundle) {
        Context context = (Context) this.context;
        ShareCloudTools.logDebug("AccountManagerImpl", "getUserInfo onFinish");
        UserInfo userInfo = (UserInfo) bundle.getParcelable("userInfo");
        if (userInfo == null) {
            ShareCloudTools.logWarning("AccountManagerImpl", "getUserInfo userInfo is null");
        } else {
            String headPictureUrl = userInfo.getHeadPictureUrl();
            String nickName = userInfo.getNickName();
            String userName;
            if (!TextUtils.isEmpty(nickName)) {
                userName = nickName;
            } else {
                userName = userInfo.getLoginUserName();
            }
            AccountLoginManager manager = AccountLoginState.manager;
            AccountSpUtil.putString(context, "user_name", userName);
            AccountSpUtil.putString(context, "user_header", headPictureUrl);
        }
        AccountLoginManager.invokeCallbackSuccess((AccountLoginManager) this.state, (SoftReference) this.payload);
    }

    /**
     * Reads q from the key that init stored in payload, so init must run first.
     */
    @Override
    public final BigInteger getOrder() {
        return ((DomainParams) ((CryptoBase) this.payload).parameters).order;
    }

    /**
     * Asks each parser in list order and returns the first orientation that is not -1. The finally
     * block resets the position to 0 after every attempt, even one that throws, so the next parser
     * sees the whole buffer. A null buffer, or no parser with an answer, gives -1.
     */
    @Override
    public final int getOrientation() throws IOException {
        List list = (List) this.payload;
        ByteBuffer buffer = com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) this.context);
        ImageParserPool imageParserPool = (ImageParserPool) this.state;
        if (buffer != null) {
            int size = list.size();
            for (int i2 = 0; i2 < size; i2++) {
                ImageHeaderParser imageTypeParser = (ImageHeaderParser) list.get(i2);
                int orientation;
                try {
                    orientation = imageTypeParser.getOrientation(buffer, imageParserPool);
                } finally {
                    ((Buffer) buffer).position(0);
                }
                if (orientation != -1) {
                    return orientation;
                }
            }
        }
        return -1;
    }

    /**
     * Needs init(false, ...) first, because payload is cast to public key parameters. From w =
     * s^-1 mod q, u1 = e*w and u2 = r*w, the signature holds when (g^u1 * y^u2 mod p) mod q equals
     * r.
     */
    @Override
    public final boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        DomainParams domainParams = (DomainParams) ((CryptoBase) this.payload).parameters;
        BigInteger q = domainParams.order;
        BigInteger e = truncate(q, message);
        BigInteger zero = BigInteger.valueOf(0L);
        // Both r and s must lie strictly between 0 and q; a value of 0 or q itself fails at once.
        if (zero.compareTo(r) >= 0 || q.compareTo(r) <= 0 || zero.compareTo(s) >= 0 || q.compareTo(s) <= 0) {
            return false;
        }
        BigInteger w = BigIntegerRandom.modInverseVar(q, s);
        BigInteger u1 = e.multiply(w).mod(q);
        BigInteger u2 = r.multiply(w).mod(q);
        BigInteger p = domainParams.modulus;
        return domainParams.generator.modPow(u1, p).multiply(((PublicKeyParams) (CryptoBase) this.payload).publicValue.modPow(u2, p)).mod(p).mod(q).equals(r);
    }

    /**
     * z chooses signing, with a private key that may be wrapped together with its own
     * SecureRandom, or verification, with a public key. A random source is kept in state only when
     * signing with a non-deterministic nonce generator; the wrapped one is preferred over the
     * default. In every other case state is null.
     */
    @Override
    public final void init(boolean z, Asn1Object ax) {
        SecureRandom b;
        SecureRandom secureRandom = null;
        if (z) {
            if (ax instanceof WrapperParameters) {
                WrapperParameters wrapper = (WrapperParameters) ax;
                this.payload = (BigIntegerHolder) wrapper.parameters;
                secureRandom = wrapper.random;
            } else {
                this.payload = (BigIntegerHolder) ax;
            }
        } else {
            this.payload = (PublicKeyParams) ax;
        }
        FileUtilsCore.validate(((DomainParams) ((CryptoBase) this.payload).parameters).modulus);
        Contexts.registrarHolder.get().getClass();
        if (z && !((NonceGenerator) this.context).isDeterministic()) {
            if (secureRandom == null) {
                b = Contexts.getSecureRandom();
            } else {
                b = secureRandom;
            }
        } else {
            b = null;
        }
        this.state = b;
    }

    @Override
    public final void close() {
    }

    /**
     * Needs the list from the mode-4 constructor. Each failure is appended as one record, and the
     * report threshold below keeps every batch at 100 entries or fewer.
     */
    public final void addFailFileInfo(long targetFileId, DriveFileInfo fileInfo, String failMsg, String conflict, String targetLocalId) {
        Preconditions2.checkNotNullParameter(fileInfo, "fileInfo");
        Preconditions2.checkNotNullParameter(failMsg, "failMsg");
        Preconditions2.checkNotNullParameter(conflict, "conflict");
        Preconditions2.checkNotNullParameter(targetLocalId, "targetLocalId");
        DriveConfigConverter.logWarn("DriveCopyMoveReport", "addFailFileInfo: localId = " + fileInfo.getLocalId() + " failMsg = " + failMsg + ",  conflict = " + conflict + ",  targetFileId = " + targetFileId + ",  targetLocalId = " + targetLocalId);
        ArrayList arrayList = (ArrayList) this.state;
        Long fileId = fileInfo.getFileId();
        // A file with no id is recorded as -1.
        long longValue = fileId != null ? fileId.longValue() : -1L;
        String localId = fileInfo.getLocalId();
        int isDirectory = fileInfo.isDirectory();
        int opType = fileInfo.getOpType();
        int opSubType = fileInfo.getOpSubType();
        arrayList.add(new DriveCopyMoveInfo(isDirectory, localId, failMsg, conflict, opType, opSubType, longValue, targetFileId, targetLocalId));
        // At 100 records the batch is sent as one event and then emptied, because reportFailFile
        // does not clear the list itself.
        if (arrayList.size() >= 100) {
            reportFailFile();
            arrayList.clear();
        }
    }

    /**
     * Builds an HMAC-based generator at a fixed strength of 256 bits. Both the digest's strength
     * and the entropy source's stated size must reach 256, or IllegalArgumentException is thrown.
     */
    @Override
    public final BitGenerator createDrbg(EntropyProvider entropySource) {
        CryptoDigest cryptoDigest = (CryptoDigest) this.context;
        byte[] personalization = (byte[]) this.state;
        byte[] nonce = (byte[]) this.payload;
        CosDriveSigner cosDriveSigner = new CosDriveSigner();
        Hashtable hashtable = SecurityStrengths.strengths;
        String algorithmName = cryptoDigest.getAlgorithmName();
        // The strength is looked up by the part of the algorithm name before '/'. A name without
        // '/' makes substring throw, and a prefix missing from the table makes intValue throw
        // NullPointerException.
        int intValue = SecurityStrengths.strengths.get(algorithmName.substring(0, algorithmName.indexOf("/"))).intValue();
        if (256 <= intValue) {
            int i2 = 256;
            if (entropySource.entropySize() < i2) {
                throw new IllegalArgumentException("Not enough entropy for security strength required");
            }
            cosDriveSigner.strength = i2;
            cosDriveSigner.entropySource = entropySource;
            cosDriveSigner.cipher = cryptoDigest;
            byte[] entropy = entropySource.getEntropy();
            // (256 + 7) / 8 = 32, so the source must actually hand over at least 32 bytes,
            // whatever size it claims.
            if (entropy.length < (256 + 7) / 8) {
                throw new IllegalStateException("Insufficient entropy provided by entropy source");
            }
            // The seed is entropy, then nonce, then personalization. The key starts all zero and
            // the state all 0x01 before two update rounds tagged 0 and 1, and the counter then
            // restarts at 1.
            byte[] combine = org.bouncycastle.util.Arrays.concatenate(entropy, nonce, personalization);
            int outputSize = cryptoDigest.outputSize;
            cosDriveSigner.key = new byte[outputSize];
            byte[] initialState = new byte[outputSize];
            cosDriveSigner.state = initialState;
            Arrays.fill(initialState, (byte) 1);
            cosDriveSigner.updateState(combine, (byte) 0);
            if (combine != null) {
                cosDriveSigner.updateState(combine, (byte) 1);
            }
            cosDriveSigner.counter = 1L;
            return cosDriveSigner;
        }
        throw new IllegalArgumentException("Requested security strength is not supported by the derivation function");
    }

    @Override
    public final ImageHeaderParser.ImageType getImageType() throws IOException {
        return CloudAccountUtils.getTypeFromBuffer((List) this.payload, com.bumptech.glide.util.ByteBufferUtil.rewind((ByteBuffer) this.context));
    }

    /**
     * e is the truncated hash and x the private value. A deterministic generator is seeded from
     * the message, q and x; any other generator is set up with q and the random source kept by
     * init. The pair returned is [r, s] with s = k^-1 * (e + x*r) mod q.
     */
    @Override
    public final BigInteger[] generateSignature(byte[] message) {
        DomainParams domainParams = (DomainParams) ((CryptoBase) this.payload).parameters;
        BigInteger q = domainParams.order;
        BigInteger e = truncate(q, message);
        BigInteger x = ((BigIntegerHolder) (CryptoBase) this.payload).value;
        NonceGenerator nonceGenerator = (NonceGenerator) this.context;
        if (nonceGenerator.isDeterministic()) {
            nonceGenerator.seed(message, q, x);
        } else {
            nonceGenerator.init(q, (SecureRandom) this.state);
        }
        BigInteger k = nonceGenerator.nextNonce();
        BigInteger g = domainParams.generator;
        SecureRandom secureRandom = (SecureRandom) this.state;
        if (secureRandom == null) {
            secureRandom = Contexts.getSecureRandom();
        } else {
            ThreadLocal threadLocal = Contexts.threadLocal;
        }
        BigInteger[] signature = new BigInteger[2];
        // the exponent is blinded with a random multiple of the group order
        BigInteger r = g.modPow(k.add(BigIntegerRandom.createRandomBigInteger(7, secureRandom).add(BigInteger.valueOf(128L)).multiply(q)), domainParams.modulus).mod(q);
        signature[0] = r;
        signature[1] = BigIntegerRandom.modInverse(q, k).multiply(e.add(x.multiply(r))).mod(q);
        return signature;
    }

    /**
     * Dismisses the rename dialog held in state, then reports the cancel click with the activity's
     * page source.
     */
    @Override
    public final void onCancel() {
        ((InputDialog) this.state).dismiss();
        FileSupport.reportDialogClick(((BaseDriveFileActivity) this.context).getPageSource(), "DriveShowRenameDialog", "cancel");
    }

    /**
     * Takes the time first, then, inside the repository's lock, starts a rename job for the
     * entity's local id with the view model token. If another task is already running, only a
     * warning is logged and no job starts. The confirm click is reported in both cases.
     */
    @Override
    public final void onConfirm(String newFileName) {
        Preconditions2.checkNotNullParameter(newFileName, "displayName");
        BaseBlurActivity baseDriveFileActivity = (BaseDriveFileActivity) this.context;
        BaseDriveFileViewModel viewModel = (DriveFileListViewModel) baseDriveFileActivity.getViewModel();
        CloudDriveFileUIEntity cloudDriveFileUIEntity = (CloudDriveFileUIEntity) this.payload;
        long currentTimeMillis = System.currentTimeMillis();
        viewModel.getClass();
        Preconditions2.checkNotNullParameter(cloudDriveFileUIEntity, "selectedEntity");
        Long fileId = cloudDriveFileUIEntity.getFileId();
        String localId = cloudDriveFileUIEntity.getLocalId();
        DriveConfigConverter.logWarn("BaseDriveFileViewModel", "renameFile, fileId = " + fileId + ", localId = " + localId + ", newFileName = " + newFileName);
        DriveDefaultTaskRepository driveDefaultTaskRepository = DriveDefaultTaskRepository.INSTANCE;
        String localId2 = cloudDriveFileUIEntity.getLocalId();
        String str = viewModel.token;
        synchronized (driveDefaultTaskRepository) {
            Preconditions2.checkNotNullParameter(localId2, "localId");
            Preconditions2.checkNotNullParameter(str, "token");
            if (driveDefaultTaskRepository.checkTaskRunning(true)) {
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "renameFile other job isActive");
            } else {
                Job renameTask = DriveDefaultTaskRepository.renameTasks.renameFile(currentTimeMillis, localId2, newFileName, str);
                renameTask.invokeOnCompletion(cause -> {
                    DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "renameFile completion");
                    return kotlin.Unit.INSTANCE;
                });
                DriveDefaultTaskRepository.renameJob = renameTask;
            }
        }
        FileSupport.reportDialogClick(((BaseDriveFileActivity) this.context).getPageSource(), "DriveShowRenameDialog", "confirm");
    }

    /**
     * Sets the dialogRename entry in the view model's saved state to null.
     */
    @Override
    public final void onDismiss() {
        BaseBlurActivity baseDriveFileActivity = (BaseDriveFileActivity) this.context;
        ((DriveFileListViewModel) baseDriveFileActivity.getViewModel()).savedStateHandle.getLiveData("dialogRename").setValue(null);
    }

    /**
     * Sends nothing when the list is empty. The event map keeps the order traceId, eventName,
     * failData, taking the trace id from payload, the event name from context and the list as
     * JSON.
     */
    public final void reportFailFile() {
        ArrayList arrayList = (ArrayList) this.state;
        DriveConfigConverter.logWarn("DriveCopyMoveReport", "reportFailFile: " + arrayList.size());
        if (!arrayList.isEmpty()) {
            Pair[] pairArr = new Pair[3];
            String str = (String) this.payload;
            String str2 = (String) this.context;
            String GsonString = GsonUtil.GsonString(arrayList);
            Preconditions2.checkExpressionNotNull(GsonString, "GsonString(...)");
            pairArr[0] = new Pair("traceId", str);
            pairArr[1] = new Pair("eventName", str2);
            pairArr[2] = new Pair("failData", GsonString);
            HiAnalyticsUtil.sendBiEvent("88704005008", kotlin.collections.MapsKt.linkedMapOf(pairArr));
        }
    }

    /**
     * Signing role with a deterministic nonce generator; the key and any random source arrive
     * later through init.
     */
    public MiscTaskHandler(DeterministicNonceGenerator deterministicNonceGenerator) {
        this.context = deterministicNonceGenerator;
    }

    public MiscTaskHandler(Object context, Object payload, Object state) {
        this.context = context;
        this.payload = payload;
        this.state = state;
    }

    /**
     * Glide role, with the target stored in state, the options in payload and the listener in
     * context.
     */
    public MiscTaskHandler(com.bumptech.glide.request.target.Target imageLoadTarget, com.bumptech.glide.request.BaseRequestOptions aVar, com.bumptech.glide.request.RequestListener imageLoadListener) {
        this.state = imageLoadTarget;
        this.payload = aVar;
        this.context = imageLoadListener;
    }

    /**
     * Mode 3 builds a signer with a random nonce generator. Mode 4 builds the copy and move
     * failure batch with an empty trace id, the event name Task_Copy_Data and an empty list. Any
     * other mode builds the language cache with an empty map and a database handler.
     */
    public MiscTaskHandler(int i) {
        switch (i) {
            case 3:
                this.context = new RandomNonceGenerator();
                return;
            case 4:
                this.payload = "";
                this.context = "Task_Copy_Data";
                this.state = new ArrayList();
                return;
            default:
                this.state = new HashMap();
                this.context = new KvSqliteHandler(13);
                return;
        }
    }

    /**
     * Creates the instance on the first call under the class lock; later calls return that same
     * object.
     */
    public static synchronized MiscTaskHandler getInstance() {
        MiscTaskHandler sInstance;
        synchronized (MiscTaskHandler.class) {
            if (instance == null) {
                synchronized (MiscTaskHandler.class) {
                    if (instance == null) {
                        // Mode 0 takes the default branch, which gives the HashMap and KvSqliteHandler
                        // that the language methods require.
                        instance = new MiscTaskHandler(0);
                    }
                }
            }
            sInstance = instance;
        }
        return sInstance;
    }

    /**
     * An empty list returns early and leaves both the cache and the stored language code
     * unchanged. Otherwise the language code in payload is updated, and for duplicate names the
     * later entry wins.
     */
    public final void cacheLanguagesToMemory(List languageList) {
        ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "cacheToMem...");
        if (ListUtils2.isEmpty(languageList)) {
            ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "cacheToMem list is empty");
            return;
        }
        this.payload = CountryUtil.getLanguageCode();
        HashMap languageMap = new HashMap();
        for (HnLanguage hnLanguage : (List<HnLanguage>) languageList) {
            languageMap.put(hnLanguage.getName(), hnLanguage.getValue());
        }
        // The new map is built before the lock is taken, so code that locks the same map sees
        // either all of the old contents or all of the new.
        synchronized ((HashMap) this.state) {
            ((HashMap) this.state).clear();
            ((HashMap) this.state).putAll(languageMap);
        }
    }

    /**
     * Still runs on the main thread, with only a warning logged. It loads the entries for the
     * current language code and reports status 1; any exception instead reports 0 with its message
     * and is rethrown to the caller.
     */
    public final void loadLanguageUnSafe() {
        ShareCloudTools.logInfo("LanguageConfigRepoDelegate", "loadLanguageUnSafe...");
        try {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                ShareCloudTools.logWarning("LanguageConfigRepoDelegate", "loadLanguageUnSafe current is mainThread");
            }
            List languageList = ((KvSqliteHandler) this.context).getLanguageList(CountryUtil.getLanguageCode());
            cacheLanguagesToMemory(languageList);
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 8, ConfigOpsReport.CacheType.DB, "1", "", "");
        } catch (Exception exception) {
            ShareCloudTools.logErrorWithThrowable("LanguageConfigRepoDelegate", "loadLanguageUnSafe error", exception);
            ConfigOpsReport.reportEvent("880703120008", "Config_LoadCache", 8, ConfigOpsReport.CacheType.DB, "0", "202404101440", exception.getMessage());
            throw exception;
        }
    }

    public MiscTaskHandler() {
    }
}
