/*
 * Updates a file-list row's three image views when its thumbnail load finishes. On failure the
 * badge and overlay are hidden, padding is removed and a static icon is shown instead. On success
 * the overlay appears, the badge shows only for one file category, and the loaded drawable is
 * framed by a small padding. Each callback sets all three views, so the outcome that arrives last
 * decides their state.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.R;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public final class CloudFileThumbLoadListener implements ImageRequestListener {
    public final CloudDriveFileUIEntity entity;
    public final HwImageView thumbView;
    public final HwImageView overlayView;
    public final HwImageView badgeView;
    public final Context context;

    public CloudFileThumbLoadListener(Context context, CloudDriveFileUIEntity entity, HwImageView thumbView, HwImageView overlayView, HwImageView badgeView) {
        this.entity = entity;
        this.thumbView = thumbView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
        this.context = context;
    }

    @Override
    public final boolean onLoadFailed(GlideException cause, Object model, ImageTarget target, boolean isFirstResource) {
        ParamChecks.checkNotNullParameter(target, "target");
        // 8 is View.GONE, so both decorations vanish and take no space.
        this.badgeView.setVisibility(8);
        this.overlayView.setVisibility(8);
        this.thumbView.setPadding(0, 0, 0, 0);
        HwImageView hwImageView = this.thumbView;
        CloudDriveFileUIEntity entity = this.entity;
        ParamChecks.checkNotNullParameter(entity, "entity");
        // Directories keep the folder icon; for any other entry the icon is looked up from the
        // file name through FileCategoryMapper.
        int i = R.drawable.icsvg_list_folder;
        if (!entity.isDir()) {
            FileCategoryHelper fileCategoryHelper = FileCategoryMapper.DEFAULT_TYPE;
            String fileName = entity.getFileName();
            ParamChecks.checkNotNullParameter(fileName, "fileName");
            i = FileCategoryMapper.typeInfoOf(fileName).iconResId;
        }
        hwImageView.setImageResource(i);
        return true;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
        // The resource is cast to Drawable, so a load of any other type throws ClassCastException
        // here.
        Drawable drawable = (Drawable) resource;
        ParamChecks.checkNotNullParameter(model, "model");
        ParamChecks.checkNotNullParameter(dataSource, "dataSource");
        // The badge becomes visible (0) only when the entity's category is 4; otherwise it is
        // gone.
        this.badgeView.setVisibility(this.entity.getFileCategory() == 4 ? 0 : 8);
        this.overlayView.setVisibility(0);
        // The cs_2_dp dimension is converted to pixels for the current display and applied equally
        // on all four sides.
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.cs_2_dp);
        this.thumbView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        this.thumbView.setImageDrawable(drawable);
        return true;
    }
}
