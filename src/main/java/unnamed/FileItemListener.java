package unnamed;

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;

/** Told when a file item of a list is acted on. */
public interface FileItemListener {
    void onFileItemAction(CloudDriveFileUIEntity entity, int position);
}
