/*
 * Callback contract for lifecycle, toggle, message, intent and drive-item events; only some
 * callbacks receive a Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public interface AppLifecycleListener {
    void onInit(Context context);
    void onClear();
    void onRefresh();
    void onFinish();
    void onToggle(Context context, boolean isEnabled);
    void onStart(Context context);
    void onMessage(String message);
    void onResume(Context context);
    void onIntent(Intent intent);
    void onItemAdded(DriveItem item);
    void onPause(Context context);
    void onStop(Context context);
    void onDestroy();
    void onItemRemoved(DriveItem item);
}
