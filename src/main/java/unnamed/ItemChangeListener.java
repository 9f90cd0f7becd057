/*
 * Callback pair told when a lifecycle listener is added or removed.
 */
package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

public interface ItemChangeListener {
    void onItemAdded(LifecycleListener listener);

    void onItemRemoved(LifecycleListener listener);
}
