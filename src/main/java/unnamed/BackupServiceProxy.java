/*
 * Forwards each lifecycle callback to an AppLifecycleListener looked up once through
 * AppRouter.getService, and does nothing when that lookup returned null. A shared INSTANCE is
 * exposed, and the extra named methods below are thin aliases that each call one listener method,
 * so callers can use either name. Four methods, onMessage, onResume, onStop and onToggle, pass
 * their argument through Preconditions2.checkNotNull before forwarding; the rest forward whatever
 * they get.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class BackupServiceProxy implements AppLifecycleListener {
    /**
     * Resolved once during class initialization, before INSTANCE is built, and never looked up
     * again; if it is null then, every forwarding method stays a no-op for as long as the class is
     * loaded.
     */
    public static final AppLifecycleListener delegate = (AppLifecycleListener) AppRouter.getService(AppLifecycleListener.class);
    public static final BackupServiceProxy INSTANCE = new BackupServiceProxy();

    @Override
    public final void onClear() {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onClear();
        }
    }

    @Override
    public final void onDestroy() {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onDestroy();
        }
    }

    @Override
    public final void onFinish() {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onFinish();
        }
    }

    @Override
    public final void onInit(Context context) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onInit(context);
        }
    }

    @Override
    public final void onIntent(Intent intent) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onIntent(intent);
        }
    }

    @Override
    public final void onItemAdded(DriveItem driveItem) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onItemAdded(driveItem);
        }
    }

    @Override
    public final void onItemRemoved(DriveItem driveItem) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onItemRemoved(driveItem);
        }
    }

    @Override
    public final void onMessage(String autoBackupSwitchState) {
        Preconditions2.checkNotNull(autoBackupSwitchState, "autoBackupSwitchState");
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onMessage(autoBackupSwitchState);
        }
    }

    @Override
    public final void onPause(Context context) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onPause(context);
        }
    }

    @Override
    public final void onRefresh() {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onRefresh();
        }
    }

    @Override
    public final void onResume(Context context) {
        Preconditions2.checkNotNull(context, "context");
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onResume(context);
        }
    }

    @Override
    public final void onStart(Context context) {
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onStart(context);
        }
    }

    @Override
    public final void onStop(Context context) {
        Preconditions2.checkNotNull(context, "context");
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onStop(context);
        }
    }

    @Override
    public final void onToggle(Context context, boolean enabled) {
        Preconditions2.checkNotNull(context, "context");
        AppLifecycleListener appLifecycleListener = delegate;
        if (appLifecycleListener != null) {
            appLifecycleListener.onToggle(context, enabled);
        }
    }

    /**
     * Alias for onStop, so the context goes through the same not-null check.
     */
    public final void prepare(Context context) {
        onStop(context);
    }

    /**
     * Alias for onClear; it takes no argument and forwards nothing but the call.
     */
    public final void onActivationSuccess() {
        onClear();
    }

    /**
     * The one-argument form goes to onInit, while the two-argument overload below goes to onToggle
     * with its flag, so the two openBackup calls reach different listener methods.
     */
    public final void openBackup(Context context) {
        onInit(context);
    }

    public final void openBackup(Context context, boolean onlyShowRestorePage) {
        onToggle(context, onlyShowRestorePage);
    }

    public final void handleIntent(Intent intent) {
        onIntent(intent);
    }

    /**
     * Alias for onMessage, so the switch state string is checked before the delegate sees it.
     */
    public final void notifySwitchChange(String autoBackupSwitchState) {
        onMessage(autoBackupSwitchState);
    }

    /**
     * Alias for onResume, not onRefresh; resetState is the one that reaches onRefresh.
     */
    public final void refreshBackup(Context context) {
        onResume(context);
    }

    public final void resetState() {
        onRefresh();
    }

    /**
     * Both syncBackup and init forward to onFinish, so the delegate cannot tell which of them was
     * called.
     */
    public final void syncBackup() {
        onFinish();
    }

    public final void init() {
        onFinish();
    }

    /**
     * Static entry point that reaches onDestroy through the shared INSTANCE, so it needs no
     * reference from the caller.
     */
    public static void handleZeroLevel() {
        INSTANCE.onDestroy();
    }
}
