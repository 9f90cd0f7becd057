package com.hihonor.hncloud.drive.ui.delegate;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.BaseDriveFileMenuDelegate;
import unnamed.CommonUtils3;

public final class WideScreenMoreClickListener implements View.OnClickListener {
    public final BaseDriveFileMenuDelegate fragment;

    public WideScreenMoreClickListener(BaseDriveFileMenuDelegate fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Enter and exit wrap only the launch. Exit runs once the coroutine is started, not when
        // it finishes.
        NBSActionInstrumentation.onClickEventEnter(view);
        BaseDriveFileMenuDelegate delegate = fragment;
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled when that
        // activity is destroyed.
        CommonUtils3.startCoroutineWithDefaults(
                LifecycleOwnerKt.getLifecycleScope(delegate.getActivity()),
                null,
                null,
                new BaseDriveFileMenuDelegate$initWideScreenMoreItems$2$1$1(
                        delegate, view, null
                ), 3
        );
        NBSActionInstrumentation.onClickEventExit();
    }
}
