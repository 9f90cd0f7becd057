/*
 * Wraps any given view and looks up its ll_network_error child as errorContent, with the given
 * view as root.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.hihonor.hncloud.ui.R;

public final class LayoutCommonNetworkErrorBinding implements ViewBinding {
    public final View rootView;
    public final LinearLayout errorContent;

    private LayoutCommonNetworkErrorBinding(View root) {
        rootView = root;
        // findViewById yields null when no such child exists, so, unlike the other bind methods,
        // this one never throws; errorContent can be null and callers must check it.
        errorContent = root.findViewById(R.id.ll_network_error);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return rootView;
    }

    public static LayoutCommonNetworkErrorBinding bind(View view) {
        return new LayoutCommonNetworkErrorBinding(view);
    }
}
