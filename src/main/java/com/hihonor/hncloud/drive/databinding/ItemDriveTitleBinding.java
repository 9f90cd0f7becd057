/*
 * Binds item_drive_title, whose root is itself the title text view, so rootView and titleText are
 * the same object. inflate creates the view, optionally attaches it, and passes it to bind.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/** Views of layout/item_drive_title.xml. */
public final class ItemDriveTitleBinding implements ViewBinding {
  @NonNull
  public final HwTextView rootView;
  @NonNull
  public final HwTextView titleText;

  private ItemDriveTitleBinding(@NonNull HwTextView rootView, @NonNull HwTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_drive_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriveTitleBinding bind(@NonNull View rootView) {
    // Both casts apply to the same view. The root must be an HwTextView or bind throws
    // ClassCastException; no child lookup takes place.
    return new ItemDriveTitleBinding((HwTextView) rootView, (HwTextView) rootView);
  }
}
