/*
 * Inflates the activity_top_view layout and binds its two included sections: the network_layout
 * child becomes a NetworkLayoutBinding, the tryConnectLayout child becomes a LoadingLayoutBinding,
 * and the inflated FrameLayout is the root. inflate is the only entry point, and it throws
 * NullPointerException naming the first required child it cannot find.
 */
package com.hihonor.hncloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.ui.R;
import com.hihonor.hncloud.ui.R;

public final class ActivityTopViewBinding implements ViewBinding {
    public final LoadingLayoutBinding loadingLayout;

    public final NetworkLayoutBinding networkLayout;

    public final FrameLayout root;

    public ActivityTopViewBinding(FrameLayout frameLayout, NetworkLayoutBinding networkLayoutBinding, LoadingLayoutBinding loadingLayoutBinding) {
        this.root = frameLayout;
        this.networkLayout = networkLayoutBinding;
        this.loadingLayout = loadingLayoutBinding;
    }

    public static ActivityTopViewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the view comes back detached, so the caller
        // must add getRoot() to a container itself.
        View inflate = layoutInflater.inflate(R.layout.activity_top_view, null, false);
        // i always holds the ID searched last, so the exception below names whichever lookup
        // failed first.
        int i = R.id.network_layout;
        View findChildViewById = ViewBindings.findChildViewById(inflate, i);
        if (findChildViewById != null) {
            NetworkLayoutBinding bind = NetworkLayoutBinding.bind(findChildViewById);
            i = R.id.tryConnectLayout;
            View findChildViewById2 = ViewBindings.findChildViewById(inflate, i);
            if (findChildViewById2 != null) {
                // The tryConnectLayout child is bound as a LoadingLayoutBinding, which in turn
                // requires networkStatus and ota_progressbar inside it.
                return new ActivityTopViewBinding((FrameLayout) inflate, bind, LoadingLayoutBinding.bind(findChildViewById2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
