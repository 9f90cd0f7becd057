/*
 * One class plays many unrelated roles, and the constructor used fixes what the shared delegate
 * object and int field mean. As a Bouncy Castle Mac it wraps a KGCM block cipher, and the int is
 * the tag length in bits. As an entropy source it wraps a SecureRandom, and the int is a bit
 * count. Other methods treat delegate as an activity, analytics manager, list, pool array, bitmap
 * format or callback proxy, and the int as a type code, item count or quality. Each method casts
 * delegate to the type its role needs, so calling it on an object built for another role throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.backup.service.cmcc.contact.vcard.VcardContactEntry;
import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;
import com.hihonor.hncloud.activity.AmsActivity;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.utils.GsonUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.util.AmsUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Objects;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.CryptoServicesRegistrar;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.Xof;
import org.bouncycastle.crypto.modes.KGCMBlockCipher;
import org.bouncycastle.crypto.params.AEADParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.prng.EntropySource;
import org.bouncycastle.crypto.prng.SP800SecureRandom;
import org.bouncycastle.crypto.prng.X931SecureRandom;

public class KgmacMac implements DialogConfirmListener, Mac, EntropySource, ResourceTranscoder, VcardEntryVisitor, UpgradeListener, ActionListener, CancelListener, PermissionRequestListener {
    /**
     * Role-dependent collaborator; its runtime type decides which methods can be called without a
     * ClassCastException.
     */
    public Object delegate;
    /**
     * Role-dependent number: bits for the Mac and entropy roles, bytes in computeMac, the
     * used-slot count for the pool, the quality for transcode, and a type code for the UI
     * callbacks.
     */
    public int lengthBits;

    /**
     * Entropy-source constructor, where i is the entropy size in bits.
     */
    public KgmacMac(int i, SecureRandom secureRandom) {
        // A null source is replaced by the registrar's default, so delegate is never null here.
        this.delegate = CryptoServicesRegistrar.getSecureRandom(secureRandom);
        this.lengthBits = i;
    }

    /**
     * Wraps the single point in a one-element array, so both point constructors leave delegate as
     * an IntPoint array.
     */
    public KgmacMac(int i, IntPoint intPoint) {
        this.lengthBits = i;
        this.delegate = new IntPoint[]{intPoint};
    }

    public KgmacMac(int i, IntPoint... intPointArr) {
        this.lengthBits = i;
        this.delegate = intPointArr;
    }

    @Override
    public void onGroupStarted(VcardContactEntry.EntryLabel entryLabel) {
    }

    @Override
    public void onIterationStart() {
    }

    @Override
    public void onAction() {
        // Type 0 first clears the stored access and server tokens from account preferences; every
        // type then runs delegate, which must be a FragmentActivity that is also a Runnable.
        if (this.lengthBits == 0) {
            Context context = CommonUtils4.context;
            AccountLoginManager manager = AccountLoginState.manager;
            SpUtils.removeKey(context, AccountUtil.getSpName(context, "accountSpName"), "accessToken");
            Context context2 = CommonUtils4.context;
            SpUtils.removeKey(context2, AccountUtil.getSpName(context2, "accountSpName"), "serverToken");
        }
        ((Runnable) ((FragmentActivity) this.delegate)).run();
    }

    /**
     * Always returns true, whether or not the entry was empty.
     */
    @Override
    public boolean fillList(VcardEntry vcardEntry) {
        // A non-empty entry appends its operations to the ArrayList held in delegate, with
        // lengthBits passed to buildOperations.
        if (!vcardEntry.isEmpty()) {
            vcardEntry.buildOperations((ArrayList) this.delegate, this.lengthBits);
        }
        return true;
    }

    /**
     * Writes the KGCM tag into out at outOff and returns the count written. A tag failure is
     * rethrown as IllegalStateException because Mac.doFinal declares no checked exception.
     */
    @Override
    public int doFinal(byte[] out, int outOff) {
        try {
            // lets the catch below compile
            if (false) {
                throw (InvalidCipherTextException) null;
            }
            return ((KGCMBlockCipher) this.delegate).doFinal(out, outOff);
        } catch (InvalidCipherTextException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    @Override
    public void onDetach() {
    }

    /**
     * Entropy size in bits; getEntropy rounds it up to whole bytes.
     */
    @Override
    public int entropySize() {
        return this.lengthBits;
    }

    /**
     * With the stored auto-backup limit defaulting to 5368709120, the space counts as upgraded
     * when the plan limit is above the stored limit or the stored limit is -1.
     */
    @Override
    public void onUpgradeAvailable(UpgradeBean upgradeBean) {
        AnalyticsManager analyticsManager = (AnalyticsManager) this.delegate;
        String str = "CloudLocalSpaceManager";
        ShareCloudTools.logInfo(str, "refreshCloudSpaceCapacity cloudSpaceSuccess");
        // A missing bean or usage ends here after the first log line, and nothing is notified.
        if (upgradeBean == null || upgradeBean.getUsage() == null) {
            return;
        }
        Objects.requireNonNull(analyticsManager);
        boolean z = true;
        ShareCloudTools.logInfo(str, "getBackupSpaceLimit ");
        long j = AccountSpUtil.getLong(CommonUtils4.context, "backup_auto_space_limit", 5368709120L);
        long limit = upgradeBean.getUsage().getLimit();
        // Example: stored 5368709120 with plan limit 10737418240 gives true, an equal plan limit
        // gives false, and a stored -1 gives true for any plan.
        if (j != -1 && limit <= j) {
            z = false;
        }
        LogUtil2.logBoolean("refreshCloudSpaceCapacity hasUpgradeSpace : ", str, z);
        if (z) {
            AnalyticsManager.saveSpaceLimit(-1L);
        }
        // Type 1 reports through handleSpaceResult on this manager; any other type only calls
        // notifyUpgradeSpace.
        if (this.lengthBits == 1) {
            AnalyticsManager.handleSpaceResult(analyticsManager, z);
        } else {
            AnalyticsManager.notifyUpgradeSpace(z);
        }
        ShareCloudTools.logInfo(str, "refreshCloudSpaceCapacity data: " + upgradeBean);
    }

    /**
     * Runs the permission filter for the BackupMainActivity in delegate. It binds a callback to
     * the dispatcher and activity, wraps it with mode 2, and hands it to the shared option
     * repository together with a config supplier.
     */
    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        BaseBlurActivity baseBlurActivity = (BackupMainActivity) this.delegate;
        ShareCloudTools.logInfo("BackupMainActivity", "requestPermission getPermissionsFilter...");
        BackupRecordViewModel backupRecordViewModel = (BackupRecordViewModel) baseBlurActivity.getViewModel();
        Objects.requireNonNull(backupRecordViewModel);
        BackupPermissionFilterCallback callback = new BackupPermissionFilterCallback(taskDispatcher, baseBlurActivity);
        AppOptionRepository repository = AppOptionRepository.instance;
        OptionListCallback wrapper = new OptionListCallback(callback, 2);
        repository.execute(new ConfigValueSupplier(repository, 1), wrapper);
    }

    /**
     * Appends -KGMAC to the underlying cipher's name, so a cipher named Foo gives Foo-KGMAC.
     */
    @Override
    public String getAlgorithmName() {
        return ((KGCMBlockCipher) this.delegate).getUnderlyingCipher().getAlgorithmName() + "-KGMAC";
    }

    /**
     * Returns lengthBits rounded up to whole bytes; 100 bits gives (100 + 7) / 8 = 13 bytes.
     */
    @Override
    public byte[] getEntropy() {
        int i = this.lengthBits;
        SecureRandom secureRandom = (SecureRandom) this.delegate;
        // SP800 and X931 generators supply their bytes through nextBytes; any other source is
        // asked for seed material through generateSeed.
        if ((secureRandom instanceof SP800SecureRandom) || (secureRandom instanceof X931SecureRandom)) {
            byte[] bArr = new byte[((i + 7) / 8)];
            secureRandom.nextBytes(bArr);
            return bArr;
        }
        return secureRandom.generateSeed((i + 7) / 8);
    }

    @Override
    public boolean isPredictionResistant() {
        // Fresh seeds (generateSeed) are drawn for sources other than SP800 and X931, as in getEntropy.
        return !(this.delegate instanceof SP800SecureRandom) && !(this.delegate instanceof X931SecureRandom);
    }

    /**
     * Tag size in bytes, truncated: 128 bits gives 16 and 100 gives 12.
     */
    @Override
    public int getMacSize() {
        return this.lengthBits / 8;
    }

    /**
     * After a failed space query, type 0 only reports no upgrade. Other types fall back to the
     * cached cloud_space_size JSON and report false when there is no cache or it does not parse
     * into a bean.
     */
    @Override
    public void onUpgradeUnavailable() {
        AnalyticsManager analyticsManager = (AnalyticsManager) this.delegate;
        String str = "CloudLocalSpaceManager";
        StringBuilder sb = new StringBuilder("refreshCloudSpaceCapacity cloudSpaceFail ： ");
        int i = this.lengthBits;
        LogUtil2.logInt(sb, i, str);
        if (i == 0) {
            Objects.requireNonNull(analyticsManager);
            AnalyticsManager.notifyUpgradeSpace(false);
            return;
        }
        String string = AccountSpUtil.getString(CommonUtils4.context, "cloud_space_size");
        boolean z = false;
        if (!TextUtils.isEmpty(string)) {
            ShareCloudTools.logWarning(str, "setCacheData backupSpaceData is empty");
            UpgradeBean upgradeBean = GsonUtil.GsonToBean(string, UpgradeBean.class);
            if (upgradeBean != null) {
                long limit = upgradeBean.getUsage().getLimit();
                Objects.requireNonNull(analyticsManager);
                ShareCloudTools.logInfo(str, "getBackupSpaceLimit ");
                long j = AccountSpUtil.getLong(CommonUtils4.context, "backup_auto_space_limit", 5368709120L);
                // Strictly greater is required, so an equal limit means no upgrade; a stored -1 is
                // exceeded by any non-negative cached limit.
                if (limit > j) {
                    z = true;
                }
                AnalyticsManager.handleSpaceResult(analyticsManager, z);
                return;
            }
        }
        AnalyticsManager.handleSpaceResult(analyticsManager, false);
    }

    /**
     * Here lengthBits is a byte count. The digest is fed the big-endian lengthBits-byte prefix of i, then the key, then the
     * data, and the output array is lengthBits bytes long.
     */
    public byte[] computeMac(byte[] bArr, int i, byte[] bArr2) {
        // The prefix is lengthBits bytes long, so the prefix, key and output all share that one
        // length setting.
        byte[] prefix = DataUtils.longToBytes(this.lengthBits, i);
        Digest digest = (Digest) this.delegate;
        digest.update(prefix, 0, prefix.length);
        digest.update(bArr, 0, bArr.length);
        digest.update(bArr2, 0, bArr2.length);
        int i2 = this.lengthBits;
        // For a non-Xof digest, doFinal writes its full output, so this array must be at least the
        // digest's output size.
        byte[] bArr3 = new byte[i2];
        // Xof digests are finalised with the requested length; others through doFinal,
        // writing from index 0.
        if (digest instanceof Xof) {
            ((Xof) digest).doFinal(bArr3, 0, i2);
        } else {
            digest.doFinal(bArr3, 0);
        }
        return bArr3;
    }

    /**
     * The cast runs before the null test, so a delegate that is neither null nor a
     * DrawingDecorator throws ClassCastException.
     */
    public boolean hasDelegate() {
        return ((DrawingDecorator) this.delegate) != null;
    }

    @Override
    public void init(CipherParameters parameters) {
        // Only ParametersWithIV is accepted; its key and IV go to AEADParameters together with lengthBits.
        if (parameters instanceof ParametersWithIV) {
            // The cipher is initialised for encryption, with lengthBits as the AEAD tag length in
            // bits and no initial associated text.
            ParametersWithIV withIv = (ParametersWithIV) parameters;
            ((KGCMBlockCipher) this.delegate).init(true, new AEADParameters((KeyParameter) withIv.getParameters(), this.lengthBits, withIv.getIV(), null));
            return;
        }
        throw new IllegalArgumentException("KGMAC requires ParametersWithIV");
    }

    /**
     * Passes the stored type code to the activity's cancel handler.
     */
    @Override
    public void onCancel() {
        BackupMainActivity activity = (BackupMainActivity) this.delegate;
        int type = this.lengthBits;
        activity.onDialogCancelled(type);
    }

    /**
     * Signs the protocol from the activity's context, passing a MultiRoleHandler bound back to
     * this object and lengthBits.
     */
    @Override
    public void onConfirm() {
        AmsUtil.signProtocol(((AmsActivity) this.delegate).mContext, new MultiRoleHandler(this, 1), this.lengthBits);
    }

    @Override
    public void onCleanup() {
    }

    /**
     * Requires a key exactly lengthBits bytes long and a 32-byte address, then computes the MAC
     * with prefix value 3 over the key and address.
     */
    public byte[] macWithAddress(byte[] bArr, byte[] bArr2) {
        if (bArr.length != this.lengthBits) {
            throw new IllegalArgumentException("wrong key length");
        } else if (bArr2.length == 32) {
            return computeMac(bArr, 3, bArr2);
        } else {
            throw new IllegalArgumentException("wrong address length");
        }
    }

    @Override
    public void reset() {
        ((KGCMBlockCipher) this.delegate).reset();
    }

    /**
     * Sends a DataBuffer labelled void, carrying lengthBits, to the callback proxy in delegate.
     * Its header Bundle is encoded from a new LruCache2 built with 16.
     */
    public void sendBuffer() {
        NBSRunnableInstrumentation.preRunMethod(this);
        DataBuffer dataBuffer = new DataBuffer("void", this.lengthBits);
        dataBuffer.getProtocol();
        LruCache2 lruCache2 = new LruCache2(16);
        Bundle bundle = new Bundle();
        SharedHelper.encodeFields(bundle, lruCache2);
        dataBuffer.header = bundle;
        // Any exception from sendData is caught, so the post-run instrumentation call is always
        // reached.
        try {
            ((AidlCallbackProxy) this.delegate).sendData(dataBuffer);
        } catch (Exception unused) {
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    /**
     * Bytes go in as associated data only, so the tag covers AAD with no plaintext.
     */
    @Override
    public void update(byte b) {
        try {
            ((KGCMBlockCipher) this.delegate).processAADByte(b);
        } catch (Throwable th) {
            // Any throwable, checked ones included, propagates unchanged without being declared.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public void update(byte[] bArr, int i, int i2) {
        ((KGCMBlockCipher) this.delegate).processAADBytes(bArr, i, i2);
    }

    /**
     * Fixed-size pool in which lengthBits counts the used slots at the front of the array. A
     * duplicate throws, a new object takes the next free slot and raises the count, and a full
     * pool leaves the object out without any error.
     */
    public void addToPool(Object obj) {
        Object[] objArr = (Object[]) this.delegate;
        int i = 0;
        while (true) {
            int i2 = this.lengthBits;
            if (i < i2) {
                // Compares by identity, so an equal but distinct object is still added.
                if (objArr[i] == obj) {
                    throw new IllegalStateException("Already in the pool!");
                }
                i++;
            } else if (i2 < objArr.length) {
                objArr[i2] = obj;
                this.lengthBits = i2 + 1;
                return;
            } else {
                return;
            }
        }
    }

    /**
     * Compresses the bitmap using the format in delegate and lengthBits as quality, then returns
     * the encoded bytes as a new resource.
     */
    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.delegate, this.lengthBits, byteArrayOutputStream);
        // The source resource is recycled once its bytes are in the stream, so the bitmap must not
        // be used afterwards.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }

    /**
     * Callback-proxy constructor for sendBuffer, with the code fixed at 1.
     */
    public KgmacMac(AidlCallbackProxy aidlCallbackProxy) {
        this.lengthBits = 1;
        this.delegate = aidlCallbackProxy;
    }

    /**
     * Pool constructor: capacity must be positive, and the used count starts at 0.
     */
    public KgmacMac(int i) {
        if (i > 0) {
            this.delegate = new Object[i];
            return;
        }
        throw new IllegalArgumentException("The max pool size must be > 0");
    }

    /**
     * The boolean is ignored. Code 11 gives a null delegate with 255; any other code gives JPEG at
     * quality 100 for transcode.
     */
    public KgmacMac(int i, boolean z) {
        switch (i) {
            case 11:
                this.lengthBits = 255;
                this.delegate = null;
                return;
            default:
                this.delegate = Bitmap.CompressFormat.JPEG;
                this.lengthBits = 100;
                return;
        }
    }

    /**
     * Leaves delegate null and lengthBits at 0.
     */
    public KgmacMac() {
    }

    public KgmacMac(Object obj, int i) {
        this.delegate = obj;
        this.lengthBits = i;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
