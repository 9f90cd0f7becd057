/*
 * Empty marker implementing LifecycleObserver; it declares no callbacks and holds no state.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;

public final class BackupLifecycleObserver implements LifecycleObserver {
}
