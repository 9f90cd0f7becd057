/*
 * Glide request listener for a drive file thumbnail. Both outcomes end in
 * DriveFileIconUtils.setFileIcon with the same entity, image view and flag. Success passes the
 * loaded Drawable and failure passes null. Each callback returns true, which in Glide means the
 * listener has handled the result, so Glide does not apply the resource or error drawable to the
 * target itself. For category-4 files, success also fills the detail text view.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.utils.DriveFileIconUtils;

public final class DriveFileIconLoadListener implements com.bumptech.glide.request.RequestListener {
    public final CloudDriveFileUIEntity fileEntity;
    public final Context context;
    public final ImageView imageView;
    /**
     * Passed through unchanged to setFileIcon on both paths.
     */
    public final boolean iconFlag;
    public final TextView detailView;

    public DriveFileIconLoadListener(Context context, ImageView imageView, TextView textView, CloudDriveFileUIEntity cloudDriveFileUIEntity, boolean z) {
        this.fileEntity = cloudDriveFileUIEntity;
        this.context = context;
        this.imageView = imageView;
        this.iconFlag = z;
        this.detailView = textView;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object obj, com.bumptech.glide.request.target.Target imageTarget, boolean z) {
        // Throws if Glide hands over a null target.
        Preconditions2.checkNotNullParameter(imageTarget, "target");
        CloudDriveFileUIEntity cloudDriveFileUIEntity = this.fileEntity;
        DriveConfigConverter.logInfo("DriveFileIconUtils", "setDriveGridIcon failed: " + cloudDriveFileUIEntity.getThumbnailPath());
        // Passing null as the drawable leaves setFileIcon to draw its own fallback icon for the
        // entity.
        DriveFileIconUtils.setFileIcon(this.context, cloudDriveFileUIEntity, this.imageView, null, this.iconFlag);
        return true;
    }

    @Override
    public final boolean onResourceReady(Object obj, Object obj2, com.bumptech.glide.request.target.Target imageTarget, DataSource dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        Preconditions2.checkNotNullParameter(obj2, "model");
        Preconditions2.checkNotNullParameter(dataSource, "dataSource");
        CloudDriveFileUIEntity cloudDriveFileUIEntity = this.fileEntity;
        // Only category 4 changes detailView; for other categories the view keeps whatever
        // visibility and text it had before.
        if (cloudDriveFileUIEntity.getFileCategory() == 4) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty detail string hides the view and
            // any other string shows it.
            this.detailView.setVisibility(cloudDriveFileUIEntity.getDetail().length() == 0 ? 8 : 0);
            this.detailView.setText(cloudDriveFileUIEntity.getDetail());
        }
        DriveConfigConverter.logInfo("DriveFileIconUtils", "setDriveGridIcon success: " + cloudDriveFileUIEntity.getThumbnailPath());
        DriveFileIconUtils.setFileIcon(this.context, cloudDriveFileUIEntity, this.imageView, drawable, this.iconFlag);
        return true;
    }
}
