/*
 * One class serves many unrelated callback roles. The int kind picks the branch where several
 * roles share an interface method, and the untyped target holds what the role acts on, cast
 * without checking at each use: activities, a Bundle, a CompletableFuture, a coroutine
 * continuation, a SecureRandom, a ConcurrentHashMap or an ArrayDeque. Each instance must be built
 * with the target type its callers will invoke, or the cast throws ClassCastException. The
 * getInstance singleton owns a ConcurrentHashMap that copyFrom and collectDeviceInfo fill, kind 18
 * wraps a Bundle behind exception-catching accessors, and other kind-only instances start with an
 * empty ArrayDeque used as a pool by recycle.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hm.h5.login.LoginMethods;
import com.hihonor.hncloud.activity.AmsActivity;
import com.hihonor.hncloud.activity.DataImportActivity;
import com.hihonor.hncloud.activity.ExitActivity;
import com.hihonor.hncloud.backup.task.BackupTaskManager;
import com.hihonor.hncloud.backup.ui.BackupDeviceDetailActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.backup.ui.BackupRecordDetailActivity;
import com.hihonor.hncloud.base.bean.Plan;
import com.hihonor.hncloud.drive.ui.DriveFileListActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.vm.DriveFileListViewModel;
import com.hihonor.hncloud.router.push.PushCallBack;
import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;
import com.hihonor.hncloud.vippay.ui.family.SpaceShareUpgradeActivity;
import com.hihonor.push.sdk.HonorPushCallback;
import com.hihonor.secure.android.common.intent.SafeIntent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Invocation;

public final class MultiRoleHandler
        implements StateListener, DialogListener, DialogConfirmListener, ApiResponseCallback, ActionListener, ItemCheckedCallback, StreamParser,
                   HonorPushCallback, ActionCallback, CancelListener, Decoder, PlanCallback, ServiceChannel {
    /**
     * The object the current role acts on; its runtime type must match the callback being invoked,
     * because every method casts it directly.
     */
    public Object target;
    /**
     * Branch selector for methods shared by several roles: 3, 4, 6, 8 and 18 are tested
     * explicitly, and every other value takes the default branch.
     */
    public int kind;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built handler,
     * map included, to other threads.
     */
    public static volatile MultiRoleHandler instance;

    /**
     * The boolean only distinguishes this overload and is ignored; target stays null until the
     * caller sets it.
     */
    public MultiRoleHandler(int kind, boolean marker) {
        this.kind = kind;
    }

    public MultiRoleHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiRoleHandler(int kind) {
        this.kind = kind;
        // Kind 18 gets a Bundle for the bundle accessors; any other kind gets an empty ArrayDeque
        // that recycle fills.
        switch (kind) {
            case 18:
                this.target = new Bundle();
                return;
            default:
                target = new ArrayDeque(0);
                return;
        }
    }

    /**
     * Creates the shared handler lazily; the second null check inside the lock stops two racing
     * threads from each creating one.
     */
    public static MultiRoleHandler getInstance() {
        if (instance == null) {
            synchronized (MultiRoleHandler.class) {
                if (instance == null) {
                    var handler = new MultiRoleHandler(0, false);
                    handler.target = new ConcurrentHashMap();
                    instance = handler;
                }
            }
        }

        return instance;
    }

    /**
     * Relays a push token to the PushCallBack target. A null or empty string becomes a failure;
     * any other value is passed on with the prefix "00_", so "abc" arrives as "00_abc".
     */
    @Override
    public void onSuccess(Object result) {
        String s = (String) result;
        var callback = (PushCallBack) target;

        if (TextUtils.isEmpty(s)) {
            ShareCloudTools.logError("HonorPushServiceImpl", "getPushToken onSuccess error successStr is null");
            callback.onFailure("successStr is null");
            return;
        }
        ShareCloudTools.logInfo("HonorPushServiceImpl", "getPushToken onSuccess");
        callback.onSuccess("00_" + s);
    }

    @Override
    public void onFailure(int errorCode, String errorStr) {
        ShareCloudTools.logInfo("HonorPushServiceImpl", "HonorPush getPushToken errorCode:" + errorCode + "errorStr:" + errorStr);
        ((PushCallBack) target).onFailure(errorStr);
    }

    /**
     * Signing-failure path: releases the activity's alert dialog if one exists, then triggers back
     * navigation to leave the screen. onStart below releases the dialog but stays on the screen.
     */
    @Override
    public void onStop() {
        ShareCloudTools.logInfo("AmsActivity", "Signed fail.");
        AmsActivity amsActivity = ((ChangeDialogListener) target).activity;
        if (AmsActivity.getAlertDialog(amsActivity) != null) {
            AmsActivity.getAlertDialog(amsActivity).release();
        }
        amsActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onStart() {
        ShareCloudTools.logInfo("AmsActivity", "Signed success.");
        AmsActivity amsActivity = ((ChangeDialogListener) target).activity;
        if (AmsActivity.getAlertDialog(amsActivity) != null) {
            AmsActivity.getAlertDialog(amsActivity).release();
        }
    }

    /**
     * Confirms a mobile-data prompt. Kinds 3 and 4 set the shared runInCellularData flag before
     * starting the backup or restore, so the task proceeds over cellular data. Any other kind
     * treats target as DataImportActivity and opens the system Wi-Fi setup screen.
     */
    @Override
    public void onConfirm() {
        switch (kind) {
            case 3:
                ActivityUtils2.reportDialogClick("BackupManualActivity", "MobileBackupRemindDialog", "confirm");
                BackupTaskManager.getInstance().runInCellularData = true;
                ((BackupProgressActivity) target).startBackup();
                return;
            case 4:
                ActivityUtils2.reportDialogClick("BackupRecordDetailActivity", "MobileRestoreRemindDialog", "confirm");
                BackupTaskManager.getInstance().runInCellularData = true;
                ((BackupRecordDetailActivity) target).confirmRestore();
                return;
            default:
                SafeIntent goWIFIIntent = new SafeIntent(new Intent("com.android.net.wifi.SETUP_WIFI_NETWORK"));
                goWIFIIntent.setPackage("com.android.settings");
                goWIFIIntent.putExtra("extra_prefs_show_button_bar", true);
                goWIFIIntent.putExtra("extra_show_fake_status_bar", true);
                goWIFIIntent.putExtra("firstRun", true);
                goWIFIIntent.putExtra("hn_frp_token", "");
                // A missing settings activity is logged rather than thrown, which leaves the user
                // on the current screen.
                try {
                    ((DataImportActivity) target).startActivity(goWIFIIntent);
                } catch (ActivityNotFoundException exception) {
                    ShareCloudTools.logError("DataImportActivity", "start WIFI error " + exception.getMessage());
                }
        }
    }

    /**
     * Dismisses the payment dialogs before launching the account activity, then records the cancel
     * click.
     */
    @Override
    public void onCancel() {
        PaymentDetailActivity.dismissDialogs((PaymentDetailActivity) target);
        ((PaymentDetailActivity) target).startHnIdActivity();
        ActivityUtils2.reportDialogClick("PaymentDetailActivity", "OverFiveGTipsDialog", "cancel");
    }

    /**
     * Kind 8 only releases the dialog helper. Every other kind treats target as ExitActivity and,
     * in this order, reports the exit, closes its dialog, answers "cancel" and finishes the task.
     */
    @Override
    public void onAction() {
        switch (kind) {
            case 8:
                ((DialogHelper) target).release();
                return;
            default :
                ExitActivity exitActivity = (ExitActivity) target;
                HiAnalyticsUtil.reportAccountExit("2");
                exitActivity.closeExitDialog2();
                exitActivity.onResp("cancel");
                exitActivity.finishAndRemoveTask();
        }
    }

    /**
     * Returns the value under key only when it is an instance of clazz. A missing key or a value
     * of the wrong type gives null; an exception while reading also gives null and is logged.
     */
    public Serializable getSerializable2(Class clazz, String key) {
        try {
            Bundle bundle = (Bundle) target;
            Object value = bundle.getSerializable(key);
            if (clazz.isInstance(value)) {
                return (Serializable) clazz.cast(value);
            }
            return null;
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("getSerializable exception: "), "SafeBundle");
            return null;
        }
    }

    /**
     * Any exception while reading the Bundle is logged and turned into null.
     */
    public Bundle getBundle2(String key) {
        try {
            return ((Bundle) target).getBundle(key);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("getBundle exception: "), "SafeBundle");
            return null;
        }
    }

    /**
     * Kind 18 prints the wrapped Bundle's contents; every other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 18 :
                return ((Bundle) target).toString();
            default:
                return super.toString();
        }
    }

    public void clearBundle() {
        try {
            ((Bundle) target).clear();
        } catch (Exception e) {
            SensitiveLogUtil.logPlain("SafeBundle", "clear exception.");
        }
    }

    public Object getBundleValue(String key) {
        try {
            return ((Bundle) target).get(key);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("get exception: "), "SafeBundle");
            return null;
        }
    }

    /**
     * A failure returns an empty string rather than null, while a missing key still yields
     * whatever Bundle.getString returns.
     */
    public String getString2(String key) {
        try {
            return ((Bundle) target).getString(key);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("getString exception: "), "SafeBundle");
            return "";
        }
    }

    /**
     * A missing key and an exception both yield 0, so callers cannot tell a stored 0 from an
     * absent value.
     */
    public int getInt2(String key) {
        try {
            return ((Bundle) target).getInt(key, 0);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("getInt exception: "), "SafeBundle");
            return 0;
        }
    }

    /**
     * Stores the measured bottom view on the activity and asks it to recompute its bottom margin.
     */
    @Override
    public void onRefreshBottomParams(View view) {
        BackupDeviceDetailActivity activity = (BackupDeviceDetailActivity) target;
        activity.bottomView = view;
        activity.updateBottomMargin();
    }

    /**
     * Write failures are logged and dropped, so the caller gets no signal that the value was not
     * stored.
     */
    public void putSerializable2(String key, Serializable value) {
        try {
            ((Bundle) target).putSerializable(key, value);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("putSerializable exception: "), "SafeBundle");
        }
    }

    public void putInt2(String key, int value) {
        try  {
            ((Bundle) target).putInt(key, value);
        } catch (Exception e) {
            LogUtil2.logException(e, new StringBuilder("putInt exception: "), "SafeBundle");
        }
    }

    /**
     * Forwards the event's text to the login bridge as a failure.
     */
    @Override
    public void onChanged(ChangeEvent event) {
        ((LoginMethods) target).callbackFailure(event.toString());
    }

    /**
     * Kind 6 completes a CompletableFuture exceptionally. Every other kind resumes a coroutine
     * continuation with a failed Result carrying the same throwable.
     */
    @Override
    public void onFailure(ApiCall call, Throwable e) {
        switch (kind) {
            case 6:
                ((java.util.concurrent.CompletableFuture) target).completeExceptionally(e);
                break;
            default:
                kotlinx.coroutines.CancellableContinuationImpl continuation = (kotlinx.coroutines.CancellableContinuationImpl) target;
                continuation.resumeWith(ResultKt.createFailure(e));
        }
    }

    /**
     * Kind 6 completes the future with the whole response, success or not, so status checks are
     * left to the caller. Other kinds resume the coroutine: a successful status with a body yields
     * the body; a successful status with a null body yields a KotlinNullPointerException; a failed
     * status yields an HttpException built from the error body and the raw response.
     */
    @Override
    public void onResponse(ApiCall call, ApiResponse response) {
        switch (kind) {
            case 6:
                ((java.util.concurrent.CompletableFuture) target).complete(response);
                break;
            default:
                kotlin.coroutines.Continuation continuation = (kotlinx.coroutines.CancellableContinuationImpl) target;
                if (response.rawResponse.isSuccessful()) {
                    Object body = response.body;
                    if (body == null) {
                        // The Invocation tag attached to the request supplies the service
                        // interface and method names that the error message includes.
                        Object tag = call.request().tag(Invocation.class);
                        Invocation requestTag = (Invocation) tag;
                        Class serviceClass = requestTag.service();
                        Method method = requestTag.method();
                        KotlinNullPointerException ex = new KotlinNullPointerException("Response from "
                                + serviceClass.getName() + "." + method.getName()
                                + " was null but response body type was declared as non-null");
                        continuation.resumeWith(ResultKt.createFailure(ex));
                    } else {
                        continuation.resumeWith(body);
                    }
                } else {
                    continuation.resumeWith(ResultKt.createFailure(new HttpException(retrofit2.Response.error(response.errorBody, response.rawResponse))));
                }
        }
    }

    /**
     * Maps a checkbox change at an adapter position onto the view model's selection. Positions
     * outside the current list are ignored, and only items whose type is 9 are added or removed,
     * each as a one-element list.
     */
    @Override
    public void onResult(int position, boolean checked) {
        DriveFileListActivity activity = (DriveFileListActivity) target;
        if (position < 0 || position >= activity.getAdapter().getCurrentList().size()) return;
        CloudDriveFileUIEntity entity = activity.getAdapter().getCurrentList().get(position);
        if (entity.getItemType() == 9) {
            if (checked) {
                ((DriveFileListViewModel) activity.getViewModel())
                        .addSelected(java.util.Collections.singletonList(entity));
            } else {
                ((DriveFileListViewModel) activity.getViewModel())
                        .removeSelected(java.util.Collections.singletonList(entity));
            }
        }
    }

    @Override
    public void onPlanReady(Plan plan) {
        SpaceShareUpgradeActivity.updatePriceButton((SpaceShareUpgradeActivity) target, plan);
    }

    /**
     * Stores the session on LoginMethods and returns both tokens as JSON. If filling the JSON
     * throws, the error is discarded, and callbackSuccess still runs with whatever keys were set
     * before the failure.
     */
    @Override
    public void onResult(AccountSessionInfo accountInfo, AnalyticsConfig config) {
        JSONObject results = new JSONObject();
        try {
            LoginMethods.mAccountInfo = accountInfo;
            results.put("token", accountInfo.serviceToken);
            results.put("accessToken", accountInfo.accessToken);
        } catch (Exception exception) {
            exception.toString();
        }
        ((LoginMethods) target).callbackSuccess(results);
    }

    /**
     * Builds a new key-pair context from the SecureRandom target and pairs it with its derived
     * public key, so each call yields a fresh pair.
     */
    @Override
    public AsymmetricKeyPair getSink() {
        CipherContext keyPairBuilder = new CipherContext((SecureRandom) target);
        CipherParams publicKey = keyPairBuilder.derivePublicKey();
        return new AsymmetricKeyPair(publicKey, keyPairBuilder);
    }

    /**
     * Adopts the delegate's SecureRandom as the target, which is the random source that getSink
     * draws from afterwards.
     */
    @Override
    public void setListener(KgmacMac kgmac) {
        target = (SecureRandom) kgmac.delegate;
        // fails fast when no entry is registered
        Contexts.current.get().getClass();
    }

    /**
     * Builds a loader that resolves resource URIs through the Resources target and hands the
     * actual stream loading to the registry's Uri-to-InputStream loader.
     */
    @Override
    public ResourceDecoder build(ModelLoaderRegistry generalLoaderFactory) {
        return new ResourceUriLoader((Resources) target, generalLoaderFactory.getModelLoader(Uri.class, InputStream.class));
    }

    /**
     * Reads an encoded elliptic-curve public key. The first byte gives the format and fixes how
     * many bytes follow; those bytes are read in full and decoded as a point on the target's
     * curve.
     */
    @Override
    public AbstractByteArray parse(ByteArrayInputStream p1) throws IOException {
        EcDomainParams ecdParams = (EcDomainParams)target;
        // read() returns -1 at the end of the stream; that matches no accepted prefix, so it takes
        // the invalid-encoding error.
        int signK = p1.read();
        if (signK == 0) {
            throw new IOException("Sender's public key invalid.");
        }
        byte[] data;
        if (!((signK == 2) || (signK == 3))) {
            // Prefixes 4, 6 and 7 carry both coordinates. For a 256-bit field each coordinate is
            // (256+7)/8 = 32 bytes, so the buffer is 65 bytes including the prefix.
            if ((signK == 4) || (signK == 6) || (signK == 7)) {
                int fieldElementEncodingLength = (ecdParams.curve.getFieldSize() + 7) / 8;
                data = new byte[2 * fieldElementEncodingLength + 1];
            } else {
                throw new IOException("Sender\'s public key has invalid point encoding 0x" + Integer.toString(signK, 16));
            }
        } else {
            // Prefixes 2 and 3 carry only x, so a 256-bit field needs 32 + 1 = 33 bytes. The +7
            // rounds up fields that are not a multiple of 8 bits; for example, 521 bits gives 66
            // bytes.
            int fieldElementEncodingLength = (ecdParams.curve.getFieldSize() + 7) / 8;
            data = new byte[fieldElementEncodingLength + 1];
        }
        // The prefix is kept as byte 0 because decodePoint takes the full encoding, and readFully
        // fills only indices 1 onward.
        data[0] = (byte) signK;
        CloudGroupManager.readFully(p1, data, 1, (data).length - 1);
        return new CloneableSpec(ecdParams.curve.decodePoint(data), ecdParams);
    }

    /**
     * Merges the provider's header map into the shared ConcurrentHashMap target. A null provider
     * leaves the map unchanged, and keys already present are overwritten.
     */
    public void copyFrom(MapProvider map) {
        WeakReference<MapProvider> bundleRef = new WeakReference(map);
        MapProvider bundle = bundleRef.get();

        if (bundle != null) {
            HashMap<String, String> extHeader = bundle.getHeaderMap();

            ((ConcurrentHashMap) target).putAll(extHeader);
        }
    }

    /**
     * Writes device readings into the target map and returns that same map, so each call
     * overwrites the previous values instead of producing a separate snapshot.
     */
    public ConcurrentHashMap collectDeviceInfo(Context context) {
        ConcurrentHashMap<String, Object> data = (ConcurrentHashMap) target;
        BatteryManager batteryManager = (BatteryManager) context.getSystemService("batterymanager");
        data.put("battery_level", batteryManager.getIntProperty(4));
        // Falls back to 125 when the brightness setting is absent.
        int brightness = Settings.System.getInt(context.getContentResolver(), "screen_brightness", 125);
        data.put("screen_brightness", brightness);
        data.put("model", android.os.Build.MODEL);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            SignalStrength signalStrength = telephonyManager.getSignalStrength();
            // The signal value stays 0 when the telephony manager reports no signal strength.
            int signalLevel = 0;
            if (signalStrength != null) {
                signalLevel = signalStrength.getGsmSignalStrength();
            }
        data.put("signal_strength", signalLevel);
        data.put("network_type", CloudGroupManager.getNetworkType(context));
        return data;
    }

    /**
     * synchronized guards the ArrayDeque, which has no locking of its own. Clearing data and
     * callback first keeps pooled items from holding on to earlier payloads and listeners.
     */
    public synchronized void recycle(PoolItem item) {
        item.data = null;
        item.callback = null;
        ((ArrayDeque) target).offer(item);
    }
}
