/*
 * A value object that pairs a drive file with an int action, giving equality, hashing and a
 * readable string over both fields.
 */
package unnamed;

import com.hihonor.hncloud.drive.data.db.entity.DriveFileInfo;

public final class FileDownloadOpenModel {
    public final DriveFileInfo file;
    public final int action;

    public FileDownloadOpenModel(DriveFileInfo file, int action) {
        Preconditions2.checkNotNullParameter(file, "file");
        this.file = file;
        this.action = action;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileDownloadOpenModel)) {
            return false;
        }
        FileDownloadOpenModel fileDownloadOpenModel = (FileDownloadOpenModel) obj;
        return Preconditions2.areEqual(this.file, fileDownloadOpenModel.file) && this.action == fileDownloadOpenModel.action;
    }

    public final int hashCode() {
        // The hash is the file hash times 31 plus the action. For example, a file hash of 2 and an
        // action of 3 give 65.
        return Integer.hashCode(this.action) + (this.file.hashCode() * 31);
    }

    public final String toString() {
        return "FileDownloadOpenModel(file=" + this.file + ", action=" + this.action + ")";
    }
}
