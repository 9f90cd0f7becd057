/*
 * Facade through which other modules reach the sync module: each method fetches the
 * CloudAbilityApi service from AppRouter on every call and forwards its arguments unchanged,
 * returning what the service returns. No state is held, so the four static fields are one object
 * and the service lookup is never cached.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The sync module as the other modules see it: every call goes to the CloudAbilityApi registered
 * in AppRouter (SyncRouterImpl).
 */
public final class SyncManager {
    public static final SyncManager INSTANCE = new SyncManager();

    /**
     * instance, syncer and switchClient all refer to INSTANCE, so callers may use any of them.
     */
    public static final SyncManager instance = INSTANCE;

    public static final SyncManager syncer = INSTANCE;

    public static final SyncManager switchClient = INSTANCE;

    private SyncManager() {
    }

    private static CloudAbilityApi api() {
        // Fetched anew on each call instead of stored; the cast throws ClassCastException if the
        // registered object is not a CloudAbilityApi.
        return (CloudAbilityApi) AppRouter.getService(CloudAbilityApi.class);
    }

    /**
     * Emits the app name each time a client's sync ends.
     */
    public static Flow<?> observeChanges() {
        return api().getPrefs();
    }

    public int updateSwitch(Context context, String appName, int state) {
        return api().queryCode(context, appName, state);
    }

    public String decryptValue(String encryptUserId, Context context) {
        return api().readValue(encryptUserId, context);
    }

    public void clearTrustCircle(Context context) {
        api().exitService(context);
    }

    public void post(String type, ArrayList list) {
        api().updateList(type, list);
    }

    /**
     * notifySync and reportFromApp both forward to removeRecord with the same arguments, so they
     * behave the same.
     */
    public void notifySync(Context context, String appName) {
        api().removeRecord(context, appName);
    }

    public void reportFromApp(Context context, String appName) {
        api().removeRecord(context, appName);
    }

    /**
     * The no-argument startSync goes to resetState, while the four-argument overload goes to
     * syncData.
     */
    public void startSync() {
        api().resetState();
    }

    public void startSync(String srcChannel, String channelId, List appNames, boolean checked) {
        api().syncData(srcChannel, channelId, appNames, checked);
    }

    public void openSwitchGallery(Context context, Bundle params) {
        api().handleResult(context, params);
    }

    public void openIncreaseEntry(Context context, Bundle params) {
        api().restoreState(context, params);
    }

    /**
     * openSyncMain and openSyncPage both forward to setEnabled, with fromOutside as its third
     * argument.
     */
    public void openSyncMain(Context context, String appName, boolean fromOutside) {
        api().setEnabled(context, appName, fromOutside);
    }

    public void openSyncPage(Context context, String appName, boolean fromOutside) {
        api().setEnabled(context, appName, fromOutside);
    }

    public void startSwitchService(Context context) {
        api().prepareService(context);
    }
}
