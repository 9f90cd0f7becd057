/*
 * Binds item_safe_bottom_layout: a LinearLayout root with one date text view. inflate creates the
 * root, attaches it if asked, and passes it to bind, which requires the tv_date_safe child.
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

/** Views of layout/item_safe_bottom_layout.xml. */
public final class ItemSafeBottomLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final HwTextView tvDateSafe;

  /**
   * Private: instances are built only by bind, after the child lookup succeeds.
   */
  private ItemSafeBottomLayoutBinding(@NonNull LinearLayout rootView, @NonNull HwTextView tvDateSafe) {
    this.rootView = rootView;
    this.tvDateSafe = tvDateSafe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafeBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_safe_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafeBottomLayoutBinding bind(@NonNull View rootView) {
    // With a single child no labeled block is needed: the missing check throws at once with the
    // resource name of tv_date_safe.
    int id = R.id.tv_date_safe;
    HwTextView tvDateSafe = ViewBindings.findChildViewById(rootView, id);
    if (tvDateSafe == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    // The cast comes after the lookup, so a root that is not a LinearLayout fails here with
    // ClassCastException.
    return new ItemSafeBottomLayoutBinding((LinearLayout) rootView, tvDateSafe);
  }
}
