/*
 * Turns the confirm of the drive's soft-recycle dialog into a recycle job. Each listed file entity
 * is copied into a RecycleItem, and the batch is started through the shared task repository with
 * the state's token and trace id. A new state is then saved under "dialogSoftRecycle" with the
 * same list, trace id, page name and token, but its first flag false and third true.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.ui.BaseDriveFileActivity;
import com.hihonor.hncloud.drive.ui.adapter.entity.CloudDriveFileUIEntity;
import com.hihonor.hncloud.drive.ui.model.DriveSoftConfirmState;
import com.hihonor.hncloud.drive.ui.vm.BaseDriveFileViewModel;

import java.util.ArrayList;
import java.util.List;

/** Confirm of a drive dialog; kind 3: the soft-recycle dialog's delete moves the state's files to the recycle bin. */
public final class DialogCheckboxListener implements DialogConfirmListener {
    public final int kind;
    public final BaseDriveFileActivity activity;
    public final DriveSoftConfirmState state;

    public DialogCheckboxListener(int kind, BaseDriveFileActivity activity, DriveSoftConfirmState state) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onConfirm() {
        // An empty recycle list still submits a job, with an empty batch.
        List<RecycleItem> items = new ArrayList<>();
        for (CloudDriveFileUIEntity e : state.getRecycleList()) {
            items.add(new RecycleItem(e.getLocalId(), e.getFileId(), e.getFileName(), e.getFileType(), e.getFileSize(), e.isDir()));
        }
        DriveDefaultTaskRepository repository = DriveDefaultTaskRepository.INSTANCE;
        // The new job is stored in softRecycleJob, replacing any job held there before.
        repository.softRecycleJob = repository.recycleTasks.recycleFile(state.getToken(), state.getTraceId(), items);
        ((BaseDriveFileViewModel) activity.getViewModel()).savedStateHandle.set("dialogSoftRecycle",
                new DriveSoftConfirmState(false, state.getRecycleList(), true, state.getTraceId(), state.getPageName(), state.getToken()));
    }
}
