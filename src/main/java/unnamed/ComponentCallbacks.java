/*
 * Bundles many unrelated callbacks into one class. Each instance carries a callbackId and a
 * target, and every interface method casts target to the type that method expects, so the caller
 * must pair each callback with a matching target. The no-arg constructor builds a cryptography
 * factory whose getters obtain JCA engines from a BouncyCastle provider. Other instances forward
 * UI events to activities and view models, complete futures from API responses, or cache a string
 * in target. onCancel, onConfirm, onFailure and onResponse also branch on callbackId, and any id
 * they do not list falls to their default branch.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.CheckBox;

import com.hihonor.android.hncloud.manager.KillAppManager;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.hm.h5.login.LoginMethods;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.backup.ui.BackupOptionsActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.UsageDetail;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.data.MembershipRepository;
import com.hihonor.hncloud.drive.data.repository.DriveViewRepository;
import com.hihonor.hncloud.drive.databinding.ActivityCloudDriveSelectBinding;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.DriveSelectorActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveSelectViewModel;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.home.adapter.holder.HomeBannerItemHolder;
import com.hihonor.hncloud.home.viewmodel.HomeBannerViewModel;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.ui.BaseViewHolder;
import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.data.convert.MembershipManager;
import com.hihonor.hncloud.vippay.ui.PaidFragment;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.SpaceCardActivity;
import com.hihonor.hncloud.vippay.ui.UpgradeVipDialogActivity;
import com.hihonor.hncloud.vippay.widget.PackagePlanView;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * One object stands in for all these interfaces, so which methods are valid on a given instance
 * depends entirely on the target it was built with; calling any other method fails with
 * ClassCastException.
 */
public final class ComponentCallbacks implements CryptoProviderFactory, ApiResponseCallback, SignatureFactory, Decoder, AssetFactory, CancelListener, DialogConfirmListener, ParamTransform , StreamParser , CloudDriveFileActionListener , ListenerHolder, BannerListener, ActionCallback, ActionListener, ServiceChannel, PayClickListener {
    /**
     * Fallback provider shared by every instance. It is created lazily under the class lock, and
     * volatile makes the published reference visible to other threads.
     */
    public static volatile BouncyCastleProvider bcProvider;
    /**
     * Selects the branch in onCancel, onConfirm, onFailure and onResponse; it is 0 from the no-arg
     * constructor and 14 from the Context constructor.
     */
    public final int callbackId;
    /**
     * The cast type depends on the caller, and it is not final because setListener and
     * getUiVersion replace it after construction.
     */
    public Object target;

