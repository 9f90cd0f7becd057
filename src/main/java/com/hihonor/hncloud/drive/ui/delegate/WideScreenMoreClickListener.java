/*
 * Opens the delegate's popup helper anchored at the clicked view, passing the delegate's file
 * list, so the popup appears next to whichever view was tapped.
 */
package com.hihonor.hncloud.drive.ui.delegate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import unnamed.BaseDriveFileMenuDelegate;

public final class WideScreenMoreClickListener implements View.OnClickListener {
    public final BaseDriveFileMenuDelegate fragment;

    public WideScreenMoreClickListener(BaseDriveFileMenuDelegate fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The enter and exit hooks wrap the click for NBS instrumentation. The exit hook runs only
        // if show returns normally.
        NBSActionInstrumentation.onClickEventEnter(view);
        BaseDriveFileMenuDelegate delegate = fragment;
        // The wide-screen more popup lists the delegate's extra actions for the current selection.
        delegate.popupHelper.show(view, delegate.getFileList());
        NBSActionInstrumentation.onClickEventExit();
    }
}
