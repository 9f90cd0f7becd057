/*
 * Per-block consumer used during a file upload. Each accepted Block is passed to FileUploadTask
 * together with the stored prepare response, block map, file id, digest and two AtomicLong byte
 * counters. Kind 0 treats the prepare response as a FilePrePareRes and calls uploadBlock. Any
 * other kind treats it as a DriveFilePrePareRes and calls uploadDriveBlock. The counters are held
 * by reference, so every consumer built with the same pair and every block it accepts works on the
 * same two counters.
 */
package unnamed;

import com.hihonor.hncloud.cfs.bean.DriveFilePrePareRes;
import com.hihonor.hncloud.cfs.bean.FilePrePareRes;
import com.hihonor.hncloud.cfs.db.entity.Block;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class BlockConsumer implements Consumer {
    public final int kind;
    public final FileUploadTask uploader;
    public final Serializable prepareRes;
    public final Map blockMap;
    public final String fileId;
    public final byte[] digest;
    public final AtomicLong uploadedBytes;
    public final AtomicLong totalBytes;

    public BlockConsumer(FileUploadTask fileUploadTask, Serializable serializable, Map map, String fileId, byte[] digest, AtomicLong uploadedBytes, AtomicLong totalBytes, int i) {
        this.kind = i;
        this.uploader = fileUploadTask;
        this.prepareRes = serializable;
        this.blockMap = map;
        this.fileId = fileId;
        this.digest = digest;
        this.uploadedBytes = uploadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The cast throws ClassCastException if the kind does not match the
                // prepare-response type given to the constructor.
                FilePrePareRes filePrePareRes = (FilePrePareRes) this.prepareRes;
                FileUploadTask.uploadBlock(uploader, filePrePareRes, this.blockMap, this.fileId, this.digest, this.uploadedBytes, this.totalBytes, (Block) obj);
                return;
            default:
                DriveFilePrePareRes driveFilePrePareRes = (DriveFilePrePareRes) this.prepareRes;
                FileUploadTask.uploadDriveBlock(uploader, driveFilePrePareRes, this.blockMap, this.fileId, this.digest, this.uploadedBytes, this.totalBytes, (Block) obj);
                return;
        }
    }
}
