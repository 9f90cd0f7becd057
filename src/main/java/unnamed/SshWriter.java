/*
 * One class implements many unrelated callback, codec and key interfaces. The mode field picks the
 * behaviour in methods that switch on it, and payload holds the object each method casts to its
 * own type. Constructors set both fields. The int-only constructor creates its own payload: an
 * LruCache of 128 entries for mode 13, a ByteArrayOutputStream for mode 16, and a HashMap for any
 * other mode. Every method assumes payload has the type it casts to, so calling a method on an
 * instance built for another role fails at the cast. The methods cover length-prefixed byte
 * writing, X448 and Diffie-Hellman key work, server address lookup, and UI and login callbacks.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.hianalytics.util.CommonUtil;
import com.hihonor.hm.h5.login.LoginMethods;
import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.databinding.ActivityDriveShareBinding;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.DriveShareSelectorActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DirNavViewData;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.drive.ui.vm.DriveShareSelectorViewModel;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import kotlin.Pair;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SshWriter implements CallAdapterDelegate, CancelListener, ServiceChannel, ServiceProvider2, CloudDriveFileActionListener, ActionCallback, DialogConfirmListener, Decoder, PlanListener, ByteEncoder {
    // Selects which of the callback behaviours this instance provides.
    public final int mode;
    /**
     * Role-specific state that each method casts on use, such as a Context, Type, byte stream, key
     * parameters, service name or an activity, depending on how the instance was built.
     */
    public Object payload;

    @Override
    public Type getType() {
        // Only valid when payload was set to a Type or left null.
        return (Type) this.payload;
    }

    /**
     * Runs only while the shared needUploadUrl flag is set. It reads base URIs from a bundled
     * asset, posts the device's customisation version to a server-info endpoint, and stores the
     * returned upload URLs. It clears the flag only on success, so a failed attempt is retried on
     * a later call.
     */
    public void fetchServerAddress() {
        if (ConfigManager2.INSTANCE.settings.needUploadUrl) {
            // Payload must be a Context here; a null context yields an empty base URL list.
            Context context = (Context) this.payload;
            ArrayList baseUrls;
            if (context != null) {
                InputStream inputStream = null;
                try {
                    // Any failure while opening, reading or parsing the asset is caught below and
                    // gives an empty list, so the endpoints are then built from no base URLs.
                    inputStream = context.getResources().getAssets().open("hianalytics_config");
                    String content = CommonUtil.readString(inputStream);
                    JSONObject jSONObject = new JSONObject(content);
                    JSONArray jSONArray = jSONObject.getJSONArray("base_uri");
                    int length = jSONArray.length();
                    // A count of 0 or above 13 is rejected as a whole. Within that range, entries
                    // failing the URL check are dropped, so 3 entries with one invalid give a list
                    // of 2.
                    if (length == 0 || length > 13) {
                        AnalyticsLogger.warn("ConfigUtils", "getFormalBaseUrl preBaseUri config is error,Number error of URI");
                        baseUrls = new ArrayList<>();
                    } else {
                        ArrayList arrayList = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            String optString = jSONArray.optString(i, "");
                            if (AppCacheUtil.isValidUrl(optString)) {
                                arrayList.add(optString);
                            }
                        }
                        baseUrls = arrayList;
                    }
                } catch (Throwable th) {
                    AnalyticsLogger.warn("ConfigUtils", "getFormalBaseUrl occurException=" + LogSanitizer.sanitize(th));
                    baseUrls = new ArrayList<>();
                } finally {
                    AndroidUtils.closeQuietly(inputStream);
                }
            } else {
                baseUrls = new ArrayList<>();
            }
            // The endpoint path is expanded against each base URL through the {url} placeholder
            // and registered under a tag that the report call below looks up.
            DispatchHolder.getInstance().initReport("pre_report_url_tag", CommonUtils2.replaceUrlPlaceholders("{url}/getServerInfoWithBackup", baseUrls));
            String propertyKey = "ro.product.CustCVersion";
            String version = CommonUtil.getSystemProperty(propertyKey);
            if (AnalyticsLogger.isInfoEnabled()) {
                AnalyticsLogger.info("ServerAddrGetTask", "cust version: ".concat(version));
            }
            // With no version string nothing is requested and the flag stays set.
            if (!TextUtils.isEmpty(version)) {
                try {
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("isoCode", version);
                    String jSONObject3 = jSONObject2.toString();
                    byte[] bytes = jSONObject3.getBytes("UTF-8");
                    // The response's count holds the status code tested for 404, and beanMap holds
                    // the body text parsed below.
                    ETagDownloadInBatchMonitor response = DispatchHolder.getInstance().report("pre_report_url_tag", bytes, null);
                    // A 404 triggers exactly one retry against the getServerInfo path under a
                    // separate tag; the second response is used whatever its status.
                    if (response.count == 404) {
                        AnalyticsLogger.info("ServerAddrGetTask", "second time to get the pro address");
                        DispatchHolder.getInstance().initReport("pre_report_backup_url_tag", CommonUtils2.replaceUrlPlaceholders("{url}/getServerInfo", baseUrls));
                        response = DispatchHolder.getInstance().report("pre_report_backup_url_tag", bytes, null);
                    }
                    JSONObject jSONObject4 = new JSONObject((String) response.beanMap);
                    // Defaults to -100 when absent; the code is only logged and does not gate the
                    // steps below.
                    String optString2 = jSONObject4.optString("resultcode", "-100");
                    if (AnalyticsLogger.isInfoEnabled()) {
                        AnalyticsLogger.info("ServerAddrGetTask", "get server add response err code: " + optString2);
                    }
                    ArrayList uploadUrlList = new ArrayList<>();
                    JSONArray serverUrls = null;
                    // A serverUrls array takes precedence over the single serverUrl field. Each
                    // valid entry S becomes the upload URL S/common/hioperbatch.
                    if (jSONObject4.has("serverUrls")) {
                        JSONArray optJSONArray = jSONObject4.optJSONArray("serverUrls");
                        if (optJSONArray != null) {
                            serverUrls = optJSONArray;
                            int length2 = serverUrls.length();
                            for (int i2 = 0; i2 < length2; i2++) {
                                String optString3 = serverUrls.optString(i2, "");
                                if (AppCacheUtil.isValidUrl(optString3)) {
                                    uploadUrlList.add("{url}/common/hioperbatch".replace("{url}", optString3));
                                }
                            }
                        }
                    } else {
                        String optString4 = jSONObject4.optString("serverUrl", "");
                        if (AppCacheUtil.isValidUrl(optString4)) {
                            uploadUrlList.add("{url}/common/hioperbatch".replace("{url}", optString4));
                        }
                        // The single serverUrl is kept as a one-element array even when it failed
                        // validation, so the persisted list can hold a value absent from the
                        // upload list.
                        serverUrls = new JSONArray();
                        serverUrls.put(optString4);
                    }
                    String[] uploadUrls = (String[]) uploadUrlList.toArray(new String[uploadUrlList.size()]);
                    // Settings change only when at least one upload URL passed validation. The
                    // URLs are cloned into the shared config, the flag is cleared, the URLs are
                    // registered under preload_url_tag, and the raw server list and current time
                    // are persisted.
                    if (uploadUrls.length > 0 && serverUrls != null) {
                        ConfigManager2 settings = ConfigManager2.INSTANCE;
                        ReportConfig reportConfig = settings.settings;
                        Objects.requireNonNull(reportConfig);
                        reportConfig.preloadUrls = uploadUrls.clone();
                        settings.settings.needUploadUrl = false;
                        DispatchHolder.getInstance().initReport("preload_url_tag", uploadUrls);
                        PreferenceStore.putString("global_v2", "upload_url", serverUrls.toString());
                        DriveUtils.putUploadUrlTime(System.currentTimeMillis());
                        return;
                    }
                    AnalyticsLogger.warn("ServerAddrGetTask", "ServerAddrGetTask() No access to preloaded URL");
                    return;
                } catch (JSONException unused) {
                    AnalyticsLogger.warn("ServerAddrGetTask", "getUploadServerAddr(): JSON structure Exception!");
                    return;
                } catch (UnsupportedEncodingException unused2) {
                    AnalyticsLogger.warn("ServerAddrGetTask", "get server address Unsupported Encoding: UTF-8!");
                    return;
                }
            }
            return;
        }
        AnalyticsLogger.warn("ServerAddrGetTask", "ServerAddrGetTask() Not need RetrieveUploadUrl,URL is empty, But the switch is closed !");
    }

    @Override
    public void onFileItemAction(CloudDriveFileUIEntity entity, int position) {
        switch (this.mode) {
            // On a file list screen, a long-form item of type 9 chosen outside selection mode
            // starts selection mode with that single item selected; other items and calls made in
            // selection mode do nothing.
            case 8: {
                BaseBlurActivity activity = (DriveFileListActivity) this.payload;
                int flag = DriveFileListActivity.STATIC_FLAG;
                if (!((DriveFileListViewModel) activity.getViewModel()).isSelectionMode() && entity.getItemType() == 9) {
                    ((DriveFileListViewModel) activity.getViewModel()).enterSelectMode();
                    ((DriveFileListViewModel) activity.getViewModel()).addSelected(CollectionUtils.listOf(entity));
                }
                return;
            }
            default: {
                // Every mode other than 8 treats payload as the share selector, which only
                // navigates into directories and ignores plain files.
                DriveShareSelectorActivity activity = (DriveShareSelectorActivity) this.payload;
                if (entity.isDir()) {
                    DirNavViewData data = new DirNavViewData(entity.getLocalId(), entity.getFileId(),
                            entity.getFileName(), Long.MAX_VALUE);
                    BaseDriveListViewModel viewModel = activity.getViewModel();
                    // Remember the scroll position of the current directory before entering the next one.
                    Pair pair = DriveViewUtils.getCurrentPosition(activity.getBinding().recyclerView);
                    viewModel.getScrollPositions().put(viewModel.getCurrentKey(), pair);
                    // The scroll position is saved under the current key before enterDir changes
                    // that key, so it can be restored on return.
                    activity.onEnterDir();
                    activity.getViewModel().enterDir(data);
                    // The sub-directory flag and the title/back swap (8 is View.GONE, 0 is
                    // View.VISIBLE) mark that the selector is below its root.
                    activity.inSubDir = true;
                    activity.topBinding.titleView.setVisibility(8);
                    activity.topBinding.backView.setVisibility(0);
                }
                return;
            }
        }
    }

    /**
     * Writes a 4-byte big-endian length and then the bytes, so a 3-byte array adds 7 bytes: 00 00
     * 00 03 and the data. Payload must be the ByteArrayOutputStream made for mode 16. The checked
     * IOException from OutputStream.write is rethrown unchecked.
     */
    public void writeBytes(byte[] data) {
        writeInt(data.length);
        try {
            ((ByteArrayOutputStream) this.payload).write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    @Override
    public Object adaptCall(OkHttpApiCall cancellable2) {
        // Returns the future at once; the call runs asynchronously and completes the future
        // through the callback built around it.
        CancellableFuture futureHolder = new CancellableFuture(cancellable2);
        cancellable2.enqueue(new ComponentCallbacks(futureHolder, 7));
        return futureHolder;
    }

    @Override
    public void writeBytes(Asn1Object publicKeyParams, byte[] out, int outOffset) {
        X448PrivateKeyParams x448PrivateKeyParams = (X448PrivateKeyParams) this.payload;
        PaddingBlock paddingBlock = (PaddingBlock) publicKeyParams;
        Objects.requireNonNull(x448PrivateKeyParams);
        byte[] uBytes = new byte[56];
        System.arraycopy(paddingBlock.buffer, 0, uBytes, 0, 56);
        byte[] keyBytes = x448PrivateKeyParams.keyBytes;
        int[] scalar = new int[14];
        // Packs the 56 private-key bytes little-endian into 14 ints, so bytes 0 to 3 become
        // scalar[0].
        for (int index = 0; index < 14; index++) {
            int offset = index * 4;
            scalar[index] = (keyBytes[offset + 3] << 24) | (keyBytes[offset] & 255) | ((keyBytes[offset + 1] & 255) << 8) | ((keyBytes[offset + 2] & 255) << 16);
        }
        // Clamp the scalar.
        scalar[0] = scalar[0] & (-4);
        // Clearing the two low bits makes the scalar a multiple of 4 (a first byte of 7 becomes
        // 4), and setting the top bit fixes bit 447.
        scalar[13] = scalar[13] | Integer.MIN_VALUE;
        int[] u = new int[16];
        // Unpacks the u-coordinate in eight 7-byte chunks, each filling two of the 16 limbs.
        PageTracker.decodeBlock(0, 0, uBytes, u);
        PageTracker.decodeBlock(7, 2, uBytes, u);
        PageTracker.decodeBlock(14, 4, uBytes, u);
        PageTracker.decodeBlock(21, 6, uBytes, u);
        PageTracker.decodeBlock(28, 8, uBytes, u);
        PageTracker.decodeBlock(35, 10, uBytes, u);
        PageTracker.decodeBlock(42, 12, uBytes, u);
        PageTracker.decodeBlock(49, 14, uBytes, u);
        int[] x2 = new int[16];
        // The ladder starts with (x2, z2) = (u, 1) and (x3, z3) = (1, 0).
        PageTracker.copy(0, 0, u, x2);
        int[] z2 = new int[16];
        z2[0] = 1;
        int[] x3 = new int[16];
        x3[0] = 1;
        int[] z3 = new int[16];
        int[] t1 = new int[16];
        int[] t2 = new int[16];
        // Montgomery ladder over the 447 scalar bits; 39082 is (A + 2) / 4 for Curve448.
        int bit = (scalar.length * 32) - 1;
        int swap = 1;
        do {
            PageTracker.add(x3, z3, t1);
            PageTracker.subtract(x3, z3, x3);
            PageTracker.add(x2, z2, z3);
            PageTracker.subtract(x2, z2, x2);
            PageTracker.multiply(t1, x2, t1);
            PageTracker.multiply(x3, z3, x3);
            PageTracker.square(z3, z3);
            PageTracker.square(x2, x2);
            PageTracker.subtract(z3, x2, t2);
            PageTracker.multiplyBySmall(39082, t2, z2);
            PageTracker.add(z2, x2, z2);
            PageTracker.multiply(z2, t2, z2);
            PageTracker.multiply(x2, z3, x2);
            PageTracker.subtract(t1, x3, z3);
            PageTracker.add(t1, x3, x3);
            PageTracker.square(x3, x3);
            PageTracker.square(z3, z3);
            PageTracker.multiply(z3, u, z3);
            int nextBit = bit - 1;
            // Bits are read from 446 downward. The swap flag is the XOR of consecutive bits, so
            // the points trade places only when the bit changes, through masked swaps rather than
            // a branch on the key.
            int keyBit = (scalar[nextBit >>> 5] >>> (nextBit & 31)) & 1;
            int doSwap = swap ^ keyBit;
            PageTracker.conditionalSwap(doSwap, x2, x3);
            PageTracker.conditionalSwap(doSwap, z2, z3);
            // The ladder ends after the swap for bit 1. The two doublings then account for the two
            // low bits that clamping cleared.
            if (nextBit < 2) {
                for (int round = 0; round < 2; round++) {
                    int[] sum = new int[16];
                    int[] diff = new int[16];
                    PageTracker.add(x2, z2, sum);
                    PageTracker.subtract(x2, z2, diff);
                    PageTracker.square(sum, sum);
                    PageTracker.square(diff, diff);
                    PageTracker.multiply(sum, diff, x2);
                    PageTracker.subtract(sum, diff, sum);
                    PageTracker.multiplyBySmall(39082, sum, z2);
                    PageTracker.add(z2, diff, z2);
                    PageTracker.multiply(z2, sum, z2);
                }
                // Converts the projective result to x = x2 / z2 and normalises it into canonical
                // range before encoding.
                PageTracker.invert(z2, z2);
                PageTracker.multiply(x2, z2, x2);
                PageTracker.reduce(1, x2);
                PageTracker.reduce(-1, x2);
                PageTracker.encode(x2, out, outOffset);
                // An all-zero result comes from a low-order peer point and is rejected, with the
                // zeros already written to out.
                int check = 0;
                for (int index = 0; index < 56; index++) {
                    check |= out[outOffset + index];
                }
                if (check == 0) {
                    throw new IllegalStateException("X448 agreement failed");
                }
                return;
            }
            // The bit just used is kept so the next XOR measures the change between adjacent bits.
            swap = keyBit;
            bit = nextBit;
        } while (true);
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry factory) {
        // Payload must be the Resources; the registry supplies the inner loader that maps a Uri to
        // an AssetFileDescriptor.
        return new ResourceUriLoader((Resources) this.payload, factory.getModelLoader(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public AsymmetricKeyPair getSink() {
        // Needs setListener to have stored the parameters. It draws a private value x for the
        // group with the stored SecureRandom and returns the pair with public value g^x mod p. For
        // example, p = 23, g = 5 and x = 6 give 8.
        BigInteger one = DhUtil.ONE;
        DhKeyParams params = (DhKeyParams) this.payload;
        DsaParameters group = params.parameters;
        BigInteger privateValue = DhUtil.generatePrivateValue(group, (SecureRandom) params.random);
        BigInteger publicValue = group.g.modPow(privateValue, group.p);
        return new AsymmetricKeyPair(new DhPublicKey(publicValue, group), new DhPrivateKeyParams(privateValue, group));
    }

    @Override
    public void onCancel() {
        switch (this.mode) {
            case 2:
                // Mode 2 stores switch state 1 and releases the upgrade dialog. It nulls the
                // dialog field so a repeated cancel skips the release.
                BackupPrefs.setSwitchState(1);
                int i = BackupOptionsActivity.DEFAULT_FLAG;
                BackupOptionsActivity backupOptionsActivity = (BackupOptionsActivity) this.payload;
                DialogHelper dialogHelper = backupOptionsActivity.upgradeVipDialog;
                if (dialogHelper != null) {
                    dialogHelper.release();
                    backupOptionsActivity.upgradeVipDialog = null;
                    return;
                }
                return;
            case 3:
                ((BackupRecordDetailActivity) this.payload).restoreStartBtn.setEnabled(false);
                return;
            default:
                // Modes other than 2 and 3 run the exit flow. The exit action and confirm flag are
                // recorded before the exit is reported and the delayed kill is scheduled, and the
                // task is finished last.
                ExitActivity.exitAction = "1";
                ExitActivity exitActivity = (ExitActivity) this.payload;
                AccountSpUtil.putBoolean(exitActivity.mContext, "confirm", true);
                HiAnalyticsUtil.reportAccountExit("1");
                KillAppManager.getInstance().delayed("HanderKillApp");
                exitActivity.onResp("delete");
                exitActivity.finishAndRemoveTask();
                return;
        }
    }

    @Override
    public void init(Asn1Object params) {
        // Payload is assigned before the check, so it is replaced even when Contexts.current holds
        // nothing and requireNonNull throws.
        this.payload = (X448PrivateKeyParams) params;
        Objects.requireNonNull(Contexts.current.get());
    }

    @Override
    public void onConfirm() {
        PaymentDetailActivity activity = (PaymentDetailActivity) this.payload;
        // Dialogs are dismissed and the upgrade is handed the activity context before the click is
        // reported and the activity finishes.
        PaymentDetailActivity.dismissDialogs(activity);
        final SpaceUpgradeDelegate delegate = SpaceUpgradeDelegate.INSTANCE;
        delegate.handleUpgrade(PaymentDetailActivity.getActivityContext(activity), activity.upgradeBean);
        ActivityUtils2.reportDialogClick("PaymentDetailActivity", "OverFiveGTipsDialog", "confirm");
        activity.finish();
    }

    @Override
    public int getLength() {
        // Equals the 56-byte X448 output that writeBytes(Asn1Object, byte[], int) produces.
        return 56;
    }

    @Override
    public void setListener(KgmacMac cipherParams) {
        DhKeyParams params = (DhKeyParams) cipherParams;
        // The parameters are stored before the prime is validated, so a failed validation still
        // leaves them in payload for getSink.
        this.payload = params;
        FileUtilsCore.validate(params.parameters.p);
        DhKeyParams dhKeyParams = (DhKeyParams) this.payload;
        Objects.requireNonNull(dhKeyParams.parameters);
        Objects.requireNonNull(Contexts.current.get());
    }

    @Override
    public void onResult(AccountSessionInfo accountInfo2, AnalyticsConfig analyticsConfig) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The account is stored on LoginMethods first, and the user id is then read back from
            // that stored copy.
            LoginMethods.mAccountInfo = accountInfo2;
            jSONObject.put("honorUserId", LoginMethods.mAccountInfo.userId);
            jSONObject.put("token", accountInfo2.serviceToken);
            jSONObject.put("accessToken", accountInfo2.accessToken);
        } catch (Exception e) {
            e.toString();
        }
        ((LoginMethods) this.payload).callbackSuccess(jSONObject);
    }

    /**
     * The boolean is ignored, and payload stays null until assigned.
     */
    public SshWriter(int i, boolean z) {
        this.mode = i;
    }

    public SshWriter(String str, Asn1Object params) {
        // Fixes mode 7 with the name as payload, which getServiceName returns.
        // CryptoServicePurpose params are rejected after both fields are set.
        this.mode = 7;
        this.payload = str;
        if ((Object) params instanceof CryptoServicePurpose) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
    }

    /**
     * Writes the int big-endian. For example, 258 gives 00 00 01 02, and -1 gives its
     * two's-complement bytes FF FF FF FF.
     */
    public void writeInt(int i) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.payload;
        byteArrayOutputStream.write((i >>> 24) & 255);
        byteArrayOutputStream.write((i >>> 16) & 255);
        byteArrayOutputStream.write((i >>> 8) & 255);
        byteArrayOutputStream.write(i & 255);
    }

    public void writeBigInteger(BigInteger integer) {
        // Uses the two's-complement bytes with a length prefix, so 255 becomes 00 00 00 02 00 FF
        // (the leading zero keeps it positive), and 0 becomes 00 00 00 01 00.
        writeBytes(integer.toByteArray());
    }

    @Override
    public String getServiceName() {
        return (String) this.payload;
    }

    public SshWriter(Object obj, int i) {
        // General form for modes whose payload is supplied by the caller.
        this.mode = i;
        this.payload = obj;
    }

    public SshWriter(int i) {
        this.mode = i;
        // Mode 13 gets a 128-entry LruCache, mode 16 the byte stream used by the write methods,
        // and any other mode a HashMap.
        switch (i) {
            case 13:
                this.payload = new LruCache(128);
                return;
            case 16:
                this.payload = new ByteArrayOutputStream();
                return;
            default:
                this.payload = new HashMap();
                new HashMap();
                return;
        }
    }

    @Override
    public void onPlan(Plan plan) {
        // Hands the plan to the activity's static price-button update, with payload as that
        // activity.
        SpaceShareUpgradeActivity.updatePriceButton((SpaceShareUpgradeActivity) this.payload, plan);
    }

    @Override
    public void onChanged(ChangeEvent result) {
        LoginMethods loginMethods = (LoginMethods) this.payload;
        // Status 12 starts a login. Any other status reports failure with the event's string form
        // as the message.
        if (12 == result.code) {
            loginMethods.login();
        } else {
            String message = result.toString();
            loginMethods.callbackFailure(message);
        }
    }
}
