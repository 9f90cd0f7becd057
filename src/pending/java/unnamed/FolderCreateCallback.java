/*
 * Completion handler for drive create jobs: it drops the finished job from
 * DriveDefaultTaskRepository.activeJobs and requests a sync. Kind 0 handles folder creation and
 * any other kind handles file creation; both return UnitResult.INSTANCE.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.repository.DriveDefaultTaskRepository;
import com.hihonor.hncloud.drive.data.repository.internal.DriveCreateRepository;
import com.hihonor.hncloud.drive.task.impl.DriveCreateFolderTask;

public final class FolderCreateCallback implements UnaryFunction {
    public final JobHandle task;
    public final int kind;

    public FolderCreateCallback(JobHandle task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                DriveCreateRepository driveCreateRepository = DriveDefaultTaskRepository.jobFactory;
                DispatchHolder dispatchHolder = driveCreateRepository.lock;
                DriveCreateFolderTask driveCreateFolderTask = (DriveCreateFolderTask) dispatchHolder.getValue(driveCreateRepository, DriveCreateRepository.delegates[0]);
                // Success comes from the current folder task's folderCreated flag, not from the
                // throwable, which is only logged. A missing task or a null flag counts as
                // failure, so requestSync gets true; folderCreated=true gives false.
                Boolean bool = null;
                if (driveCreateFolderTask != null) {
                    bool = driveCreateFolderTask.folderCreated;
                }
                boolean taskSuccess = bool == null ? false : bool.booleanValue();
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "createFolder completion it " + th + ", isTaskSuccess: " + taskSuccess);
                DriveDefaultTaskRepository.activeJobs.remove(this.task);
                DriveDefaultTaskRepository.INSTANCE.requestSync("create_folder", !taskSuccess);
                break;
            default:
                // File completion always requests sync with false and never inspects the
                // throwable.
                DriveConfigConverter.logWarn("DriveDefaultTaskRepository", "createFile completion");
                DriveDefaultTaskRepository.activeJobs.remove(this.task);
                DriveDefaultTaskRepository.INSTANCE.requestSync("create_file", false);
                break;
        }
        return UnitResult.INSTANCE;
    }

}
