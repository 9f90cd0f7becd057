/*
 * Chooses and loads file icons for drive list and grid rows. getFileIconRes maps folders to fixed
 * drawables and other files to the registry icon for their name. loadThumbnail and
 * loadGridThumbnail clear any earlier Glide request, then either load an existing local thumbnail
 * with centre crop and rounded corners, or show a static icon and call loadThumbnailIcon. For
 * categories 1, 2 and 4, loadThumbnailIcon starts a coroutine to fetch a thumbnail. setFileIcon
 * builds the static icon as a two-layer drawable and positions it through setIconLayoutRule.
 */
package com.hihonor.hncloud.drive.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.CommonUtils3;
import unnamed.CoroutineScopes;
import unnamed.DriveFileIconLoadListener;
import unnamed.FileTypeRegistry;
import unnamed.GridThumbnailLoadListener;
import unnamed.Preconditions2;

public final class DriveFileIconUtils {

    public static int getFileIconRes(CloudDriveFileUIEntity entity, boolean isList) {
        // Rejects a null entity. Folders get a list or grid folder drawable, while isList has no
        // effect for files.
        Preconditions2.checkNotNull(entity, "entity");
        if (entity.isDir()) {
            return isList ? R.drawable.icsvg_list_folder : R.drawable.icsvg_grid_folder;
        }
        return FileTypeRegistry.typeInfoOf(entity.getFileName()).iconRes;
    }

    public static void loadThumbnailIcon(CloudDriveFileUIEntity entity) {
        Number fileId = entity.getFileId();
        // A file without an id has nothing to fetch, so no thumbnail request starts.
        if (fileId == null) {
            return;
        }
        long longValue = fileId.longValue();
        int fileCategory = entity.getFileCategory();
        // Only categories 1, 2 and 4 get a background thumbnail fetch, started on
        // CoroutineScopes.scope with an empty context and default start.
        if (fileCategory == 1 || fileCategory == 2 || fileCategory == 4) {
            CommonUtils3.startCoroutineWithDefaults(CoroutineScopes.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> LoadThumbnailIconEntryKt.loadThumbnailIconEntry(entity, longValue, cont));
        }
    }

    public static void loadThumbnail(Context context, ImageView iconView, TextView detailView, CloudDriveFileUIEntity entity, boolean isList) {
        // Hides the detail view (8 is View.GONE) and clears Glide on the icon view so an earlier
        // request cannot overwrite the new image.
        detailView.setVisibility(8);
        Glide.with(context).clear(iconView);
        if (entity.checkThumbnailPathFileExist()) {
            // Thumbnails are sized 56dp square for lists and 84dp for grids. The listener handles
            // the load result.
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(isList ? R.dimen.cs_56_dp : R.dimen.cs_84_dp);
            Glide.with(context).load(entity.getThumbnailPath()).override(dimensionPixelSize, dimensionPixelSize).transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.radius_l))).listener(new DriveFileIconLoadListener(context, iconView, detailView, entity, isList)).into(iconView);
            return;
        }
        // With no local thumbnail file, the static icon shows at once (null drawable) and a fetch
        // may start.
        setFileIcon(context, entity, iconView, null, isList);
        loadThumbnailIcon(entity);
    }

    public static void loadGridThumbnail(Context context, CloudDriveFileUIEntity entity, HwImageView iconView, HwImageView fileTypeIcon, HwImageView iconMask) {
        Preconditions2.checkNotNull(entity, "entity");
        Glide.with(context).clear(iconView);
        if (entity.checkThumbnailPathFileExist()) {
            Glide.with(context).load(entity.getThumbnailPath()).transform(new CenterCrop(), new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.radius_l))).addListener(new GridThumbnailLoadListener(context, entity, iconView, fileTypeIcon, iconMask)).into(iconView);
            return;
        }
        // The grid fallback hides the type badge and mask and clears padding, then shows the
        // list-variant folder or file-type icon.
        iconMask.setVisibility(8);
        fileTypeIcon.setVisibility(8);
        iconView.setPadding(0, 0, 0, 0);
        iconView.setImageResource(getFileIconRes(entity, true));
        loadThumbnailIcon(entity);
    }

    public static void setFileIcon(Context context, CloudDriveFileUIEntity entity, ImageView iconView, Drawable drawable, boolean isList) {
        // Folders are aligned to the parent bottom (rule 12) and shown with the grid folder
        // drawable, with no frame layer.
        if (entity.isDir()) {
            setIconLayoutRule(iconView, 12);
            iconView.setImageResource(getFileIconRes(entity, false));
            return;
        }
        // Files are centred in the parent (rule 13) and drawn as a frame layer with the icon on
        // top.
        setIconLayoutRule(iconView, 13);
        Drawable drawable2 = ContextCompat.getDrawable(context, isList ? R.drawable.drawable_search_grid_frame : R.drawable.drawable_grid_thumbnail_frame);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(isList ? R.dimen.cs_56_dp : R.dimen.cs_84_dp);
        // With no supplied drawable, the icon shrinks to 20dp or 28dp. Categories 1, 2 and 4 keep
        // the thumbnail frame, others get the plain file background, and the icon comes from
        // getFileIconRes. A supplied drawable keeps the 56dp or 84dp size.
        if (drawable == null) {
            dimensionPixelSize = context.getResources().getDimensionPixelSize(isList ? R.dimen.cs_20_dp : R.dimen.cs_28_dp);
            drawable2 = (entity.getFileCategory() == 4 || entity.getFileCategory() == 2 || entity.getFileCategory() == 1) ? drawable2 : ContextCompat.getDrawable(context, isList ? R.drawable.icsvg_search_file_bg : R.drawable.icsvg_file_bg);
            drawable = ContextCompat.getDrawable(context, getFileIconRes(entity, false));
        }
        // Falls back to the unknown-file drawable when the resource lookup returned null.
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, R.drawable.icsvg_unknow);
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable2, drawable});
        // Layer 1, the icon, is sized square and centred (gravity 17 is Gravity.CENTER) over the
        // frame at layer 0.
        layerDrawable.setLayerSize(1, dimensionPixelSize, dimensionPixelSize);
        layerDrawable.setLayerGravity(1, 17);
        iconView.setImageDrawable(layerDrawable);
    }

    // Clears the alignment rules, then applies the given rule and centers horizontally.
    public static void setIconLayoutRule(ImageView imageView, int i) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Only RelativeLayout params are changed; under any other parent the view is left as is.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
            // Removes ALIGN_PARENT_START, TOP, END, BOTTOM, CENTER_IN_PARENT and CENTER_VERTICAL
            // so a rule from an earlier call does not combine with the new one.
            layoutParams2.removeRule(20);
            layoutParams2.removeRule(10);
            layoutParams2.removeRule(21);
            layoutParams2.removeRule(12);
            layoutParams2.removeRule(13);
            layoutParams2.removeRule(15);
            // -1 is RelativeLayout.TRUE. Calling setLayoutParams afterwards makes the view lay out
            // again with the changed rules.
            layoutParams2.addRule(i, -1);
            layoutParams2.addRule(14, -1);
            imageView.setLayoutParams(layoutParams);
        }
    }
}
