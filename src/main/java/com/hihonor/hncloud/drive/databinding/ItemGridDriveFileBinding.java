/*
 * Binds item_grid_drive_file, the grid cell for a file. The LinearLayout root holds a check box,
 * an icon, a status image, a relative layout parent, and texts for name, detail, modify time and
 * video duration. The two-argument inflate both inflates the cell and resolves all eight children;
 * the three-argument overload reuses it and attaches the result. Every child is required, and the
 * first one missing, in lookup order, is named in a NullPointerException.
 */
package com.hihonor.hncloud.drive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemGridDriveFileBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HwCheckBox checkBox;

  @NonNull
  public final HwImageView icon;

  @NonNull
  public final HwImageView status;

  @NonNull
  public final RelativeLayout gridParent;

  @NonNull
  public final HwTextView detail;

  @NonNull
  public final HwTextView fileName;

  @NonNull
  public final HwTextView modifyTime;

  @NonNull
  public final HwTextView videoDuration;

  /**
   * Assigns the views without checks; the two-argument inflate is where their presence is
   * verified.
   */
  public ItemGridDriveFileBinding(@NonNull LinearLayout rootView, @NonNull HwCheckBox checkBox,
      @NonNull HwImageView icon, @NonNull HwImageView status,
      @NonNull RelativeLayout gridParent, @NonNull HwTextView detail,
      @NonNull HwTextView fileName, @NonNull HwTextView modifyTime,
      @NonNull HwTextView videoDuration) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.icon = icon;
    this.status = status;
    this.gridParent = gridParent;
    this.detail = detail;
    this.fileName = fileName;
    this.modifyTime = modifyTime;
    this.videoDuration = videoDuration;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridDriveFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the call returns the inflated cell rather than parent, and the
    // lookups below run on that cell.
    View rootView = inflater.inflate(R.layout.item_grid_drive_file, parent, false);
    // Updated before each lookup so the error after the block names the failing ID. For example,
    // with check_box, iv_icon and iv_status present but rl_grid_parent absent, the break leaves id
    // at rl_grid_parent.
    int id;
    missingId: {
      id = R.id.check_box;
      HwCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      HwImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_status;
      HwImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.rl_grid_parent;
      RelativeLayout gridParent = ViewBindings.findChildViewById(rootView, id);
      if (gridParent == null) {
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

      id = R.id.tv_modify_time;
      HwTextView modifyTime = ViewBindings.findChildViewById(rootView, id);
      if (modifyTime == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      HwTextView videoDuration = ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null; the root must be a LinearLayout or
      // the cast throws.
      return new ItemGridDriveFileBinding((LinearLayout) rootView, checkBox, icon, status,
          gridParent, detail, fileName, modifyTime, videoDuration);
    }
    // getResourceName gives the full resource name of id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemGridDriveFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Missing views throw before the cell is added, so parent is never handed a partly bound cell.
    // A true attachToParent needs a non-null parent.
    ItemGridDriveFileBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      parent.addView(binding.getRoot());
    }
    return binding;
  }
}
