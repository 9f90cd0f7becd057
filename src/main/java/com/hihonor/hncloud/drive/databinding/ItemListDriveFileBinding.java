/*
 * Binds item_list_drive_file, the list row for a file. The LinearLayout root holds a check box,
 * content and item layouts, a divider, and icon, icon frame, status, right and video-play images.
 * It also holds a right frame layout and texts for name, detail and recycle expiry. The
 * two-argument inflate inflates the row and resolves all thirteen children in a fixed order, and
 * the three-argument overload wraps it to attach the row to a parent. Any missing child stops the
 * lookup and raises a NullPointerException naming that child's resource.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class ItemListDriveFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwCheckBox checkBox;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final HwImageView fileStatus;

  @NonNull
  public final HwImageView icon;

  @NonNull
  public final HwImageView iconFrame;

  @NonNull
  public final HwImageView rightIcon;

  @NonNull
  public final HwImageView videoPlay;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final FrameLayout rightLayout;

  @NonNull
  public final HwTextView detail;

  @NonNull
  public final HwTextView fileName;

  /**
   * This is HwTextView, a different class from the uikit HwTextView
   * used by detail and fileName despite the shared simple name. The layout must declare that class
   * at this ID.
   */
  @NonNull
  public final HwTextView recycleExpireTime;

  /**
   * Stores the root and the thirteen views as given, without checks; the inflate path is what
   * finds them all inside one inflated row.
   */
  public ItemListDriveFileBinding(@NonNull LinearLayout rootView, @NonNull HwCheckBox checkBox,
      @NonNull RelativeLayout contentLayout, @NonNull View divider,
      @NonNull HwImageView fileStatus, @NonNull HwImageView icon, @NonNull HwImageView iconFrame,
      @NonNull HwImageView rightIcon, @NonNull HwImageView videoPlay,
      @NonNull LinearLayout itemLayout, @NonNull FrameLayout rightLayout,
      @NonNull HwTextView detail, @NonNull HwTextView fileName,
      @NonNull HwTextView recycleExpireTime) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.fileStatus = fileStatus;
    this.icon = icon;
    this.iconFrame = iconFrame;
    this.rightIcon = rightIcon;
    this.videoPlay = videoPlay;
    this.itemLayout = itemLayout;
    this.rightLayout = rightLayout;
    this.detail = detail;
    this.fileName = fileName;
    this.recycleExpireTime = recycleExpireTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters. With attachToRoot false, the returned view is the
    // row root, which the lookups then use.
    View rootView = inflater.inflate(R.layout.item_list_drive_file, parent, false);
    // Holds the ID under test so the NullPointerException can name the first missing view. For
    // example, if everything through iv_video_play is found but ly_item is absent, id is ly_item
    // when the block is left.
    int id;
    missingId: {
      id = R.id.check_box;
      HwCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is bound as a plain View, so any view type at this ID passes.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_file_status;
      HwImageView fileStatus = ViewBindings.findChildViewById(rootView, id);
      if (fileStatus == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      HwImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_icon_frame;
      HwImageView iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.iv_right;
      HwImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      HwImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.ly_item;
      // itemLayout comes from an ID lookup, not from the root cast that fills rootView.
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      FrameLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      HwTextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_fileName;
      HwTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.tv_recycle_expire_time;
      HwTextView recycleExpireTime =
          ViewBindings.findChildViewById(rootView, id);
      if (recycleExpireTime == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemListDriveFileBinding((LinearLayout) rootView, checkBox, contentLayout, divider,
          fileStatus, icon, iconFrame, rightIcon, videoPlay, itemLayout, rightLayout, detail,
          fileName, recycleExpireTime);
    }
    // Reached only by a break; converts the failing numeric ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemListDriveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The row is fully bound before it is attached, so a missing view throws without changing
    // parent. A true attachToParent needs a non-null parent.
    ItemListDriveFileBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
