/*
 * Serves many unrelated callback interfaces from one class: kind picks the branch in methods that
 * switch on it, and payload holds the object each method casts to its expected type, such as an
 * activity, a use case, a coroutine continuation, a SecureRandom or a byte stream. Methods that do
 * not switch rely on the constructor having been given a payload of the right type, and any other
 * payload fails with ClassCastException. Agreement query responses update stored agreement and
 * privacy versions and choose which change dialog to show, while the write methods append to a
 * ByteArrayOutputStream payload.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.hihonor.android.iaware.IAwareSdkEx;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.activity.AmsActivity;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordListActivity;
import com.hihonor.hncloud.base.bean.BaseResp;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.data.QueryAmsResponse;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class MultiTypeCallback implements UrlTextCallback, ApiResponseCallback, StringCallback, DialogConfirmListener, DialogListener, Decoder, ServiceChannel, LoginCallback, PermissionRequester, PlanCallback, ServiceProvider2, ByteEncoder {
    public static volatile MultiTypeCallback firstInstance;
    public static volatile MultiTypeCallback sharedInstance;
    // Selects which of the implemented callbacks this instance serves.
    public final int kind;
    /**
     * Reassigned only by setListener(KgmacMac) after construction; every other method just reads
     * it.
     */
    public Object payload;

    /**
     * Kind 10 leaves payload null; kinds without their own case get a fresh ByteArrayOutputStream,
     * which the write methods append to.
     */
    public MultiTypeCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.payload = new MultiTypeHelper(8);
                break;
            case 10:
                break;
            case 12:
                // Serves build for any kind other than 8.
                this.payload = new com.bumptech.glide.load.model.ModelCache(500);
                break;
            case 15:
                this.payload = new HashMap();
                break;
            case 18:
                this.payload = new CopyOnWriteArrayList();
                break;
            default:
                this.payload = new ByteArrayOutputStream();
                break;
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully
     * constructed instance, and the second check inside the lock stops two threads from each
     * creating one. The shared instance uses kind 18 with a CopyOnWriteArrayList payload.
     */
    public static MultiTypeCallback getInstance() {
        if (sharedInstance == null) {
            synchronized (ConfigManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new MultiTypeCallback(18);
                }
            }
        }
        return sharedInstance;
    }

    /**
     * Registers a ThermalCallbackStub wrapping this instance with IAwareSdkEx for the app's
     * package under id 3034, keeping the adapter as payload.
     */
    public MultiTypeCallback(Context context, CallbackAdapter2 callbackAdapter2) {
        this.kind = 0;
        ThermalCallbackStub thermalCallbackStub = new ThermalCallbackStub(this, 0);
        this.payload = callbackAdapter2;
        IAwareSdkEx.registerCallback(3034, context.getPackageName(), thermalCallbackStub);
    }

    public MultiTypeCallback(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    /**
     * payload must be a HonorUserInfoUseCase. Example: error 70002016 or 70002015 reaches its
     * callback as ErrorStatus(4099, "token invalid"), while any other code, say 5, is forwarded as
     * the original object.
     */
    @Override
    public void onFailure(ErrorStatus errorStatus) {
        LoginCallback loginCallback = ((HonorUserInfoUseCase) this.payload).callback3;
        CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "ServiceTokenAuthRequest error", true);
        int errorCode = errorStatus.getErrorCode();
        CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "service token error:" + errorCode, true);
        if (70002016 == errorCode || 70002015 == errorCode) {
            loginCallback.onFailure(new ErrorStatus(4099, "token invalid"));
        } else {
            loginCallback.onFailure(errorStatus);
        }
    }

    /**
     * A null plan is ignored; otherwise the tab and plan clicks are tracked before the price is
     * bound on the UpgradeCloudStorageActivity payload.
     */
    @Override
    public void onPlanReady(Plan plan) {
        if (plan == null) {
            return;
        }
        CommonUtils4.trackPlanTabClick(plan.getLevel());
        CommonUtils4.trackPlanClick(plan.getLevel(), plan.getPlanId());
        ((UpgradeCloudStorageActivity) this.payload).bindPlanPrice(plan);
    }

    /**
     * The bundle is not read; success of the service token request only triggers the user info
     * request on the use case payload.
     */
    @Override
    public void onSuccess(Bundle bundle) {
        CloudAppUtils.logInfoIfEnabled("GetUserInfoUseCase", "finish ServiceTokenAuthRequest", true);
        ((HonorUserInfoUseCase) this.payload).requestUserInfo();
    }

    /**
     * Needs a SecureRandom payload, set by a constructor or by setListener(KgmacMac); the returned
     * pair holds the derived public key together with the CipherContext that produced it.
     */
    @Override
    public AsymmetricKeyPair getSink() {
        CipherContext cipherContext = new CipherContext((SecureRandom) this.payload);
        return new AsymmetricKeyPair(cipherContext.derivePublicKey(), cipherContext);
    }

    /**
     * Replaces the payload, so it must run before getSink; the last call throws
     * NullPointerException when Contexts.current.get() returns null.
     */
    @Override
    public void setListener(KgmacMac kgmacMac) {
        this.payload = (SecureRandom) kgmacMac.delegate;
        Contexts.current.get().getClass();
    }

    /**
     * The string is not used; the handler reports the click with both records and 1, opens the
     * phone manager, flags cleaning data and then hides the error tip.
     */
    @Override
    public void onResult(String str) {
        ShareCloudTools.logInfo("BackupMainActivity", "handlerStringClick user is operating by cleaning data");
        BackupMainActivity backupMainActivity = (BackupMainActivity) this.payload;
        BackupMainActivity.reportFailProcessClick(backupMainActivity.mLatestRecord, backupMainActivity.mPreviousRecord, 1);
        AndroidUtils.jumpToPhoneManager(backupMainActivity);
        AnalyticsManager.getInstance().getClass();
        AnalyticsManager.setCleaningData(true);
        backupMainActivity.hideErrorTip();
    }

    /**
     * Requests permissions on the given dispatcher with a null argument.
     */
    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        taskDispatcher.requestPermissions(null);
        ShareCloudTools.logDebugWithError(null, "MainActivityDiff", "onClickConfirmationApi33, getPermissionsFilter");
    }

    /**
     * Valid only when the payload is a String.
     */
    @Override
    public String getServiceName() {
        return (String) this.payload;
    }

    public void writeEncodedKey(java.security.Key encodedKey) {
        // OutputStream.write(byte[]) declares IOException, so any failure is rethrown unchecked
        // with the same message and cause.
        try {
            ((ByteArrayOutputStream) this.payload).write(encodedKey.getEncoded());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public void writeBytes(byte[] bytes) {
        try {
            ((ByteArrayOutputStream) this.payload).write(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public void init(Asn1Object byteSource) {
        BaseAxHolder holder = (BaseAxHolder) byteSource;
        throw null;
    }

    /**
     * Clears the requesting flag and records the permission check before confirming on the
     * MainActivity payload.
     */
    @Override
    public void cancel() {
        ShareCloudTools.logDebugWithError(null, "MainActivityDiff", "onClickConfirmationApi33, permissionGranted");
        AppCacheUtil.isRequestingPermission = false;
        AccountSpUtil.setPermissionCheck();
        MainActivity mainActivity = (MainActivity) this.payload;
        mainActivity.onConfirm();
    }

    @Override
    public void writeBytes(Asn1Object byteSource, byte[] bytes, int i) {
        CodeUtils.assertNull(byteSource);
        throw null;
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry modelLoaderRegistry) {
        // Kind 8 uses the MultiTypeHelper its constructor created. Any other kind needs a
        // ModelCache payload, which the int constructor only creates for kind 12.
        return this.kind != 8
                ? new HttpGlideUrlModelLoader((com.bumptech.glide.load.model.ModelCache) this.payload)
                : new DelegatingLoaderFactory((MultiTypeHelper) this.payload, 1);
    }

    @Override
    public void onRefreshBottomParams(View view) {
        BackupRecordListActivity backupRecordListActivity = (BackupRecordListActivity) this.payload;
        backupRecordListActivity.refreshBottomParams(view);
    }

    /**
     * Reports twice the wrapped encoder's length, e.g. 16 becomes 32; payload must be a
     * ByteEncoder.
     */
    @Override
    public int getLength() {
        return ((ByteEncoder) this.payload).getLength() * 2;
    }

    /**
     * Kind 4 handles the space-lack dialog on a BackupProgressActivity; every other kind treats
     * payload as a DriveHomeActivity and forwards the mobile sync click.
     */
    @Override
    public void onConfirm() {
        switch (this.kind) {
            case 4:
                BackupProgressActivity backupProgressActivity = (BackupProgressActivity) this.payload;
                int i = BackupProgressActivity.DEFAULT_STATE_VALUE;
                BackupManualViewModel backupManualViewModel = backupProgressActivity.getViewModel();
                // Resets the filter text to "0" and clears the manage-click flag before the dialog
                // closes and the router opens cloud space home with page source and previous page
                // extras; mSpaceStatusChanged is set last.
                Preconditions2.updateValue(backupManualViewModel.filterText, "0");
                AnalyticsManager.getInstance().getClass();
                AccountSpUtil.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", false);
                backupProgressActivity.closeCloudSpaceLackDialog();
                AnalyticsManager.getInstance().getClass();
                AnalyticsManager.setJumpSource(2);
                Bundle bundle = new Bundle();
                bundle.putString("pageSource", "BackupManualActivity_SpaceLackDialog");
                bundle.putString("prePage", "BackupDataPage");
                ActivityRouter activityRouter = ActivityRouter.INSTANCE;
                ActivityRouter.routerToCloudSpaceHome(BackupProgressActivity.getActivityContext(backupProgressActivity), bundle, false);
                backupProgressActivity.mSpaceStatusChanged = true;
                return;
            default:
                DriveHomeActivity driveHomeActivity = (DriveHomeActivity) this.payload;
                int pageStart = DriveHomeActivity.PAGE_START;
                driveHomeActivity.getViewModel().handleMobileSyncClick();
                ActivityUtils2.reportDialogClick("DriveHomeActivity", "MobileTipsDialog", "confirm");
                return;
        }
    }

    /**
     * Kind 2 only logs the failed agreement query; other kinds resume the continuation payload
     * with a failure result, so the suspended caller receives the throwable as an exception. A
     * null throwable fails the parameter check first.
     */
    @Override
    public void onFailure(ApiCall apiCall, Throwable throwable) {
        switch (this.kind) {
            case 2:
                ShareCloudTools.logError("AmsUtil", "queryLatestAgreement onFailure");
                TaskDispatcher2 taskDispatcher2 = (TaskDispatcher2) this.payload;
                taskDispatcher2.getClass();
                ShareCloudTools.logError("AmsActivity", "onQueryFail");
                return;
            default:
                Preconditions2.checkNotNullParameter(throwable, "t");
                kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation2 = (kotlinx.coroutines.CancellableContinuationImpl) this.payload;
                cancellableContinuation2.resumeWith(ResultKt.createFailure(throwable));
                return;
        }
    }

    /**
     * Kind 2 handles the latest agreement query for an AmsActivity reached through the
     * TaskDispatcher2 payload; other kinds resume the continuation with the whole ApiResponse,
     * without checking its body or code.
     */
    @Override
    public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        switch (this.kind) {
            case 2:
                BaseResp baseResp = (BaseResp) apiResponse.body;
                if (baseResp == null) {
                    ShareCloudTools.logError("AmsUtil", "queryLatestAgreement onResponse body is null");
                } else {
                    List<QueryAmsResponse> list = (List) baseResp.getData();
                    // An empty list and a nonzero code are logged the same way and change nothing.
                    if (list == null || list.size() == 0 || baseResp.getCode() != 0) {
                        ShareCloudTools.logError("AmsUtil", "queryLatestAgreement onResponse data is null or size is 0");
                    } else {
                        ShareCloudTools.logDebug("AmsUtil", "queryLatestAgreement onResponse data:" + new Gson().toJson(list));
                        TaskDispatcher2 taskDispatcher2 = (TaskDispatcher2) this.payload;
                        AmsActivity amsActivity = (AmsActivity) taskDispatcher2.target;
                        int size = list.size();
                        // One item updates one stored version and may show one dialog: type 1175
                        // uses agreement_version and dialog 11, type 1176 uses privacy_version and
                        // dialog 12, and any other type does nothing.
                        if (size == 1) {
                            QueryAmsResponse queryAmsResponse = list.get(0);
                            String chgNotice = queryAmsResponse.getChgNotice();
                            boolean isNeedSign = queryAmsResponse.isNeedSign();
                            long version = queryAmsResponse.getVersion();
                            int agrType = queryAmsResponse.getAgrType();
                            if (agrType == 1175) {
                                long storedAgreementVersion = AccountSpUtil.getLong(amsActivity.mContext, "agreement_version", 0L);
                                // Stored versions only move up. Example: stored 3 with response 5
                                // stores 5, while a response of 2 keeps 3.
                                if (storedAgreementVersion < version) {
                                    AccountSpUtil.putLong(amsActivity.mContext, "agreement_version", version);
                                }
                                if (isNeedSign) {
                                    AmsActivity.showChangeDialog(amsActivity, 11, chgNotice, null);
                                }
                            } else if (agrType == 1176) {
                                long storedPrivacyVersion = AccountSpUtil.getLong(amsActivity.mContext, "privacy_version", 0L);
                                if (storedPrivacyVersion < version) {
                                    AccountSpUtil.putLong(amsActivity.mContext, "privacy_version", version);
                                }
                                if (isNeedSign) {
                                    AmsActivity.showChangeDialog(amsActivity, 12, chgNotice, null);
                                }
                            }
                        } else if (size != 2) {
                            ShareCloudTools.logInfo("AmsActivity", "onQuerySuccess, else");
                        } else {
                            QueryAmsResponse firstResponse = list.get(0);
                            QueryAmsResponse secondResponse = list.get(1);
                            long storedPrivacyVersion = AccountSpUtil.getLong(amsActivity.mContext, "privacy_version", 0L);
                            long storedAgreementVersion = AccountSpUtil.getLong(amsActivity.mContext, "agreement_version", 0L);
                            boolean privacyNeedSign = false;
                            long agreementVersion = 0;
                            long privacyVersion = 0;
                            String agreementNotice = null;
                            String privacyNotice = null;
                            boolean agreementNeedSign = false;
                            // The first item's type decides the mapping, and the second item is
                            // taken as the other type without checking. If the first is neither
                            // 1175 nor 1176, both versions stay 0 and both flags false, so nothing
                            // is stored or shown.
                            if (firstResponse.getAgrType() == 1175) {
                                agreementNotice = firstResponse.getChgNotice();
                                agreementNeedSign = firstResponse.isNeedSign();
                                agreementVersion = firstResponse.getVersion();
                                privacyNotice = secondResponse.getChgNotice();
                                privacyNeedSign = secondResponse.isNeedSign();
                                privacyVersion = secondResponse.getVersion();
                            } else if (firstResponse.getAgrType() == 1176) {
                                privacyNotice = firstResponse.getChgNotice();
                                privacyNeedSign = firstResponse.isNeedSign();
                                privacyVersion = firstResponse.getVersion();
                                agreementNotice = secondResponse.getChgNotice();
                                agreementNeedSign = secondResponse.isNeedSign();
                                agreementVersion = secondResponse.getVersion();
                            }
                            if (storedAgreementVersion < agreementVersion) {
                                AccountSpUtil.putLong(amsActivity.mContext, "agreement_version", agreementVersion);
                            }
                            if (storedPrivacyVersion < privacyVersion) {
                                AccountSpUtil.putLong(amsActivity.mContext, "privacy_version", privacyVersion);
                            }
                            // Both flags show dialog 10 with both notices; a single flag shows 12
                            // or 11 with only its own notice.
                            if (privacyNeedSign && agreementNeedSign) {
                                AmsActivity.showChangeDialog(amsActivity, 10, agreementNotice, privacyNotice);
                            } else if (privacyNeedSign) {
                                AmsActivity.showChangeDialog(amsActivity, 12, privacyNotice, null);
                            } else if (agreementNeedSign) {
                                AmsActivity.showChangeDialog(amsActivity, 11, agreementNotice, null);
                            }
                        }
                    }
                }
                return;
            default:
                kotlinx.coroutines.CancellableContinuationImpl cancellableContinuation2 = (kotlinx.coroutines.CancellableContinuationImpl) this.payload;
                cancellableContinuation2.resumeWith(apiResponse);
                return;
        }
    }

    /**
     * Appends i in big-endian order; ByteArrayOutputStream.write(int) keeps the low 8 bits, so
     * 0x01020304 becomes bytes 01 02 03 04.
     */
    public void writeInt(int i) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.payload;
        byteArrayOutputStream.write((byte) (i >>> 24));
        byteArrayOutputStream.write((byte) (i >>> 16));
        byteArrayOutputStream.write((byte) (i >>> 8));
        byteArrayOutputStream.write((byte) i);
    }

    /**
     * payload must be a ListenerRunnable. A missing error, sub_error or error_description key
     * throws JSONException, which is reported and sends nothing, since the message is sent only
     * after all three are read.
     */
    @Override
    public void accept(String json) {
        ListenerRunnable listenerRunnable = (ListenerRunnable) this.payload;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String error = jsonObject.getString("error");
            // An empty error string sends nothing. Integer.parseInt throws NumberFormatException
            // for non-numeric error or sub_error values, which this catch does not handle.
            if (error != null && error.length() > 0) {
                Message message = listenerRunnable.handler.handler.obtainMessage();
                Bundle bundle = new Bundle();
                message.setData(bundle);
                message.what = -1;
                bundle.putInt("error", Integer.parseInt(error));
                bundle.putInt("sub_error", Integer.parseInt(jsonObject.getString("sub_error")));
                bundle.putString("errorDescription", jsonObject.getString("error_description"));
                listenerRunnable.handler.handler.sendMessage(message);
            }
        } catch (JSONException e) {
            ActivityUtils2.reportErrorLog("OpenAccountWebViewClient", e.getMessage());
        }
    }
}
