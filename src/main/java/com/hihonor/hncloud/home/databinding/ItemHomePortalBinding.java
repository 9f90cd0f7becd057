/*
 * Binds item_home_portal, keeping its FrameLayout root, the portal entry row and the link text as
 * fields.
 */
package com.hihonor.hncloud.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.home.R;

public final class ItemHomePortalBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout portalEntry;
    public final TextView portalLinkText;

    private ItemHomePortalBinding(FrameLayout rootView, LinearLayout portalEntry, TextView portalLinkText) {
        this.rootView = rootView;
        this.portalEntry = portalEntry;
        this.portalLinkText = portalLinkText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ItemHomePortalBinding inflate(LayoutInflater inflater) {
        // A null parent with no attach means the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    public static ItemHomePortalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root itself when attachToParent is true; parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.item_home_portal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemHomePortalBinding bind(View root) {
        // A root that is not a FrameLayout throws ClassCastException; a missing portal_entry or
        // portal_link_text id leaves that field null.
        return new ItemHomePortalBinding((FrameLayout) root, root.findViewById(R.id.portal_entry), root.findViewById(R.id.portal_link_text));
    }
}
