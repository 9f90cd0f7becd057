/*
 * One class serves many unrelated callback roles. The int type picks the behavior where a method
 * switches on it, and the untyped target holds the object that role works on: an event list, a
 * serializers module builder, a buffer pool, a read-write lock, a service name, a listener or an
 * activity. Constructors set the pair: one takes both, one picks a HashMap for type 8 or a lock
 * otherwise, and one stores a converter and registers a callback stub. The event role shares one
 * LinkedList target: reportEvents and loadEvents parse text into EventRecords through
 * addEventFromString, and accept turns them into UsageEvents, sends them and clears the list.
 * Methods that cast target throw ClassCastException when called on an instance built for another
 * role.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.android.iaware.IAwareSdkEx;
import com.hihonor.hncloud.MainActivity;
import com.hihonor.hncloud.backup.backup.vm.BackupManualViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.backup.ui.BackupProgressActivity;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.config.exeception.ApiException;
import com.hihonor.hncloud.drive.ui.DriveHomeActivity;
import com.hihonor.hncloud.drive.ui.vm.DriveHomeViewModel;
import com.hihonor.hncloud.operation.bean.BannerConfig;
import com.hihonor.hncloud.operation.bean.IntentConf;
import com.hihonor.hncloud.vippay.ui.UpgradeCloudStorageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Optional;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.function.Supplier;

import kotlinx.serialization.KSerializer;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DelegatingCallback
        implements UrlTextCallback,
                DialogConfirmListener,
                CancelListener,
                ErrorCallback,
                PermissionRequester,
                BodyConverter,
                LoadingCallback,
                StatusCallback,
                BannerListener,
                ServiceProvider2,
                ResultListener {
    public static volatile DelegatingCallback instance;

    /**
     * Fixed at construction; accept branches on it (1 for the sign-in result, anything else for
     * event upload) and onCancel does too (3 for the backup dialog, anything else for the drive
     * dialog).
     */
    public final int type;

    /**
     * Role-specific object that each method casts to the type it expects; it is not final, and the
     * (int, boolean) constructor leaves it null.
     */
    public Object target;

    /**
     * Sets only type; target stays null until something assigns it.
     */
    public DelegatingCallback(int i, boolean z) {
        this.type = i;
    }

    /**
     * For the event role, str is the key stamped on every converted event; for the sign-in role,
     * it is a JSON result string.
     */
    @Override
    public void accept(String str) {
        switch (this.type) {
            case 0:
            default:
                // Target is the pending EventRecord list filled by addEventFromString. Each record
                // becomes a UsageEvent carrying str, the record id, its timestamp, the process
                // name and its constants wrapped as {"_constants": ...}.
                LinkedList linkedList = (LinkedList) this.target;
                AnalyticsLogger.info("V1EventsAdapter", "onReport: will report " + linkedList.size() + " events.");
                LinkedList linkedList2 = new LinkedList();
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    EventRecord eventRecord = (EventRecord) it.next();
                    UsageEvent usageEvent;
                    // An empty str drops every record, because no event is built without it; null
                    // records are skipped as well.
                    if (eventRecord != null && !TextUtils.isEmpty(str)) {
                        JSONObject constantsObject = new JSONObject();
                        try {
                            constantsObject.put("_constants", eventRecord.constants);
                        } catch (JSONException e) {
                            // After a JSONException the event is still built from whatever the
                            // object already holds.
                            AnalyticsLogger.warn("HiAnalyticsV1Server", "onEventSupportV1 JSONException");
                        }
                        usageEvent = new UsageEvent(str, 0, eventRecord.eventId, 41, eventRecord.timestamp,
                                DeviceUtils.getProcessName(), constantsObject.toString(), null, 0, null, null);
                    } else {
                        usageEvent = null;
                    }
                    if (usageEvent != null) {
                        linkedList2.add(usageEvent);
                    }
                }
                // Converted events are cached and then sent with str. The source list is cleared
                // afterwards, even when nothing was converted, so the next report starts empty.
                ConfigManager.getInstance().cacheEvents(linkedList2);
                ConfigManager.getInstance().sendEvents(0, 2, str);
                linkedList.clear();
                return;
            case 1:
                SignInPageCheckRunnable taskRunnable4 = (SignInPageCheckRunnable) this.target;
                ActivityUtils2.printInfoLog("SignInWebViewClient", "result = ".concat(str), false);
                try {
                    // Expects JSON with error, sub_error and error_description. getString throws
                    // JSONException when a key is missing; that is logged and ends the call
                    // without posting a message.
                    JSONObject jSONObject = new JSONObject(str);
                    String string = jSONObject.getString("error");
                    // Only a non-empty error posts a failure message (what = -1) to the owner's
                    // handler; an empty error sends nothing.
                    if (!TextUtils.isEmpty(string) && string.length() > 0) {
                        Message messageObtainMessage = taskRunnable4.owner.handler.obtainMessage();
                        Bundle bundle = new Bundle();
                        messageObtainMessage.setData(bundle);
                        messageObtainMessage.what = -1;
                        // Both codes go through parseInt, so "1001" is stored in the bundle as the
                        // int 1001.
                        int i = Integer.parseInt(string);
                        bundle.putInt("error", i);
                        bundle.putInt("sub_error", Integer.parseInt(jSONObject.getString("sub_error")));
                        bundle.putString("errorDescription", jSONObject.getString("error_description"));
                        taskRunnable4.owner.handler.sendMessage(messageObtainMessage);
                    }
                    return;
                } catch (JSONException e) {
                    ActivityUtils2.reportErrorLog("SignInWebViewClient", e.getMessage());
                    return;
                }
        }
    }

    /**
     * Registers a default polymorphic deserializer provider for kClass on the
     * SerializersModuleBuilder in target; the trailing true allows it to overwrite an earlier
     * registration.
     */
    @Override
    public void onStop(DriveFileApi kClass, UnaryFunction function) {
        ((kotlinx.serialization.modules.SerializersModuleBuilder) this.target).registerDefaultPolymorphicDeserializer((kotlin.reflect.KClass) kClass, (kotlin.jvm.functions.Function1) function, true);
    }

    /**
     * Registers serializer for actualClass as a subclass of baseClass, overwriting any earlier
     * entry.
     */
    @Override
    public void onMove(DriveFileApi baseClass, DriveFileApi actualClass, KSerializer serializer) {
        ((kotlinx.serialization.modules.SerializersModuleBuilder) this.target).registerPolymorphicSerializer((kotlin.reflect.KClass) baseClass, (kotlin.reflect.KClass) actualClass, serializer, true);
    }

    /**
     * Delegates to the BodyConverter held in target and wraps its result, so a null conversion
     * comes back as Optional.empty() rather than null.
     */
    @Override
    public Object convert(Object obj) {
        ResponseBody responseBody = (ResponseBody) obj;
        return Optional.ofNullable(((BodyConverter) this.target).convert(responseBody));
    }

    /**
     * Parses semicolon-separated records of the form id,constants,timestamp, and drops any record
     * with a different field count. For example, "a,b,5;x,y" keeps only the first record, provided
     * its timestamp parses. String.split drops trailing empty fields, so "a,b," has two fields and
     * is also skipped.
     */
    @Override
    public void reportEvents(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        for (String str3 : str.split(";")) {
            if (TextUtils.isEmpty(str3)) {
                AnalyticsLogger.info("HianalyticsSDK", "event data is empty");
            } else if (str3.split(",").length == 3) {
                addEventFromString(str3);
            }
        }
    }

    /**
     * Registers serializer as a fixed contextual serializer for kClass, overwriting any existing
     * one.
     */
    @Override
    public void onRemove(DriveFileApi kClass, KSerializer serializer) {
        Preconditions2.checkNotNullParam(serializer, "serializer");
        ((kotlinx.serialization.modules.SerializersModuleBuilder) this.target).registerSerializer((kotlin.reflect.KClass) kClass, new kotlinx.serialization.modules.ContextualProvider.Argless(serializer), true);
    }

    /**
     * Copies the InputStream into file in chunks through a 64 KB byte buffer borrowed from the
     * pool in target. Returns true on success and false when a read, write or open throws
     * IOException.
     */
    @Override
    public boolean encodeStream(Object obj, File file, Options options) {
        InputStream inputStream = (InputStream) obj;
        ImageParserPool imageParserPool = (ImageParserPool) this.target;
        // The buffer belongs to the pool, and the finally block returns it on every path,
        // including the false return.
        byte[] bArr = imageParserPool.acquire(65536, byte[].class);
        FileOutputStream fileOutputStream = null;
        try {
            try {
                fileOutputStream = new FileOutputStream(file);
                while (true) {
                    int i = inputStream.read(bArr);
                    // read returns -1 only at end of stream. Each chunk writes just the i bytes
                    // read, so a short last read never writes stale bytes from an earlier chunk.
                    if (i == -1) {
                        break;
                    }
                    fileOutputStream.write(bArr, 0, i);
                }
                fileOutputStream.close();
            } catch (IOException e) {
                // Failures are logged only when DEBUG (3) logging is enabled for the tag.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
                }
                return false;
            }
        } finally {
            // This second close covers the failure path; after a successful close it repeats
            // harmlessly, and any IOException it throws is ignored.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            imageParserPool.release(bArr);
        }
        return true;
    }

    @Override
    public void setListener(TaskDispatcher dispatcher) {
        // Uses no state of its own; it asks the dispatcher to request permissions with a null
        // argument.
        dispatcher.requestPermissions(null);
    }

    @Override
    public String getServiceName() {
        // For this role, target is the service name stored as a String.
        return (String) this.target;
    }

    @Override
    public void onUpdate(DriveFileApi kClass, UnaryFunction function) {
        // Registers a contextual provider that builds the serializer from the type-argument
        // serializers through function, overwriting any existing one.
        Preconditions2.checkNotNullParam(kClass, "kClass");
        ((kotlinx.serialization.modules.SerializersModuleBuilder) this.target).registerSerializer((kotlin.reflect.KClass) kClass, new kotlinx.serialization.modules.ContextualProvider.WithTypeArguments((kotlin.jvm.functions.Function1) function), true);
    }

    @Override
    public void onError(ApiException apiException) {
        // Target may be null for this role; when it is set, the listener is told to refresh with
        // false.
        DispatchingListener listener = (DispatchingListener) this.target;
        if (listener != null) {
            listener.applyLanguageRefresh(false);
        }
    }

    @Override
    public void cancel() {
        // Clears the LaunchState flag and records the permission check before handing control to
        // the MainActivity in target.
        LaunchState.checkParallelism = false;
        AccountSpUtil.setPermissionCheck();
        ((MainActivity) this.target).onConfirm();
    }

    /**
     * Splits an id,constants,timestamp record, turning ^ back into commas inside the first two
     * fields. For example, "a^b,c,7" gives id "a,b", constants "c" and timestamp 7. Records with
     * an empty id, or whose timestamp parseLong maps to -1, are dropped. Callers first check that
     * there are exactly three fields, since index 2 is read unconditionally.
     */
    public void addEventFromString(String str) {
        String[] strArrSplit = str.split(",");
        String strReplace = strArrSplit[0].replace("^", ",");
        String strReplace2 = strArrSplit[1].replace("^", ",");
        Long parsedTime = ParseUtils.parseLong(strArrSplit[2]);
        if (!TextUtils.isEmpty(strReplace) && parsedTime.longValue() != -1) {
            LinkedList linkedList = (LinkedList) this.target;
            long jLongValue = parsedTime.longValue();
            EventRecord eventRecord = new EventRecord();
            eventRecord.eventId = strReplace;
            eventRecord.constants = strReplace2;
            eventRecord.timestamp = jLongValue;
            linkedList.add(eventRecord);
        }
    }

    /**
     * Runs supplier under the read lock in target, so several readers may overlap. Any exception
     * is logged and turned into null, so a null result can mean either a failure or a supplier
     * that returned null.
     */
    public Object safeRead(Supplier supplier) {
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.target;
        // Locking before the try guarantees the finally block unlocks only a lock this thread
        // actually holds.
        reentrantReadWriteLock.readLock().lock();
        try {
            return supplier.get();
        } catch (Exception e) {
            ShareCloudTools.logWarning("DbReadWriteDelegate", "safeRead exception:" + e.getMessage());
            return null;
        } finally {
            reentrantReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Same contract as safeRead, but under the exclusive write lock, which waits until no reader
     * or writer holds the lock.
     */
    public Object safeWrite(Supplier supplier) {
        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) this.target;
        reentrantReadWriteLock.writeLock().lock();
        try {
            return supplier.get();
        } catch (Exception e) {
            ShareCloudTools.logWarning("DbReadWriteDelegate", "safeWrite exception:" + e.getMessage());
            return null;
        } finally {
            reentrantReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Dialog cancel action: type 3 means target is a BackupProgressActivity, and any other type
     * means a DriveHomeActivity.
     */
    @Override
    public void onCancel() {
        Object obj = this.target;
        switch (this.type) {
            case 3:
                BackupProgressActivity backupProgressActivity = (BackupProgressActivity) obj;
                int i2 = BackupProgressActivity.DEFAULT_STATE_VALUE;
                Preconditions2.requireEquals(backupProgressActivity.getViewModel().filterText, "1");
                AnalyticsManager.getInstance().getClass();
                // Records the manage click, closes the low-space dialog, records state 2, then
                // starts the storage upgrade from the activity's UI context.
                AccountSpUtil.putBoolean(CommonUtils4.context, "sp_key_backup_click_manage", true);
                backupProgressActivity.closeCloudSpaceLackDialog();
                AnalyticsManager.getInstance().getClass();
                AnalyticsManager.recordState(2);
                SpaceUpgradeDelegate.INSTANCE.handleUpgrade(BackupProgressActivity.getUiContext(backupProgressActivity), null);
                break;
            default:
                DriveHomeActivity driveHomeActivity = (DriveHomeActivity) obj;
                int i = DriveHomeActivity.PAGE_START;
                // Clears the dialog flag in the view model, then reports the cancel click.
                driveHomeActivity.getViewModel().isShowDialog(false);
                ActivityUtils2.reportDialogClick("DriveHomeActivity", "MobileTipsDialog", "cancel");
                break;
        }
    }

    /**
     * Target is a BackupMainActivity; confirming opens a second confirmation dialog and reports
     * the no-WLAN click as true.
     */
    @Override
    public void onConfirm() {
        ((BackupMainActivity) this.target).showMobileReconfirmDialog();
        DriveUtils.reportNoWlanDialogClick(true);
    }

    @Override
    public void onStatusChanged(int i, String str) {
        // Banner shown: logs it and reports the banner id with its index passed as a string.
        ShareCloudTools.logDebug(
                "UpgradeCloudStorageActivity", "onBannerShowing bannerId: " + str + ", index: " + i);
        ActiveDialogReport.report("UpgradeCloudStorageActivity", str, String.valueOf(i), null);
    }

    @Override
    public void onBannerAction(BannerConfig bannerConfig, int i) {
        // Banner tapped: the intent is tagged with this page name, routed through the activity's
        // context, and the click is reported with its goto type and URL.
        UpgradeCloudStorageActivity upgradeCloudStorageActivity = (UpgradeCloudStorageActivity) this.target;
        ShareCloudTools.logDebug(
                "UpgradeCloudStorageActivity",
                "onBannerClicked index: " + i + ", banner: " + bannerConfig);
        IntentConf intent = bannerConfig.getIntent();
        // Calling equals on the literal keeps a null goto type from throwing; a marketingWebView
        // target makes the activity refresh on resume.
        if ("marketingWebView".equals(intent.getGotoType())) {
            upgradeCloudStorageActivity.needRefreshOnResume = true;
        }
        intent.setPageName("UpgradeCloudStorageActivity");
        ToastUtils2.routeOperationIntent(upgradeCloudStorageActivity.mContext, intent);
        ActiveDialogReport.reportClick("UpgradeCloudStorageActivity", bannerConfig.getId(), String.valueOf(i), intent.getGotoType(), intent.getUrl());
    }

    /**
     * General constructor for roles whose target the caller supplies.
     */
    public DelegatingCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Type 8 gets an empty HashMap as target. Every other type gets a non-fair
     * ReentrantReadWriteLock, which is what safeRead and safeWrite cast target to.
     */
    public DelegatingCallback(int i) {
        this.type = i;
        switch (i) {
            case 8:
                this.target = new HashMap();
                break;
            default:
                this.target = new ReentrantReadWriteLock(false);
                break;
        }
    }

    /**
     * Type is 0 and target is the converter. The callback stub is built around this instance and
     * registered with a fixed id and process-name string.
     */
    public DelegatingCallback(DriveConfigConverter driveConfigConverter) {
        this.type = 0;
        ThermalCallbackStub thermalCallbackStub = new ThermalCallbackStub(this, 1);
        this.target = driveConfigConverter;
        IAwareSdkEx.registerCallback(3034, "com.hihonor.hncloud:manual", thermalCallbackStub);
    }

    /**
     * Reads stored events from JSON shaped like {"termination":[{"e":["id,constants,ts", ...]},
     * ...]}; a missing or null termination yields no events. Entries without an e key are skipped.
     * A JSONException stops parsing, but records already added stay in the list.
     */
    @Override
    public void loadEvents(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONArray jSONArray = jSONObject.isNull("termination") ? new JSONArray() : jSONObject.getJSONArray("termination");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                if (jSONObjectOptJSONObject != null && jSONObjectOptJSONObject.has("e")) {
                    JSONArray jSONArrayOptJSONArray = jSONObjectOptJSONObject.optJSONArray("e");
                    for (int i2 = 0; i2 < jSONArrayOptJSONArray.length(); i2++) {
                        String string = jSONArrayOptJSONArray.getString(i2);
                        if (string != null) {
                            boolean isValid;
                            if (TextUtils.isEmpty(string)) {
                                AnalyticsLogger.info("HianalyticsSDK", "event data is empty");
                                isValid = false;
                            } else {
                                // Applies the same three-field rule as reportEvents.
                                isValid = string.split(",").length == 3;
                            }
                            if (isValid) {
                                addEventFromString(string);
                            }
                        }
                    }
                }
            }
        } catch (JSONException unused) {
            AnalyticsLogger.error("V1EventsAdapter", "Exception occurred in parsing file data.");
        }
    }

    /**
     * Registers a default polymorphic serializer provider for kClass, overwriting any existing
     * one.
     */
    @Override
    public void onStart(DriveFileApi kClass, UnaryFunction function) {
        ((kotlinx.serialization.modules.SerializersModuleBuilder) this.target).registerDefaultPolymorphicSerializer((kotlin.reflect.KClass) kClass, (kotlin.jvm.functions.Function1) function, true);
    }
}
