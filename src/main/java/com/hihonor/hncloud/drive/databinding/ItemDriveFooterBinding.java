/*
 * Wraps the inflated item_drive_footer root, with no child views bound. bind does no lookup, so it
 * cannot fail on a missing ID.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.drive.R;

/** Views of layout/item_drive_footer.xml. */
public final class ItemDriveFooterBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Private: instances come only from bind.
   */
  private ItemDriveFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drive_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveFooterBinding bind(@NonNull View rootView) {
    // Accepts any View as the root, with no type check and no lookup.
    return new ItemDriveFooterBinding(rootView);
  }
}
