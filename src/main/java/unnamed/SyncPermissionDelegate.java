/*
 * Backs many unrelated callbacks: the int kind and the untyped primary and secondary slots decide
 * which role an instance plays. As an SLF4J MDC adapter, primary holds a per-thread synchronized
 * context map and secondary a per-thread Integer flag that tells put and remove whether to copy
 * the map first. With kind 7 the slots hold a GOST 28147 engine and MAC: init keys both,
 * processBlock wraps and processBlockChecked unwraps. Kind 4 turns secondary into a slot array
 * indexed from a bounding box's base. For sync permissions, requestPermission stores the selected
 * apps and a switch holder, which the grant, cancel and deny paths then use up.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.load.Key;
import com.hihonor.hncloud.backup.backup.vm.BackupRecordViewModel;
import com.hihonor.hncloud.backup.ui.BackupMainActivity;
import com.hihonor.hncloud.blur.BaseBlurActivity;
import com.hihonor.hncloud.drive.ui.DriveSearchFragment;
import com.hihonor.hncloud.drive.ui.adapter.DriveFileAdapter;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.sync.activity.SyncMainActivity;
import com.hihonor.hncloud.sync.adapter.holder.SyncAppSwitchViewHolder;
import com.hihonor.hncloud.sync.core.SyncRepository;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.slf4j.spi.MDCAdapter;

import kotlin.text.StringsKt;

/**
 * Methods that read the slots cast them to the types of their own role, so calling a method on an
 * instance built for another role throws ClassCastException.
 */
public class SyncPermissionDelegate implements MDCAdapter, TimeoutCallback, CancelListener, ItemCheckedCallback, PointTransformation, CipherEngine, Callback, ResultCallback, PermissionRequester, BundleListener, LoginResultListener {
    public final int kind;
    /**
     * Role-dependent, for example the per-thread context map for MDC, the GostEngine for key wrap,
     * a boolean[] result holder for login, or the switch view holder during a sync permission
     * request.
     */
    public Object primary;
    /**
     * Role-dependent partner of primary, for example the per-thread write flag for MDC, the
     * GostMac, the CountDownLatch for login, or the list of selected sync apps.
     */
    public Object secondary;