    // Uses the registered "BC" provider, or a shared instance when none is registered.
    public ComponentCallbacks() {
        this.callbackId = 0;

        // The class lock stops two threads that find no registered provider from each creating a
        // separate fallback instance.
        synchronized (ComponentCallbacks.class) {
            Provider provider1 = Security.getProvider("BC");

            // A registered "BC" provider that is not a BouncyCastleProvider instance is ignored,
            // and the shared fallback is used instead.
            if (provider1 instanceof BouncyCastleProvider) {
                this.target = (BouncyCastleProvider) provider1;
            } else {
                if (bcProvider == null) {
                    bcProvider = new BouncyCastleProvider();
                }

                this.target = bcProvider;
            }

        }
    }
    @Override
    public MessageDigest getMessageDigest(String algorithm) throws NoSuchAlgorithmException {
        // This getter and the other engine getters below work only on instances whose target is a
        // BouncyCastleProvider; any other target throws ClassCastException.
        return MessageDigest.getInstance(algorithm, (BouncyCastleProvider) this.target);
    }
    @Override
    public void onAgreeChecked(boolean isChecked, CheckBox privacyCb) {
        // Purchase flow: stop while an order is already in progress, then require network when a
        // paid fragment exists, and start payment only when both an upgrade bean and the paid
        // fragment are present.
        UpgradeVipDialogActivity hncloudPlan = (UpgradeVipDialogActivity) this.target;
        Preconditions2.checkParameter(privacyCb, "privacyCb");
        // The busy check comes first, so a repeated tap during an order shows a toast and never
        // reaches the network check or payment.
        boolean busy = BusyGuard.helper.isBusy(ActivityConstants.ORDER);
        if (busy) {
            ToastUtils2.showMessage(R.string.hncloud_server_busy_tips);
            return;
        }

        PaidFragment paidFragment = hncloudPlan.paidFragment;
        if (paidFragment != null) {
            PackagePlanView planView = hncloudPlan.packagePlanView;
            if (planView == null) {
                Preconditions2.throwUninitialized("mPackagePlanView");
                throw null;
            }

            // A false result from checkNetwork ends the flow; when there is no paid fragment the
            // network check is skipped.
            boolean networkConnected = paidFragment.checkNetwork(hncloudPlan, planView, hncloudPlan.prePage);
            if (!networkConnected) {
                ShareCloudTools.logWarningWithError(null, "UpgradeVipDialogActivity", "Network is not connected");
                return;
            }
        }

        UpgradeBean upgradeBean = hncloudPlan.upgradeBean;
        if (upgradeBean != null) {
            PaidFragment paidFragment1 = hncloudPlan.paidFragment;
            if (paidFragment1 != null) {
                // Passes the activity's current level and the bean's level, together with the free
                // space and the plan selected in the plan view, plus the checkbox state.
                int activityLevel = hncloudPlan.level;
                int upgradeLevel = upgradeBean.getLevel();

                String freeSpace = MembershipManager.getFreeSpace(upgradeBean);
                PackagePlanView planView1 = hncloudPlan.packagePlanView;
                if (planView1 == null) {
                    Preconditions2.throwUninitialized("mPackagePlanView");
                    throw null;
                }
                Plan selectPlan = planView1.getSelectPlan();
                paidFragment1.onPayNowClick(activityLevel, upgradeLevel, freeSpace, selectPlan, isChecked, privacyCb);
            }
        }
    }
    @Override
    public void onAction() {
        SpaceCardActivity spaceCardActivity = (SpaceCardActivity) this.target;

        // After the error dialog is hidden, the exchange button and code input are enabled again
        // so another code can be entered.
        VipDialogUtils.hideDialog(spaceCardActivity.errorDialog);
        spaceCardActivity.exchangeButton.setEnabled(true);
        spaceCardActivity.codeInput.setEnabled(true);
    }
    @Override
    public Signature createSignature(String algorithm) {
        try {
            // Checked exceptions from getInstance, such as NoSuchAlgorithmException, leave through
            // sneakyThrow because this method declares none.
            return Signature.getInstance(algorithm, (BouncyCastleProvider) this.target);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    @Override
    public AsymmetricKeyPair getSink() {
        // Here target must be a SecureRandom, set by the Object constructor or by setListener. The
        // generator derives the public parameters, and both are returned as one pair.
        CipherContext keyPairGenerator = new CipherContext((SecureRandom) this.target);

        CipherParams keyParams = keyPairGenerator.derivePublicKey();
        return new AsymmetricKeyPair(keyParams, keyPairGenerator);
    }
    @Override
    public void setListener(KgmacMac baseIntakeDriver) {
        // Replaces target with the driver's SecureRandom for later getSink calls. The getClass()
        // call throws NullPointerException when the context holder holds null.
        this.target = (SecureRandom) baseIntakeDriver.delegate;
        Contexts.contextHolder.get().getClass();
    }
    @Override
    public void onItemClick(DriveSelectItem item, int position) {
        int optionType = item.getType();
        DriveLogger.logWarn("DriveSelectorActivity", "onItemClick position: " + position);
        DriveSelectorActivity activity = (DriveSelectorActivity) this.target;
        DriveLogger.logWarn("DriveSelectorActivity", "onItemClick type: " + optionType);
        BiClickReporter.reportEvent("DriveSelectorActivity", String.valueOf(optionType), null);
        activity.setSelectedCount(optionType);
        // Type 7 is folder creation, which is checked against depth and child-count limits before
        // the create dialog is requested; every other type opens the file selector for that type.
        if (optionType == 7) {
            String traceId = UUID.randomUUID().toString();
            SpaceNetRepository reporter = SpaceNetRepository.getInstance();
            // The depth limit applies only when the parent id differs (by !=) from the current
            // file id. Either failed limit shows a toast, reports a failed create under the same
            // trace id, and finishes the activity.
            if (activity.getDirStackLayer() > DriveConfigProvider.getMaxFolderDepth() && activity.getParentId() != DriveViewRepository.getCurrentFileId()) {
                ToastUtils2.show(activity.getString(com.hihonor.hncloud.drive.R.string.drive_folder_stack_overflow));
                reporter.reportCreateFolderEnd(FileTypeRegistry.categoryName(7), "false", "exceeds the upper limit of the level", traceId);
                activity.finish();
            } else if (activity.getChildFileCount() >= DriveConfigProvider.getMaxSubFileCount()) {
                ToastUtils2.show(activity.getString(com.hihonor.hncloud.drive.R.string.drive_create_file_count_error));
                reporter.reportCreateFolderEnd(FileTypeRegistry.categoryName(7), "false", "exceeds the upper limit of the count", traceId);
                activity.finish();
            } else {
                // Setting the saved-state flag "dialogCreate" to true is what requests the create
                // dialog; FALSE is only the default used when the key is absent.
                activity.getViewModel().getSavedState()
                        .getLiveData("dialogCreate", Boolean.FALSE).setValue(Boolean.TRUE);
            }
        } else {
            activity.startFileSelector(optionType);
        }
        // These two steps run on every path, including after finish().
        activity.setDialogShown(true);
        activity.getBinding().bottomSheet.collapseByForce();
    }
    @Override
    public void onLinkClick() {
        // Simulates a click on the adapter through a dispatcher created with code 12 and a null
        // view.
        new ClickDispatcher2(((DriveSelectorActivity) this.target).getAdapter(), 12).onClick(null);
    }
    @Override
    public void onFileItemAction(CloudDriveFileUIEntity fileUIEntity, int i) {
        DriveFileListActivity mActivity = (DriveFileListActivity) this.target;

        // Only items of type 9 are handled; any other type returns without effect.
        if (fileUIEntity.getItemType() != 9) {
            return;
        }

        DriveFileListViewModel viewModel = (DriveFileListViewModel) mActivity.getViewModel();
        boolean multiSelectMode = viewModel.isMultiSelectMode();
        // In multi-select mode the item's own checked state decides whether it is added to or
        // removed from the selection, and the normal click handler is skipped.
        if (multiSelectMode) {
            if (fileUIEntity.isChecked()) {
                viewModel.addSelected(java.util.Collections.singletonList(fileUIEntity));
                return;
            } else {
                viewModel.removeSelected(java.util.Collections.singletonList(fileUIEntity));
                return;
            }
        }

        mActivity.onFileItemClicked(fileUIEntity, i);
    }
    @Override
    public Cipher getCipher(String algorithm) {
        try {
            return Cipher.getInstance(algorithm, (BouncyCastleProvider) this.target);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    @Override
    public void onChanged(ChangeEvent error) {
        ((LoginMethods) this.target).callbackFailure(error.toString());
    }
    @Override
    public AbstractByteArray parse(ByteArrayInputStream byteArrayInputStream) throws IOException {
        DsaParameters dsaParameters = (DsaParameters) this.target;
        // Reads exactly as many bytes as p needs, rounding the bit length up: a 2048-bit p gives
        // (2048+7)/8 = 256 bytes, and a 1025-bit p gives 129.
        int length = (dsaParameters.p.bitLength() + 7) / 8;
        byte[] array = new byte[length];
        CloudGroupManager.readFully(byteArrayInputStream, array, 0, length);

        // Signum 1 treats the bytes as an unsigned big-endian magnitude, so a first byte of 0x80
        // or more still yields a positive value.
        BigInteger bigInteger = new BigInteger(1, array);
        return new DhPublicKey(bigInteger, dsaParameters);
    }
    @Override
    public SecureRandom getSecureRandom() throws NoSuchAlgorithmException {
        // Asks the provider for its "DEFAULT" SecureRandom; a provider without that algorithm
        // throws NoSuchAlgorithmException.
        return SecureRandom.getInstance("DEFAULT", (BouncyCastleProvider) this.target);
    }
    @Override
    public RecyclableResource apply(RecyclableResource recyclable, Options options) {
        Resources resources = (Resources) this.target;
        // A null resource passes through as null instead of being wrapped around the target
        // Resources.
        if (recyclable == null) {
            return null;
        }
        return new ResourceWrapper(resources, recyclable);
    }
    @Override
    public CertificateFactory getCertificateFactory(String type) {
        try {
            return CertificateFactory.getInstance(type, (BouncyCastleProvider) this.target);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    @Override
    public ResourceDecoder build(ModelLoaderRegistry registry) {
        // Hands the loader this instance, whose createAssetFont returns an AssetFileOrStreamLoader
        // with mode 1 for a given manager and path.
        return new AssetLoader((AssetManager) this.target, this);
    }
    @Override
    public SecretKeyFactory getSecretKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return SecretKeyFactory.getInstance(algorithm, (BouncyCastleProvider) this.target);
    }
    @Override
    public DataFetcher createAssetFont(AssetManager assetManager, String path) {
        return new AssetFileOrStreamLoader(assetManager, path, 1);
    }
    @Override
    public KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(algorithm, (BouncyCastleProvider) this.target);
    }
    @Override
    public AlgorithmParameters getAlgorithmParameters(String algorithm) {
        try {
            return AlgorithmParameters.getInstance(algorithm, (BouncyCastleProvider) this.target);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    @Override
    public void onResult(AccountSessionInfo accountInfo, AnalyticsConfig analyticsConfig) {
        // Failures from put are swallowed, so callbackSuccess always runs with whichever of the
        // two keys were added.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("accountInfo", accountInfo);
            jSONObject.put("userInfo", analyticsConfig);
        } catch (Exception ignored) {
            ignored.toString();
        }
        ((LoginMethods) this.target).callbackSuccess(jSONObject);
    }

    @Override
    public Mac getMac(String algorithm) throws NoSuchAlgorithmException {
        return Mac.getInstance(algorithm, (BouncyCastleProvider) this.target);
    }
    @Override
    public void onCancel() {
        // Id 4 belongs to the backup options permission dialog, where cancelling turns the switch
        // back off. Every other id is handled as the payment-detail cancel-renewal dialog.
        switch (this.callbackId) {
            case 4:
                ShareCloudTools.logInfo("BackupOptionsActivity", "showPermissionDialogTips onCancel");
                BackupOptionsActivity backupOptionsActivity = (BackupOptionsActivity) this.target;
                backupOptionsActivity.setSwitchChecked(false);
                return;
            default:
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
                PaymentDetailActivity.dismissDialogs(paymentDetailActivity);
                ShareCloudTools.logInfo("PaymentDetailActivity", "show Delete Cloud Data Dialog");
                // 5368709120 bytes is 5 GiB (5 × 1024³). At or below it the account activity opens
                // directly; above it a warning dialog carrying the expiry date is shown, and its
                // display is tracked.
                if (paymentDetailActivity.usedBytes <= 5368709120L) {
                    paymentDetailActivity.startHnIdActivity();
                } else {
                    // The message list has three slots, and only the middle one is filled, with
                    // the tip formatted with the expiry date.
                    List<String> messages = Arrays.asList(null, String.format(paymentDetailActivity.getString(R.string.vip_close_over_tips_four), paymentDetailActivity.expiredDate), null);
                    paymentDetailActivity.confirmDialog = VipDialogUtils.showManyTextDialog(paymentDetailActivity, PaymentDetailActivity.buildDialogParams(null, paymentDetailActivity.getString(R.string.manage_cloud_storage), paymentDetailActivity.getString(R.string.vip_close_confirm), messages, null), paymentDetailActivity.closeClickListener, paymentDetailActivity.dismissListener, false);
                    PageTracker.trackEvent("PaymentDetailActivity", "OverFiveGTipsDialog", "");
                }
                // The cancel click is reported on both size paths.
                PageTracker.reportClick("PaymentDetailActivity", "CancelAutomaticRenewalDialog", "cancel");
        }
    }


    @Override
    public void onConfirm() {
        switch (this.callbackId) {
            // 15 and 16 serve the payment detail screen: "understood" closes its dialogs, and 16
            // (manage cloud storage) also opens the cloud space page.
            case 15:
                PaymentDetailActivity.dismissDialogs((PaymentDetailActivity) this.target);
                return;
            case 16:
                PaymentDetailActivity.dismissDialogs((PaymentDetailActivity) this.target);
                SpaceUpgradeDelegate.INSTANCE.handleUpgrade((PaymentDetailActivity) this.target, null);
                return;
            // On the backup record screen, confirming opens the wireless settings and re-enables
            // the restore button.
            case 5:
                BackupRecordDetailActivity mActivity = (BackupRecordDetailActivity) this.target;

                NetworkUtils.openWirelessSettings(mActivity);
                mActivity.restoreStartBtn.setEnabled(true);
                return;
            default:
                // The default id is the exit dialog. The static exit action and the persisted
                // confirm flag are set before the kill is scheduled and the task is finished, so
                // both are stored before the screen goes away.
                ExitActivity.exitAction = "2";
                ExitActivity exitActivity = (ExitActivity) this.target;
                AccountSpUtil.putBoolean(exitActivity.mContext, "confirm", true);
                HiAnalyticsUtil.reportAccountExit("0");
                KillAppManager.getInstance().delayed("HanderKillApp");
                exitActivity.onResp("save");
                exitActivity.finishAndRemoveTask();
                return;
        }
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        switch (this.callbackId) {
            case 1:
                ((SpacePercentTask) this.target).viewModel.usageLiveData.postValue(null);
                ShareCloudTools.logError("SpaceManageViewModel", "getSpacePercent CException: " + th.getMessage());
                return;
            default:
                ((CompletableFuture) this.target).completeExceptionally(th);
                return;
        }
    }

    @Override
    public void onResponse(ApiCall apiCall, ApiResponse response) {
        switch (this.callbackId) {
            case 1:
                BaseResp baseResp = (BaseResp) response.body;
                // Only a non-null body with code 0 updates anything. Other responses post nothing,
                // unlike onFailure, which posts null.
                if (baseResp != null && baseResp.getCode() == 0) {
                    SpacePercentTask upgradeDetail = (SpacePercentTask) this.target;
                    UpgradeBean jsonObject = (UpgradeBean) baseResp.getData();
                    List<UsageDetail> usageList = jsonObject.getUsageDetailAll();
                    if (usageList != null) {

                        Iterator iterator = usageList.iterator();
                        while (iterator.hasNext()) {
                            UsageDetail usageDetail = (UsageDetail) iterator.next();
                            // Only the "cloudDrive" usage entry gets a recycle count. It comes
                            // from the drive router and defaults to 0 when the router reports
                            // null.
                            if (usageDetail.getAppName().equals("cloudDrive")) {
                                DriveRouter counter = ThirdShareRouter.driveRouter;
                                Long count = counter.getRecycleCount();
                                long recycleCount = 0L;
                                if (count != null) {
                                    recycleCount = count;
                                }
                                ShareCloudTools.logInfo("SpaceManageViewModel", "querySpaceManage drive recycleCount: " + recycleCount);
                                usageDetail.setRecycleCount(recycleCount);
                            }
                        }
                    }

                    // The updated bean goes both to the LiveData observers and to the card
                    // service.
                    upgradeDetail.viewModel.usageLiveData.postValue(jsonObject);
                    CardServiceDelegate.instance.refreshUpgradeInfo(jsonObject);
                }
                return;
            default:
                CompletableFuture future = (CompletableFuture) this.target;
                // A 2xx response completes the future with the body. Any other response fails it
                // with an HttpException built from the error body and raw response, so callers see
                // both outcomes through one future.
                if (response.rawResponse.isSuccessful()) {
                    future.complete(response.body);
                    return;
                } else {
                    future.completeExceptionally(new HttpException(retrofit2.Response.error(response.errorBody, response.rawResponse)));
                    return;
                }
        }
    }

    @Override
    public void onStatusChanged(int i, String bannerId) {
        // Reports a banner shown at position i with the current membership label; the view model's
        // getClass() only throws if the holder has no view model.
        Preconditions2.checkParameter(bannerId, "bannerId");
        BaseViewHolder holder = (HomeBannerItemHolder) this.target;
        ((HomeBannerViewModel) holder.getViewModel()).getClass();
        String message = "reportBannerShow bannerId:" + bannerId + ", index:" + i;
        ShareCloudTools.logDebugWithError(null, "HomeBannerViewModel", message);
        String memberLabel = ListUtils2.getMembershipLabel(MembershipRepository.INSTANCE.getMembershipUpdatedFlow().getValue());
        ActiveDialogReport.reportBanner("HnCloudMainActivity", bannerId, String.valueOf(i), memberLabel);
    }

    @Override
    public void onBannerAction(BannerConfig bannerConfig, int i) {
        Preconditions2.checkParameter(bannerConfig, "banner");
        BaseViewHolder holder = (HomeBannerItemHolder) this.target;
        HomeBannerViewModel viewModel = (HomeBannerViewModel) holder.getViewModel();
        Context context1 = holder.getContext2();
        viewModel.getClass();
        String message = "onBannerClicked index:" + i + ", banner:" + bannerConfig;
        ShareCloudTools.logDebugWithError(null, "HomeBannerViewModel", message);
        IntentConf intent = bannerConfig.getIntent();
        // The page name is set on the banner's intent config before the jump and the click report
        // read it.
        intent.setPageName("HonorCloudPage");
        ToastUtils2.jumpTo(context1, intent);
        String reportId = bannerConfig.getId();
        String reportIndex = String.valueOf(i);
        String gotoType = intent.getGotoType();
        String url = intent.getUrl();
        ActiveDialogReport.reportBannerClick("HnCloudMainActivity", reportId, reportIndex, gotoType, url);
    }

    public void registerClass(Class cls, String str, Class cls2) {
        // Keys pair the class with the name lowercased under Locale.US, so names differing only in
        // case share one entry whatever the device locale; putting a repeated key replaces the
        // earlier value.
        Object s3Key = new android.util.Pair<>(cls, str.toLowerCase(Locale.US));
        ((HashMap) this.target).put(s3Key, cls2);
    }

    public ComponentCallbacks(int i) {
        this.callbackId = i;
    }

    /**
     * General constructor: the caller picks the id and must supply the target type that the
     * matching callback casts to.
     */
    public ComponentCallbacks(Object obj, int i) {
        this.callbackId = i;
        this.target = obj;
    }

    /**
     * Wraps the context in an AppContextFactory and fixes the id at 14.
     */
    public ComponentCallbacks(Context context) {
        this.callbackId = 14;
        this.target = new AppContextFactory(context);
    }

    /**
     * Uses target as a cache and needs an instance whose target starts as null or a String. The
     * first call reads the system property, and later calls return the cached string.
     */
    public String getUiVersion() {
        String os = (String) this.target;
        if (os == null) {
            os = SystemPropertyReader.get("ro.build.version.emui");
            Preconditions2.checkExpression(os, "get(...)");
            this.target = os;
            // When the property is empty, msc.dg.img equal to "0" together with msc.dg.img.resume
            // equal to "1" yields the fixed OS name; any other combination yields "NA".
            if (TextUtils.isEmpty(os)) {
                String os2 = SystemPropertiesEx.get("msc.dg.img", "");
                String str2 = " dgImage=" + os2;
                ShareCloudTools.logInfo("RomUiDelegate", str2);
                if (TextUtils.equals(os2, "0")) {
                    String os3 = SystemPropertiesEx.get("msc.dg.img.resume", "");
                    String str3 = " dgImageResume=" + os3;
                    ShareCloudTools.logInfo("RomUiDelegate", str3);
                    if (TextUtils.equals(os3, "1")) {
                        os = "MagicOS";
                    } else {
                        os = "NA";
                    }
                } else {
                    os = "NA";
                }
                // The fallback result overwrites the empty value cached just above, so the
                // properties are read only on the first call.
                this.target = os;
            }
        }
        if (os != null) {
            return os;
        }
        Preconditions2.throwUninitialized("sUiVersion");
        throw null;
    }

    public void onRealNameError(ErrorStatus errorStatus) {
        ShareCloudTools.logWarning("AccountSDKManager", "jumpToRealNameActivity onError:" + errorStatus);
    }

    public void onRealNameFinished(Intent accountInfo) {
        ShareCloudTools.logInfo("AccountSDKManager", "jumpToRealNameActivity onFinish");
        // A null intent is only logged. Otherwise two extras are added and the intent is started
        // for a result with request code 1002.
        if (accountInfo != null) {
            accountInfo.putExtra("isCloseActivity", true);
            accountInfo.putExtra("verifyType", -1);
            ((Activity) this.target).startActivityForResult(accountInfo, 1002);
        } else {
            ShareCloudTools.logWarning("AccountSDKManager", "jumpToRealNameActivity onFinish intent is null");
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...) to
        // end a method.
        throw (T) thrown;
    }
}
