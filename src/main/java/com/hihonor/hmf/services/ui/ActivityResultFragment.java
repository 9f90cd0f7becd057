/*
 * Receives activity results for request codes tracked in pendingRequestCodes and rebuilds a typed
 * result object from the returned intent. The class is named by the "__ResultClassname__" extra
 * and its contents come from the "__Result__" bundle, decoded by SharedHelper; interfaces are
 * backed by a ResultProxy. Callbacks live in SparseArrayHolder.instance keyed by request code, and
 * those still pending are removed when the host activity finishes. The remaining overrides only
 * forward lifecycle events to FragmentTrackHelper.
 */
package com.hihonor.hmf.services.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;

import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Iterator;

import unnamed.ResultProxy;
import unnamed.SharedHelper;
import unnamed.SparseArrayHolder;

public class ActivityResultFragment extends Fragment {
    /**
     * Boxed request codes sent through this fragment whose results have not arrived; onDestroy
     * uses them to drop stale callbacks.
     */
    public final HashSet pendingRequestCodes = new HashSet();

    public ActivityResultFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Removed before processing, so this code is no longer cleaned up in onDestroy.
        this.pendingRequestCodes.remove(Integer.valueOf(requestCode));
        SparseArrayHolder sparseArrayHolder = SparseArrayHolder.instance;
        getActivity();
        if (intent != null) {
            String className = null;
            try {
                className = intent.getStringExtra("__ResultClassname__");
            } catch (Exception e) {
                // an unreadable extra is treated as absent
            }
            if (className != null) {
                Object result = null;
                try {
                    Class resultClass = Class.forName(className);
                    // Interfaces cannot be instantiated and get a ResultProxy; concrete classes
                    // need an accessible no-argument constructor. Any failure is logged and leaves
                    // result null, which skips decoding.
                    if (resultClass.isInterface()) {
                        result = new ResultProxy(resultClass);
                    } else {
                        result = resultClass.newInstance();
                    }
                } catch (Exception e) {
                    Log.e("ActivityResult", "Instancing ActivityResult exception.", e);
                }
                if (result != null) {
                    Bundle bundle = null;
                    try {
                        bundle = intent.getBundleExtra("__Result__");
                    } catch (Exception e) {
                        // an unreadable extra is treated as absent
                    }
                    // Fills the result object from the bundle, which stays null when the extra was
                    // missing or unreadable.
                    new SharedHelper(14).decodeBundle(bundle, result);
                    if (result instanceof ResultProxy) {
                        ResultProxy resultProxy = (ResultProxy) result;
                        Proxy.newProxyInstance(resultProxy.type.getClassLoader(), new Class[]{resultProxy.type}, resultProxy.handler);
                    }
                }
            }
        }
        if (sparseArrayHolder.callbacks.get(requestCode) != null) {
            throw new ClassCastException();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleanup runs only when the activity is finishing; a destroy without finishing keeps the
        // pending callbacks.
        if (getActivity() == null || !getActivity().isFinishing()) {
            return;
        }
        Iterator it = this.pendingRequestCodes.iterator();
        while (it.hasNext()) {
            // Each pending code is unboxed to remove its callback from the shared holder, then the
            // set is emptied.
            SparseArrayHolder.instance.callbacks.remove(((Integer) it.next()).intValue());
        }
        this.pendingRequestCodes.clear();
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