    /**
     * Kind 7 builds the GOST engine and MAC pair for key wrapping. Any other kind gets two fresh
     * ThreadLocals for the MDC role: primary for the context map and secondary for the flag.
     */
    public SyncPermissionDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                primary = new GostEngine();
                secondary = new GostMac();
                break;
            default:
                primary = new ThreadLocal();
                secondary = new ThreadLocal();
                break;
        }
    }

    /**
     * Leaves both slots null, so a caller must fill them before any method that casts them is
     * used.
     */
    public SyncPermissionDelegate(int kind, boolean z) {
        this.kind = kind;
    }

    public SyncPermissionDelegate(int i, Object obj, Object obj2) {
        kind = i;
        primary = obj;
        secondary = obj2;
    }

    /**
     * Note the argument order: secondary comes before primary, which is the reverse of the other
     * three-value constructor.
     */
    public SyncPermissionDelegate(Object secondary, Object primary, boolean z, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 4: keeps a copy of the box and allocates one slot for each row from base to end
     * inclusive. For example, base 3 and end 7 give 5 slots.
     */
    public SyncPermissionDelegate(BarcodeBoundingBox range) {
        kind = 4;
        primary = new BarcodeBoundingBox(range);
        secondary = new Candidate[range.end - range.base + 1];
    }

    /**
     * Writes the login result into the first element of the boolean array before releasing the
     * latch. A thread that returns from await therefore sees the value, because countDown
     * happens-before that return.
     */
    @Override
    public void onLoginResult(int loginLevel, boolean isLogin) {
        ShareCloudTools.logInfo("AccountSDKManager", "getLoginResult isLogin: " + isLogin + ", loginLevel: " + loginLevel);
        ((boolean[]) primary)[0] = isLogin;
        ((CountDownLatch) secondary).countDown();
    }

    /**
     * Returns the input unchanged when it is already a wrapper for this splitter with a computed
     * point. Otherwise it scales the stored point by the rounder's owner field element and wraps
     * the result for this splitter.
     */
    @Override
    public ScalarPoint apply(ScalarPoint f) {
        ScalarSplitter splitter = (ScalarSplitter) this.primary;
        PointWrapper pointWrapper;
        if (f instanceof PointWrapper) {
            pointWrapper = (PointWrapper) f;
        } else {
            pointWrapper = null;
        }
        if (pointWrapper != null && pointWrapper.splitter == splitter && pointWrapper.point != null) {
            return pointWrapper;
        }
        ActivityResultCallback2 rounder = splitter.rounder;
        CurvePoint p = ((CurvePoint) this.secondary).scaleX((FieldElement) rounder.owner);
        PointWrapper newPoint = new PointWrapper();
        newPoint.splitter = splitter;
        newPoint.point = p;
        return newPoint;
    }

    /**
     * Reports the failure only if the fetch state still points at the very load result this
     * callback was created for. A null or replaced result means the attempt is stale, and the
     * failure is dropped.
     */
    @Override
    public void onFailure2(Exception exc) {
        FetchState state = (FetchState) this.secondary;
        ModelLoadResult loadResult = (ModelLoadResult) this.primary;
        ModelLoadResult current = state.loadResult;
        if (current != null && current == loadResult) {
            FetchState fetchState = (FetchState) this.secondary;
            ModelLoadResult result = (ModelLoadResult) this.primary;
            FetchCallback callback = fetchState.callback;
            Key request = fetchState.request;
            DataFetcher fetcher = result.fetcher;
            callback.onDataFetcherFailed(request, exc, fetcher, fetcher.getDataSource());
        }
    }

    /**
     * Marks the thread's flag as 1 and drops its context map, so a later put starts a new map.
     */
    @Override
    public void clear() {
        ((ThreadLocal) this.secondary).set(1);
        ((ThreadLocal) this.primary).remove();
    }

    /**
     * Wrap: the MAC runs over the first i bytes of plain key, then four 8-byte GOST blocks (bytes
     * 0 to 31) are encrypted. The 4-byte MAC is appended at offset i. The input must therefore
     * hold at least 32 bytes; for example, i = 32 yields 36 bytes with the MAC in 32..35.
     */
    @Override
    public byte[] processBlock(int i, byte[] input) {
        GostMac mac = (GostMac) this.secondary;
        mac.update(input, 0, i);
        byte[] output = new byte[(i + 4)];
        GostEngine engine = (GostEngine) this.primary;
        engine.processBlock(input, 0, output, 0);
        engine.processBlock(input, 8, output, 8);
        engine.processBlock(input, 16, output, 16);
        engine.processBlock(input, 24, output, 24);
        mac.doFinal(output, i);
        return output;
    }

    /**
     * Moves delivery to the main thread by posting a task that carries the wrapped listener and
     * the bundle onto the thread manager's main handler.
     */
    @Override
    public void onBundleReady(Bundle bundle) {
        ButtonListener buttonListener = (ButtonListener) this.secondary;
        BundleListener bundleListener = (BundleListener) this.primary;
        ThreadManager threadManager = (ThreadManager) buttonListener.lengthTable;
        threadManager.mainHandler.post(new MainThreadTask(threadManager, bundleListener, bundle));
    }

    /**
     * Positions outside the adapter's current list are ignored, and so are entries whose item type
     * is not 9. The left button adds the entry to the view model's selection, and any other button
     * removes it.
     */
    @Override
    public void onResult(int position, boolean isLeftButton) {
        DriveSearchFragment driveSearchFragment = (DriveSearchFragment) this.secondary;
        DriveFileAdapter driveFileAdapter = (DriveFileAdapter) this.primary;
        if (position >= 0 && position < driveFileAdapter.getCurrentList().size()) {
            CloudDriveFileUIEntity cloudDriveFileUIEntity = driveFileAdapter.getCurrentList().get(position);
            if (cloudDriveFileUIEntity.getItemType() == 9) {
                if (isLeftButton) {
                    driveSearchFragment.getViewModel().addSelected(Collections.singletonList(cloudDriveFileUIEntity));
                } else {
                    driveSearchFragment.getViewModel().removeSelected(Collections.singletonList(cloudDriveFileUIEntity));
                }
            }
        }
    }

    @Override
    public void setListener(TaskDispatcher taskDispatcher) {
        taskDispatcher.requestPermissions(null);
    }

    /**
     * Reads from the calling thread's map only. A missing map or a null key yields null.
     */
    @Override
    public String get(String str) {
        Map map = (Map) ((ThreadLocal) this.primary).get();
        if (map == null || str == null) {
            return null;
        }
        return (String) map.get(str);
    }

    @Override
    public String getAlgorithmName() {
        return "GOST28147Wrap";
    }

    /**
     * Returns a new HashMap snapshot, so later writes on this thread do not show in it. It returns
     * null when the thread has no map yet.
     */
    @Override
    public Map getCopyOfContextMap() {
        Map map = (Map) ((ThreadLocal) this.primary).get();
        if (map == null) {
            return null;
        }
        return new HashMap(map);
    }

    /**
     * Unwrap: i is the wrapped length including the 4-byte MAC. Four blocks are decrypted into an
     * output of i - 4 bytes, the MAC is recomputed over that output, and it is compared with the
     * trailing 4 input bytes. For example, i = 36 gives 32 key bytes, checked against input bytes
     * 32..35.
     */
    @Override
    public byte[] processBlockChecked(int i, byte[] input) {
        GostMac mac = (GostMac) this.secondary;
        mac.getClass();
        int length = i - 4;
        byte[] output = new byte[length];
        GostEngine engine = (GostEngine) this.primary;
        engine.processBlock(input, 0, output, 0);
        engine.processBlock(input, 8, output, 8);
        engine.processBlock(input, 16, output, 16);
        engine.processBlock(input, 24, output, 24);
        byte[] computedMac = new byte[4];
        mac.update(output, 0, length);
        mac.doFinal(computedMac, 0);
        byte[] receivedMac = new byte[4];
        System.arraycopy(input, i - 4, receivedMac, 0, 4);
        // Any difference between the two MACs throws instead of returning the decrypted bytes.
        if (ByteUtils2.areEqual(computedMac, receivedMac)) {
            return output;
        }
        throw new IllegalStateException("mac mismatch");
    }

    /**
     * Same staleness guard as onFailure2. Non-null data from a source the cache strategy accepts
     * is parked in the state, and the callback reschedules to handle it later. Any other data,
     * including null, goes straight to onDataFetcherReady with the result's key and fetcher and
     * the original request.
     */
    @Override
    public void onSuccess(Object obj) {
        FetchState state = (FetchState) this.secondary;
        ModelLoadResult loadResult = (ModelLoadResult) this.primary;
        ModelLoadResult current = state.loadResult;
        if (current != null && current == loadResult) {
            FetchState fetchState = (FetchState) this.secondary;
            ModelLoadResult result = (ModelLoadResult) this.primary;
            CacheStrategy strategy = fetchState.owner.strategy;
            if (obj != null && strategy.isDataCacheable(result.fetcher.getDataSource())) {
                fetchState.data = obj;
                fetchState.callback.reschedule();
                return;
            }
            FetchCallback callback = fetchState.callback;
            Key key = result.key;
            DataFetcher fetcher = result.fetcher;
            callback.onDataFetcherReady(key, obj, fetcher, fetcher.getDataSource(), fetchState.request);
        }
    }

    /**
     * Accepts either a WrapperParameters or the bare key source. The engine is keyed with the
     * delegate, and the MAC gets a new source built from the delegate and the copy. Call this
     * before processBlock or processBlockChecked.
     */
    @Override
    public void init(boolean z, Asn1Object parameters) {
        CopiedBytesSource source = (CopiedBytesSource) (parameters instanceof WrapperParameters ? ((WrapperParameters) parameters).parameters : parameters);
        ((GostEngine) primary).init(z, source.delegate);
        ((GostMac) secondary).init(new CopiedBytesSource(source.delegate, source.copy));
    }

    /**
     * Handled exactly like a grant: the selected apps that are not yet enabled get switched on.
     */
    @Override
    public void cancel() {
        onPermissionGranted();
    }

    /**
     * For each selected app, adds its name once for every shown permission entry whose key
     * contains that name, case-sensitively, with addressbook matched as contact. A name can appear
     * several times when several entries match. Those apps are then switched off.
     */
    public void updateSyncSwitches(PermissionManager permissionManager, boolean needConfirmDialog) {
        ArrayList selectedApps = (ArrayList) this.secondary;
        if (!selectedApps.isEmpty()) {
            ArrayList closedApps = new ArrayList();
            Iterator appIterator = selectedApps.iterator();
            while (appIterator.hasNext()) {
                SyncUIEntity syncUIEntity = (SyncUIEntity) appIterator.next();
                Iterator permissionIterator = permissionManager.permissionEntries.iterator();
                Preconditions2.checkNotNullExpressionValue(permissionIterator, "iterator(...)");
                while (permissionIterator.hasNext()) {
                    PermissionEntry permissionEntry = (PermissionEntry) permissionIterator.next();
                    String str = syncUIEntity.appName;
                    if ("addressbook".equals(str)) {
                        str = "contact";
                    }
                    if (StringsKt.contains(permissionEntry.key, str, false) && permissionEntry.show) {
                        closedApps.add(syncUIEntity.appName);
                    }
                }
            }
            // Missing analytics tokens are sent as empty strings instead of null.
            String userToken = HiAnalyticsUtil.userToken;
            if (userToken == null) {
                userToken = "";
            }
            String deviceToken = HiAnalyticsUtil.deviceToken;
            if (deviceToken == null) {
                deviceToken = "";
            }
            SyncRepository.switchSyncApp(false, userToken, deviceToken, closedApps, needConfirmDialog);
        }
        // This switch reset runs even when the selection is empty, so a pending switch always
        // returns to off.
        SyncAppSwitchViewHolder syncAppSwitchViewHolder = (SyncAppSwitchViewHolder) this.primary;
        if (syncAppSwitchViewHolder != null) {
            HwSwitch hwSwitch = syncAppSwitchViewHolder.binding.switchButton;
            // The listener is detached so that setChecked(false) does not re-enter the holder's
            // own change handler. It is then reattached.
            hwSwitch.setOnCheckedChangeListener(null);
            hwSwitch.setChecked(false);
            hwSwitch.setOnCheckedChangeListener(syncAppSwitchViewHolder);
            // Clearing the holder ends the pending request, so a second call does not reset the
            // switch again.
            this.primary = null;
        }
    }

    /**
     * Installs a synchronized copy of map as the calling thread's context map and returns it. A
     * null map gives an empty one.
     */
    public Map createThreadMap(Map map) {
        Map synchronizedMap = Collections.synchronizedMap(new HashMap());
        if (map != null) {
            // The copy holds the source's lock, so a synchronized source map cannot change while
            // putAll iterates it.
            synchronized (map) {
                synchronizedMap.putAll(map);
            }
        }
        ((ThreadLocal) this.primary).set(synchronizedMap);
        return synchronizedMap;
    }

    /** Returns the slot for the value, or the closest filled slot within four positions. */
    public Candidate findNearestSlot(int i) {
        Candidate[] slots = (Candidate[]) this.secondary;
        // The exact slot is read without a bounds check, so i must lie between the box's base and
        // end.
        Candidate candidate = slots[offsetOf(i)];
        if (candidate != null) {
            return candidate;
        }
        // Checks distance 1 below, then 1 above, then 2 below and so on up to 4, so the lower
        // neighbour wins a tie. For example, with base 10 and i = 15, an empty index 5 leads to 4,
        // 6, 3, 7 and onward. Indexes outside the array are skipped on that side only.
        for (int distance = 1; distance < 5; distance++) {
            int offsetOf = offsetOf(i) - distance;
            if (offsetOf >= 0) {
                Candidate candidate2 = slots[offsetOf];
                if (candidate2 != null) {
                    return candidate2;
                }
            }
            int offsetOf2 = offsetOf(i) + distance;
            if (offsetOf2 < slots.length) {
                Candidate candidate3 = slots[offsetOf2];
                if (candidate3 != null) {
                    return candidate3;
                }
            }
        }
        return null;
    }

    /**
     * Turns a row value into an array index. For example, base 3 and value 5 give index 2.
     */
    public int offsetOf(int i) {
        return i - ((BarcodeBoundingBox) this.primary).base;
    }

    /**
     * Switches on only the selected apps that are not yet enabled, passing true as the
     * repository's last flag. It then clears the selection and the stored holder, which ends the
     * request.
     */
    public void onPermissionGranted() {
        ArrayList openedApps = new ArrayList();
        ArrayList selectedApps = (ArrayList) this.secondary;
        Iterator iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            SyncUIEntity syncUIEntity = (SyncUIEntity) iterator.next();
            if (!syncUIEntity.enable) {
                openedApps.add(syncUIEntity.appName);
            }
        }
        ShareCloudTools.logInfo("SyncPermissionDelegate", "onPermissionGranted open:" + openedApps);
        String str = HiAnalyticsUtil.userToken;
        if (str == null) {
            str = "";
        }
        String deviceToken = HiAnalyticsUtil.deviceToken;
        if (deviceToken == null) {
            deviceToken = "";
        }
        SyncRepository.switchSyncApp(true, str, deviceToken, openedApps, true);
        selectedApps.clear();
        this.primary = null;
    }

    /**
     * For each shown permission, turns off the matching backup option and marks the app option
     * repository as not ready under its lock. It then submits a task that recounts backup apps for
     * the activity's dialog context.
     */
    @Override
    public void onCancel() {
        BackupMainActivity backupMainActivity = (BackupMainActivity) this.secondary;
        PermissionManager permissionManager = (PermissionManager) this.primary;
        int i = 0;
        while (i < permissionManager.getShowPermissionList().size()) {
            BackupRepository.INSTANCE.updateBackupOptionsSwitch(0, ((PermissionEntry) permissionManager.getShowPermissionList().get(i)).key);
            AppOptionRepository appOptionRepository = AppOptionRepository.instance;
            synchronized (appOptionRepository) {
                appOptionRepository.ready = false;
                i++;
            }
        }
        BackupRecordViewModel viewModel = backupMainActivity.getViewModel();
        Context dialogContext = BackupMainActivity.getContextOf(backupMainActivity);
        viewModel.getClass();
        AsyncExecutor.INSTANCE.submit(new BackupAppCountTask(viewModel, dialogContext), true);
    }

    /**
     * Forwards the transport failure to the API callback together with the wrapping call. An error
     * thrown by the callback goes through throwIfFatal and, if that returns, is printed, so it
     * does not reach OkHttp's thread.
     */
    @Override
    public void onFailure(Call call, IOException iOException) {
        try {
            ((ApiResponseCallback) this.primary).onFailure((OkHttpApiCall) this.secondary, iOException);
        } catch (Throwable th) {
            FileUtilsCore.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * The body is parsed first. A parse error is reported through onFailure and onResponse is then
     * skipped. Each callback invocation has its own guard, so an error thrown by onFailure is not
     * reported a second time.
     */
    @Override
    public void onResponse(Call call, Response response) {
        ApiResponseCallback callback2 = (ApiResponseCallback) this.primary;
        OkHttpApiCall calendarCall = (OkHttpApiCall) this.secondary;
        ApiResponse apiResponse;
        try {
            apiResponse = calendarCall.parseResponse(response);
        } catch (Throwable parseError) {
            FileUtilsCore.throwIfFatal(parseError);
            try {
                callback2.onFailure(calendarCall, parseError);
            } catch (Throwable callbackError) {
                FileUtilsCore.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
            return;
        }
        try {
            callback2.onResponse(calendarCall, apiResponse);
        } catch (Throwable th) {
            FileUtilsCore.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    /**
     * Records the denied group's permissions as the ones to show. Without a dialog, the matching
     * apps are switched off at once. With a dialog, context must be a SyncMainActivity, because it
     * is cast for the dispatcher that handles the dialog result.
     */
    public void onPermissionDenied(Context context, PermissionGroup permissionGroup, boolean z) {
        ShareCloudTools.logInfo("SyncPermissionDelegate", "permissionDenied:" + permissionGroup + " showDialog:" + z);
        PermissionManager permissionManager = new PermissionManager(context);
        permissionManager.setShowPermissionKey(context, permissionGroup.getPermissions());
        if (!z) {
            updateSyncSwitches(permissionManager, true);
        } else {
            PermissionDialog.show((BaseBlurActivity) context, permissionManager.getShowPermissionList(), new TaskDispatcher((SyncMainActivity) context, this, 9, permissionManager), new DispatchCallback(16, this, permissionManager));
        }
    }

    /**
     * Null keys are rejected. The flag is read and then set to 1. If the previous flag was missing
     * or 2, or the thread has no map, the write goes into a fresh synchronized copy that replaces
     * the map. Otherwise the current map is written in place.
     */
    @Override
    public void put(String str, String str2) {
        if (str != null) {
            Map map = (Map) ((ThreadLocal) this.primary).get();
            ThreadLocal threadLocal = (ThreadLocal) this.secondary;
            Integer num = (Integer) threadLocal.get();
            threadLocal.set(1);
            if (num == null || num.intValue() == 2 || map == null) {
                createThreadMap(map).put(str, str2);
            } else {
                map.put(str, str2);
            }
        } else {
            throw new IllegalArgumentException("key cannot be null");
        }
    }

    /**
     * Keeps the switch holder so a denial can reset it. It replaces the selection with the given
     * apps, maps addressbook to contact, and asks for those apps' permissions with this object as
     * the listener.
     */
    public void requestPermission(Activity activity, List<SyncUIEntity> appNames, SyncAppSwitchViewHolder switchViewHolder) {
        Preconditions2.checkNotNullParameter(activity, "activity");
        Preconditions2.checkNotNullParameter(appNames, "appNames");
        ShareCloudTools.logInfo("SyncPermissionDelegate", "requestPermission items:" + appNames);
        this.primary = switchViewHolder;
        ArrayList selectedApps = (ArrayList) this.secondary;
        selectedApps.clear();
        selectedApps.addAll(appNames);
        Iterable<SyncUIEntity> iterable = appNames;
        ArrayList permissionNames = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (SyncUIEntity syncUIEntity : iterable) {
            permissionNames.add(syncUIEntity.appName.equals("addressbook") ? "contact" : syncUIEntity.appName);
        }
        PermissionManager.requestPermissions(this, activity, PermissionManager.getAppPermissions(activity, (String[]) permissionNames.toArray(new String[0])));
    }

    /**
     * Does nothing for a null key or a thread without a map. Otherwise it follows put's copy rule:
     * after a missing or 2 flag, the removal happens on a fresh copy.
     */
    @Override
    public void remove(String str) {
        Map map;
        if (str == null || (map = (Map) ((ThreadLocal) this.primary).get()) == null) {
            return;
        }
        ThreadLocal threadLocal = (ThreadLocal) this.secondary;
        Integer num = (Integer) threadLocal.get();
        threadLocal.set(1);
        if (num == null || num.intValue() == 2) {
            createThreadMap(map).remove(str);
        } else {
            map.remove(str);
        }
    }

    /**
     * Replaces the thread's map with a synchronized copy of contextMap. The flag is set to 1, so
     * the next put writes into that copy in place.
     */
    @Override
    public void setContextMap(Map contextMap) {
        ((ThreadLocal) this.secondary).set(1);
        Map synchronizedMap = Collections.synchronizedMap(new HashMap());
        synchronizedMap.putAll(contextMap);
        ((ThreadLocal) this.primary).set(synchronizedMap);
    }

    /**
     * Releases the waiting thread without touching the result holder, so the waiter reads whatever
     * the boolean array already held.
     */
    @Override
    public void timeout() {
        ShareCloudTools.logError("AccountSDKManager", "getLoginResult timeout");
        ((CountDownLatch) this.secondary).countDown();
    }

    /**
     * Kind 4 prints one line per slot, with blanks for empty slots. For example, offset 2 with row
     * 5 and value 9 prints "  2:   5|  9". Every other kind uses Object's text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                try (Formatter formatter = new Formatter()) {
                    Candidate[] slots = (Candidate[]) this.secondary;
                    int offset = 0;
                    for (Candidate candidate : slots) {
                        if (candidate == null) {
                            formatter.format("%3d:    |   %n", Integer.valueOf(offset));
                        } else {
                            formatter.format("%3d: %3d|%3d%n", Integer.valueOf(offset), Integer.valueOf(candidate.rowNumber), Integer.valueOf(candidate.value));
                        }
                        offset++;
                    }
                    return formatter.toString();
                }
            default:
                return super.toString();
        }
    }

    /** Per-thread value stacks by key, for the MDC deque calls of SLF4J 2. */
    private final ThreadLocal<Map<String, java.util.Deque<String>>> deques = ThreadLocal.withInitial(HashMap::new);

    /**
     * Creates the per-key stack on first use and puts the value on its head. These stacks are
     * separate from the primary and secondary ThreadLocals, so clear does not empty them.
     */
    @Override
    public void pushByKey(String key, String value) {
        deques.get().computeIfAbsent(key, k -> new java.util.ArrayDeque<>()).push(value);
    }

    /**
     * Removes and returns the most recently pushed value. It returns null when the key has no
     * stack or the stack is empty.
     */
    @Override
    public String popByKey(String key) {
        java.util.Deque<String> deque = deques.get().get(key);
        return deque == null ? null : deque.pollFirst();
    }

    /**
     * Returns a copy, so the caller cannot change this thread's stack.
     */
    @Override
    public java.util.Deque<String> getCopyOfDequeByKey(String key) {
        java.util.Deque<String> deque = deques.get().get(key);
        return deque == null ? null : new java.util.ArrayDeque<>(deque);
    }

    /**
     * Empties the stack but keeps it mapped under the key.
     */
    @Override
    public void clearDequeByKey(String key) {
        java.util.Deque<String> deque = deques.get().get(key);
        if (deque != null) {
            deque.clear();
        }
    }
}
