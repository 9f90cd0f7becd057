package unnamed;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.manager.LifecycleListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Keeps a set of {@link LifecycleListener}s in step with a {@link androidx.lifecycle.Lifecycle}.
 */
public final class LifecycleObserverSet implements ItemChangeListener, LifecycleObserver {
    public final Lifecycle lifecycle;
    public final HashSet<LifecycleListener> observers = new HashSet<>();

    /**
     * @param lifecycle the {@link androidx.lifecycle.Lifecycle} to base the current state off of
     */
    public LifecycleObserverSet(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        // Registers itself at once and stays registered until ON_DESTROY.
        lifecycle.addObserver(this);
    }

    /**
     * Adds the given listener and synchronizes it to the lifecycle's current state.
     * @param listener the listener to add
     */
    @Override
    public final void onItemAdded(LifecycleListener listener) {
        // The set ignores a duplicate, but the state call below is still made again.
        observers.add(listener);

        // Replays the current state: DESTROYED gives onDestroy, STARTED or RESUMED gives onStart,
        // and INITIALIZED or CREATED gives onStop.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            listener.onDestroy();
        } else if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Removes the given listener.
     * @param listener the listener to remove
     */
    @Override
    public final void onItemRemoved(LifecycleListener listener) {
        observers.remove(listener);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner source) {
        for (LifecycleListener listener : Util.getSnapshot(observers)) {
            listener.onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner source) {
        for (LifecycleListener listener : Util.getSnapshot(observers)) {
            listener.onStop();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner source) {
        for (LifecycleListener listener : Util.getSnapshot(observers)) {
            listener.onDestroy();
        }
        // Listeners are not removed from the set; only this observer leaves the lifecycle, so no
        // further events arrive.
        source.getLifecycle().removeObserver(this);
    }
}
