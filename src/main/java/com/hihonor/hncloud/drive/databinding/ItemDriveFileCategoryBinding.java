/*
 * Binds item_drive_file_category, whose root is an HwColumnFrameLayout exposing one text view.
 * There is no bind method: the two-argument inflate does the lookups itself, and the
 * three-argument overload builds on it and attaches afterwards. A missing card_view or tv_item
 * ends in a NullPointerException naming that ID.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemDriveFileCategoryBinding implements ViewBinding {
  @NonNull
  public final HwColumnFrameLayout rootView;

  @NonNull
  public final HwTextView tvItem;

  public ItemDriveFileCategoryBinding(@NonNull HwColumnFrameLayout rootView,
      @NonNull HwTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriveFileCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Never attached here; parent only provides layout parameters for the inflated root.
    View rootView = inflater.inflate(R.layout.item_drive_file_category, parent, false);
    int id;
    missingId: {
      id = R.id.card_view;
      // card_view is checked before tv_item, so when both are missing the error names card_view.
      HwAdvancedCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.tv_item;
      HwTextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new ItemDriveFileCategoryBinding((HwColumnFrameLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDriveFileCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates and binds first, so a missing view throws before anything is added to parent.
    // parent must be non-null when attachToParent is true.
    ItemDriveFileCategoryBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
