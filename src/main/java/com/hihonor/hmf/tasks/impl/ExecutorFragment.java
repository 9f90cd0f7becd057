/*
 * Keeps weakly referenced pending tasks in a list and empties it under the list's lock when the
 * fragment stops. The other overrides only forward lifecycle events to FragmentTrackHelper.
 */
package com.hihonor.hmf.tasks.impl;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

@NBSInstrumented
public final class ExecutorFragment extends Fragment {
    /**
     * Holds WeakReference entries and is guarded by its own monitor, so code that adds to it must
     * synchronize on the list too.
     */
    public final ArrayList pendingTasks = new ArrayList();

    static {
        new WeakHashMap<>();
    }

    public ExecutorFragment() {
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public final void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Iteration and clearing run under the same lock, and the final clear also drops
        // references already collected, so the list is empty on return.
        synchronized (this.pendingTasks) {
            Iterator it = this.pendingTasks.iterator();
            while (it.hasNext()) {
                WeakReference weakReference = (WeakReference) it.next();
                if (weakReference.get() != null) {
                    it.remove();
                }
            }
            this.pendingTasks.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
