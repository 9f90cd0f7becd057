/*
 * Binds item_navi_dir, a LinearLayout row with an arrow image and a navigation text. Both inflate
 * overloads end in bind, which checks the arrow and then the text and throws a
 * NullPointerException naming the first one missing.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemNaviDirBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwImageView arrow;

  @NonNull
  public final HwTextView nav;

  public ItemNaviDirBinding(@NonNull LinearLayout rootView, @NonNull HwImageView arrow,
      @NonNull HwTextView nav) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.nav = nav;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNaviDirBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the row is inflated detached and without a parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNaviDirBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the inflated row rather than parent goes to
    // bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_navi_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNaviDirBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_nav_arrow;
      HwImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.tv_nav;
      HwTextView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      // The root must be a LinearLayout; otherwise the cast throws after both lookups pass.
      return new ItemNaviDirBinding((LinearLayout) rootView, arrow, nav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
