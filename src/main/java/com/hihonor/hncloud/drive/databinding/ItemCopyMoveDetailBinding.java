/*
 * Holds typed references to the views of the item_copy_move_detail layout. The root is a column
 * linear layout holding a file icon, an icon frame, a video play image, a modify-time text and a
 * size text. Both inflate overloads create the layout and pass it to bind, which looks up each
 * child by ID and builds the binding only when all five are found. Callers then read the public
 * fields, or use getRoot to place the row.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class ItemCopyMoveDetailBinding implements ViewBinding {
  @NonNull
  public final HwColumnLinearLayout rootView;

  @NonNull
  public final HwImageView fileIcon;

  @NonNull
  public final HwTextView fileModifyTime;

  @NonNull
  public final HwTextView fileSize;

  @NonNull
  public final HwImageView ivIconFrame;

  @NonNull
  public final HwImageView ivVideoPlay;

  /**
   * Stores the views as given, without checks; bind is the path that verifies each one was found
   * in rootView's tree before calling this.
   */
  public ItemCopyMoveDetailBinding(@NonNull HwColumnLinearLayout rootView,
      @NonNull HwImageView fileIcon, @NonNull HwTextView fileModifyTime,
      @NonNull HwTextView fileSize, @NonNull HwImageView ivIconFrame,
      @NonNull HwImageView ivVideoPlay) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileModifyTime = fileModifyTime;
    this.fileSize = fileSize;
    this.ivIconFrame = ivIconFrame;
    this.ivVideoPlay = ivVideoPlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyMoveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyMoveDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout parameters, and the
    // inflated root rather than the parent is what reaches bind.
    View root = inflater.inflate(R.layout.item_copy_move_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyMoveDetailBinding bind(@NonNull View rootView) {
    // id keeps the ID last looked up, so after an early break it names the first missing view in
    // check order. For example, if file_icon and file_modify_time are found but file_size is not,
    // the message reports file_size.
    int id;
    missingId: {
      id = R.id.file_icon;
      HwImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_modify_time;
      HwTextView fileModifyTime = ViewBindings.findChildViewById(rootView, id);
      if (fileModifyTime == null) {
        break missingId;
      }

      id = R.id.file_size;
      HwTextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.iv_icon_frame;
      HwImageView ivIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFrame == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      HwImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      // The cast requires the root to be an HwColumnLinearLayout; any other root type fails here
      // with ClassCastException, after all five lookups have succeeded.
      return new ItemCopyMoveDetailBinding((HwColumnLinearLayout) rootView, fileIcon,
          fileModifyTime, fileSize, ivIconFrame, ivVideoPlay);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
