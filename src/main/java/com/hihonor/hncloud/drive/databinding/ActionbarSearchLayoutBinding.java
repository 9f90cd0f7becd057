/*
 * Binds the views of the search action bar layout. inflate creates the layout and hands its root
 * to bind. bind looks up eight required children by id, in order, and throws a
 * NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor, so every field of a built binding refers to a found view.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwsearchview.widget.HwSearchView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;

/** Views of layout/actionbar_search_layout.xml. */
public final class ActionbarSearchLayoutBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    /**
     * The same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final HwColumnLinearLayout container;
    @NonNull
    public final RelativeLayout backContainer;
    @NonNull
    public final HwTextView titleView;
    @NonNull
    public final LinearLayout searchLayout;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final HwSearchView searchView;
    @NonNull
    public final HwImageView closeButton;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final HwTextView cancelView;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private ActionbarSearchLayoutBinding(HwColumnLinearLayout rootView, HwColumnLinearLayout container, RelativeLayout backContainer, HwTextView titleView, LinearLayout searchLayout, LinearLayout searchContainer, HwSearchView searchView, HwImageView closeButton, LinearLayout actionLayout, HwTextView cancelView) {
        this.rootView = rootView;
        this.container = container;
        this.backContainer = backContainer;
        this.titleView = titleView;
        this.searchLayout = searchLayout;
        this.searchContainer = searchContainer;
        this.searchView = searchView;
        this.closeButton = closeButton;
        this.actionLayout = actionLayout;
        this.cancelView = cancelView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so layout_ attributes on the XML root are not
     * applied to it.
     */
    @NonNull
    public static ActionbarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionbarSearchLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added afterwards because inflating with attach set
        // to true returns the parent, while bind needs the layout's own root. attachToParent set
        // to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.actionbar_search_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionbarSearchLayoutBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the throw at the end can name the view that
        // was missing.
        int id = 0;
        // Each break leaves this block and skips the return, going straight to the throw.
        missingId: {
            // Throws ClassCastException before any lookup if the root is not an
            // HwColumnLinearLayout.
            HwColumnLinearLayout container = (HwColumnLinearLayout) rootView;
            id = R.id.back_container;
            RelativeLayout backContainer = ViewBindings.findChildViewById(rootView, id);
            if (backContainer == null) {
                break missingId;
            }
            id = R.id.title_view;
            HwTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.search_layout;
            LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }
            id = R.id.search_container;
            LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }
            id = R.id.view_search;
            HwSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.close_button;
            HwImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }
            id = R.id.cancel_view;
            HwTextView cancelView = ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }
            return new ActionbarSearchLayoutBinding((HwColumnLinearLayout) rootView, container, backContainer, titleView, searchLayout, searchContainer, searchView, closeButton, actionLayout, cancelView);
        }
        // Example: if close_button is absent, id still holds R.id.close_button and the message
        // ends with that id's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
