package unnamed;

import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;

/**
 * Listener for actions on drive file items.
 */
public interface CloudDriveFileActionListener {
    /**
     * Called for an action on a file item.
     *
     * @param entity driveFileUIEntity.
     * @param adapterPosition position of adapter.
     */
    void onFileItemAction(CloudDriveFileUIEntity entity, int adapterPosition);
}
