/*
 * Binds item_select_title_view: a LinearLayout root holding the hwsubheader_title_left text view.
 * inflate builds the root, attaches it on request and hands it to bind, which requires that one
 * child.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Views of layout/item_select_title_view.xml. */
public final class ItemSelectTitleViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final HwTextView hwsubheaderTitleLeft;

  /**
   * Private: only bind creates instances, after checking that the title child exists.
   */
  private ItemSelectTitleViewBinding(@NonNull LinearLayout rootView, @NonNull HwTextView hwsubheaderTitleLeft) {
    this.rootView = rootView;
    this.hwsubheaderTitleLeft = hwsubheaderTitleLeft;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTitleViewBinding bind(@NonNull View rootView) {
    // With a single required child, the check throws directly, naming hwsubheader_title_left by
    // its resource name.
    int id = R.id.hwsubheader_title_left;
    HwTextView hwsubheaderTitleLeft = ViewBindings.findChildViewById(rootView, id);
    if (hwsubheaderTitleLeft == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The root is cast only after the lookup; a root that is not a LinearLayout throws
    // ClassCastException.
    return new ItemSelectTitleViewBinding((LinearLayout) rootView, hwsubheaderTitleLeft);
  }
}
