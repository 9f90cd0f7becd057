/*
 * Glide request listener for one grid cell's thumbnail. On failure it hides the type badge and
 * mask, removes the image padding and shows the file-type icon in the main view; on success it
 * shows the mask and badge over the thumbnail. The boolean each callback returns decides whether
 * Glide still updates the target itself.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

/** Grid cell thumbnail: shows the type badge and mask over a loaded thumbnail, the plain type icon on failure. */
public final class GridThumbnailLoadListener implements com.bumptech.glide.request.RequestListener {
    public final Context context;
    public final CloudDriveFileUIEntity entity;
    public final HwImageView iconView;
    public final HwImageView fileTypeIcon;
    public final HwImageView iconMask;

    public GridThumbnailLoadListener(Context context, CloudDriveFileUIEntity entity, HwImageView iconView, HwImageView fileTypeIcon, HwImageView iconMask) {
        this.context = context;
        this.entity = entity;
        this.iconView = iconView;
        this.fileTypeIcon = fileTypeIcon;
        this.iconMask = iconMask;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        iconMask.setVisibility(View.GONE);
        fileTypeIcon.setVisibility(View.GONE);
        iconView.setPadding(0, 0, 0, 0);
        iconView.setImageResource(DriveFileIconUtils.getFileIconRes(entity, true));
        // Returning true tells Glide the failure is handled, so no error drawable replaces the
        // icon set just above.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, DataSource dataSource, boolean isFirstResource) {
        // The mask and badge may have been hidden by an earlier failure of a reused cell, so both
        // are made visible again.
        iconMask.setVisibility(View.VISIBLE);
        fileTypeIcon.setVisibility(View.VISIBLE);
        fileTypeIcon.setImageResource(DriveFileIconUtils.getFileIconRes(entity, true));
        // Returning false lets Glide put the loaded thumbnail into the target as usual.
        return false;
    }
}
