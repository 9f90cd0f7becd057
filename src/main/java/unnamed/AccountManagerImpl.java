/*
 * Gathers unrelated callbacks and factories in one class whose three untyped fields, context,
 * callback and manager, mean something different for each role. The fields depend on which
 * constructor built the instance. Most methods cast those fields to the type their role expects,
 * so calling a method on an instance built for another role fails with ClassCastException. The
 * login role runs through onFailed or onSuccess: each updates the static login state on
 * AccountLoginManager and preferences, then reports a code through the manager. Other roles are a
 * listener list feeding createRequest, a CTR-DRBG factory, a drawable-to-bytes transcoder, a
 * conflict-dialog check, main-thread event dispatch and a session result handler.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.hihonor.framework.common.ExecutorsUtils;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.grs.GrsUtil;
import com.hihonor.hncloud.base.task.frame.TaskManager;
import com.hihonor.hncloud.base.utils.CountryUtil;
import com.hihonor.hncloud.drive.databinding.DialogFolderConflictBinding;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import org.bouncycastle.crypto.BlockCipher;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountManagerImpl extends SignInCallback implements ProgressCallback, ParamTransform,
        ActionCallback, ManagerCallback {
    public AccountManagerImpl() {
    }

    /**
     * Login role: onFailed and onSuccess read context as the Context for preferences, callback as
     * the reference handed back through invokeCallback, and manager as the AccountLoginManager
     * that receives the result.
     */
    public AccountManagerImpl(AccountLoginManager accountManager2, Context context,
                              SoftReference softReference) {
        this.context = context;
        this.callback = softReference;
        this.manager = accountManager2;
    }

    /**
     * The first argument becomes context, the second callback and the third manager; for
     * initialize that means block cipher, nonce, personalization in that order.
     */
    public AccountManagerImpl(Object obj, Object obj2, Object obj3) {
        this.callback = obj2;
        this.manager = obj3;
        this.context = obj;
    }

    public AccountManagerImpl(int kind) {
        // kind 7 holds a listener list, every other kind three int buffers
        switch (kind) {
            // This kind leaves callback null, so only addListener and createRequest suit an
            // instance built with 7.
            case 7:
                this.context = new ArrayList<>();
                this.manager = null;
                return;
            default:
                this.context = new int[16];
                this.callback = new int[16];
                this.manager = new int[16];
                return;
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile AccountManagerImpl INSTANCE;

    public Object context;
    public Object callback;
    public Object manager;

    /**
     * Lazily builds one shared instance under the class lock; callback becomes a concurrent map,
     * manager a single-thread executor, and context stays null.
     */
    public static AccountManagerImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (AccountManagerImpl.class) {
                if (INSTANCE == null) {
                    AccountManagerImpl accountManagerImpl = new AccountManagerImpl();
                    accountManagerImpl.callback = new ConcurrentHashMap<>();
                    new ConcurrentHashMap<>();
                    accountManagerImpl.manager = ExecutorsUtils.newSingleThreadExecutor("DNS_DNManager");
                    new ConcurrentHashMap<>();
                    INSTANCE = accountManagerImpl;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Needs an instance built with kind 7; any other kind leaves context as an int array and this
     * cast throws.
     */
    public void addListener(PageCallback accountListener) {
        ((ArrayList) this.context).add(accountListener);
    }

    /**
     * The new request shows the status pages this instance's listener list holds.
     */
    public LoadLayoutFactory createRequest() {
        LoadLayoutFactory loadLayoutFactory = new LoadLayoutFactory();
        loadLayoutFactory.pageConfig = new LoadPageBuilder(7);
        // Copies the listeners present at this moment, so listeners added later through
        // addListener do not reach this request.
        loadLayoutFactory.pageConfig.callbacks.addAll((ArrayList) this.context);
        return loadLayoutFactory;
    }

    /**
     * Here manager is the conflict-dialog binding; a missing binding or checkbox counts as not
     * checked.
     */
    public boolean isConflictChecked() {
        DialogFolderConflictBinding dialogFolderConflictBinding = (DialogFolderConflictBinding) this.manager;
        if (dialogFolderConflictBinding == null) {
            return false;
        }
        CompoundButton compoundButton = dialogFolderConflictBinding.checkBox;
        return compoundButton != null && compoundButton.isChecked();
    }

    @Override
    public void onProgress(int i) {
        // Every progress code goes through the failure path, with its logging, state change and
        // one-time report.
        onFailed(i);
    }

    @Override
    public void onFailed(int i) {
        LogUtil2.logErrorCode(i, "login onFailed errorCode:", "AccountManagerImpl");
        // Code 31 starts a new sign-in and returns at once, so no callback, state change or report
        // happens for it.
        if (i == 31) {
            AccountSDKManager.signIn((Context) this.context, (SoftReference) this.callback);
            return;
        }
        boolean isLoggedIn = AccountLoginState.isLoggedIn((Context) this.context);
        // Codes 5 and 39 keep the user logged in when the stored state already says so; e.g. 5
        // with a stored login sets loggedIn true and skips notifyErrCode, yet the callback below
        // still receives 5.
        if ((i == 5 || i == 39) && isLoggedIn) {
            AccountLoginManager.loggedIn = true;
        } else {
            AccountLoginManager.loggedIn = false;
            AccountLoginManager.loginStatus = i;
            ((AccountLoginManager) this.manager).notifyErrCode(i);
            AccountLoginState.setLoginStatus((Context) this.context, false);
        }
        ((AccountLoginManager) this.manager).invokeCallback(i, (SoftReference) this.callback);
        // The flag is written before reporting and never cleared here, so only the first failure
        // seen with these preferences is reported.
        if (TextUtils.isEmpty(AccountSpUtil.getString((Context) this.context, "reportAccountfail"))) {
            AccountSpUtil.putString((Context) this.context, "reportAccountfail", "reportAccountfail");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("eventName", "AccountLogin");
            linkedHashMap.put("operation", "AccountLogin");
            linkedHashMap.put("type", "2");
            linkedHashMap.put("errorCode", "" + i);
            HiAnalyticsUtil.cacheOrReportPage(linkedHashMap);
        }
        ShareCloudTools.logInfo("AccountManagerImpl", "login onFailed");
    }

    @Override
    public String getAlgorithm() {
        // Names the generator that initialize builds: CTR mode over AES with a 256-bit key.
        return "CTR-DRBG-AES256";
    }

    @Override
    public BitGenerator initialize(EntropyProvider entropyProvider) {
        Object sharedState = CtrDrbgGenerator.sharedState;
        BlockCipher engine = (BlockCipher) this.context;
        byte[] personalization = (byte[]) this.manager;
        byte[] nonce = (byte[]) this.callback;
        CtrDrbgGenerator generator = new CtrDrbgGenerator();
        generator.reseedCounter = 0L;
        generator.isTdea = false;
        generator.entropySource = entropyProvider;
        generator.engine = engine;
        generator.seedLength = 384;
        generator.isTdea = false;
        // 256 bits of entropy match the 32-byte check below and the 32-byte key.
        if (entropyProvider.entropySize() < 256) {
            throw new IllegalArgumentException("Not enough entropy for security strength required");
        }
        byte[] entropy = entropyProvider.getEntropy();
        if (entropy.length < 32) {
            throw new IllegalStateException("Insufficient entropy provided by entropy source");
        }
        // The 384-bit seed is the 256-bit key plus one 128-bit block, derived from entropy, nonce
        // and personalization joined in that order.
        byte[] seed = generator.blockCipherDf(384, org.bouncycastle.util.Arrays.concatenate(entropy, nonce, personalization));
        // Key and value start as zero arrays; update then mixes the seed into both, and the reseed
        // counter starts at 1 afterwards.
        generator.key = new byte[32];
        generator.value = new byte[16];
        generator.update(seed, generator.key, generator.value);
        generator.reseedCounter = 1L;
        return generator;
    }

    @Override
    public RecyclableResource apply(RecyclableResource recyclableResource, Options options) {
        Drawable drawable = (Drawable) recyclableResource.get();
        if (drawable instanceof BitmapDrawable) {
            KgmacMac presenter = (KgmacMac) this.callback;
            return new BytesResource((byte[]) presenter.transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.context), options).get());
        } else if (drawable instanceof GifDrawable) {
            return ((MultiTypeHelper) this.manager).apply(recyclableResource, options);
        } else {
            return null;
        }
    }

    @Override
    public void onChanged(ChangeEvent changeEvent) {
        AccountLoginCallback accountLoginCallback = (AccountLoginCallback) this.callback;
        // Code 22 selects what DispatchRunnable does with the event.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(accountLoginCallback, changeEvent, 22, null);
        // Run directly when already on the main thread, otherwise post to it
        if (Looper.myLooper() != null && Preconditions2.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            dispatchRunnable.run();
            return;
        }
        new Handler(Looper.getMainLooper()).post(dispatchRunnable);
    }

    @Override
    public void onSuccess() {
        int i;
        int i2;
        CloudAccount cloudAccount = AccountSDKManager.INSTANCE.account;
        if (cloudAccount == null) {
            ShareCloudTools.logError("AccountManagerImpl", "login cloudAccount is null");
            ((AccountLoginManager) this.manager).invokeCallback(102, (SoftReference) this.callback);
            return;
        }
        ShareCloudTools.logInfo("AccountManagerImpl", "login onSuccess");
        AccountLoginManager.loggedIn = true;
        String countryCode = cloudAccount.getCountryCode();
        String userId = cloudAccount.getUserId();
        Map countryMap = CountryUtil.languageCountryMap;
        // For a non-CN account this return skips every preference write below; loggedIn, already
        // set true, stays true.
        if (!"CN".equals(countryCode)) {
            ((AccountLoginManager) this.manager).invokeCallback(110, (SoftReference) this.callback);
            return;
        }
        AccountLoginState.initAccount((Context) this.context, userId);
        AccountSpUtil.putString((Context) this.context, "countryCode", countryCode);
        String deviceId = cloudAccount.getDeviceId();
        String deviceType = cloudAccount.getDeviceType();
        int siteId = cloudAccount.getSiteId();
        String serverAuthCode = cloudAccount.getServerAuthCode();
        AccountSpUtil.putString((Context) this.context, "serverAuthCode", serverAuthCode);
        AccountSpUtil.putString((Context) this.context, "account_at", cloudAccount.getAccessToken());
        // Persists the flag set true above, so the stored state reads as logged in.
        AccountLoginState.setLoginStatus((Context) this.context, AccountLoginManager.loggedIn);
        AccountSpUtil.putString((Context) this.context, "deviceId", deviceId);
        AccountSpUtil.putString((Context) this.context, "deviceType", deviceType);
        AccountSpUtil.putInt((Context) this.context, siteId, "siteId");
        GrsUtil.init((Context) this.context);
        HiAnalyticsUtil.runBackgroundTask((Context) this.context, true);
        // As in onFailed, the marker makes the success report a one-time event for these
        // preferences.
        if (TextUtils.isEmpty(AccountSpUtil.getString((Context) this.context, "reportAccount"))) {
            AccountSpUtil.putString((Context) this.context, "reportAccount", "reportAccount");
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put("eventName", "AccountLogin");
            linkedHashMap.put("operation", "AccountLogin");
            linkedHashMap.put("type", "2");
            linkedHashMap.put("errorCode", "");
            HiAnalyticsUtil.cacheOrReportPage(linkedHashMap);
        }
        String hmacUserId = AccountSpUtil.getString((Context) this.context, "hmacUserId");
        String publicKey = AccountSpUtil.getString((Context) this.context, "publicKey");
        // The check applies only when both a stored HMAC and a key exist; if either is empty the
        // account is accepted, e.g. a first login with no stored hmacUserId reports success.
        if (!TextUtils.isEmpty(hmacUserId) && !TextUtils.isEmpty(publicKey)
                && !hmacUserId.equals(CommonUtil.computeHmac(userId, publicKey))) {
            ShareCloudTools.logError("AccountManagerImpl", "get cloudAccount is encryptUserId \uff01= spUserId ");
            i = 0;
            i2 = 104;
        } else {
            i = 1;
            i2 = 102;
        }
        // The name-saving task is submitted before the callback, whichever outcome follows.
        SaveAccountNameTask accountNameTask = new SaveAccountNameTask((AccountLoginManager) this.manager);
        TaskManager.INSTANCE.submitTask(accountNameTask, true);
        if (i != 0) {
            AccountLoginManager.invokeCallbackSuccess((AccountLoginManager) this.manager, (SoftReference) this.callback);
        } else {
            ((AccountLoginManager) this.manager).invokeCallback(i2, (SoftReference) this.callback);
        }
    }

    @Override
    public void onResult(final AccountSessionInfo shareAccountInfo, final AnalyticsConfig shareAnalyticsInfo) {
        CloudAccountSession cloudAccountSession = (CloudAccountSession) this.context;
        if (cloudAccountSession.contextRef.get() == null) {
            return;
        }
        AccountLoginCallback accountLoginCallback = (AccountLoginCallback) this.callback;
        ErrorStatus errorStatus = (ErrorStatus) this.manager;
        if (!CloudAccountSession.sIsInitialized) {
            Context context = cloudAccountSession.contextRef.get();
            Preconditions2.checkNotNull(context);
            cloudAccountSession.silentSignIn(context, cloudAccountSession.thirdAppId, cloudAccountSession.level, accountLoginCallback.getListener());
            CloudAccountSession.sIsInitialized = true;
            return;
        }
        int errorCode = errorStatus.getErrorCode();
        String errorReason = errorStatus.getErrorReason();
        Preconditions2.checkNotNullExpressionValue(errorReason, "errorStatus.errorReason");
    }

}
