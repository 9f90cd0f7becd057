/*
 * Streams tiny files into tar archives under the app's cache directory. It opens at most one tar
 * at a time and closes it at each batch boundary. The tar is then hashed and described as an
 * upload detail. It goes into the meta storage either as a normal tar batch or, in tolerant mode,
 * under the storage lock as an extra batch. generate drives prepareTar, addDetail and finishTar in
 * that order, and the fields out, tar, details and size hold the state of the open tar between
 * those calls.
 */
package unnamed;

import android.text.TextUtils;

import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataUploadDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.base.exception.CException;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;

/**
 * Packs tiny-file details into tars named by a fresh uuid, marks the details packed (data5) and queues
 * each finished tar for upload: in advance as the copy hands over tiny batches, or (tolerant) as the
 * abnormal tar batch after the normal phase.
 */
public final class TolerantTarGenerator {
    private final SnapshotDataStore store;
    private final BackupAppInfo appInfo;
    private final BackupMetaStorage metaStorage;
    private final boolean tolerant;
    /**
     * Set from another thread and checked at each prepare, add and finish step, so a cancel takes
     * effect at the next file, not mid-copy.
     */
    public volatile boolean cancelled;
    private TarArchiveOutputStream out;
    private BackupTarDetail tar;
    private ArrayList<BackupAppDataDetail> details;
    /**
     * Sum of the detail file sizes, not the tar length; both go into the BatchMeta.
     */
    private long size;

    public TolerantTarGenerator(SnapshotDataStore store, BackupAppInfo appInfo, BackupMetaStorage metaStorage, boolean tolerant) {
        this.store = store;
        this.appInfo = appInfo;
        this.metaStorage = metaStorage;
        this.tolerant = tolerant;
    }

    /** Takes the copy's tiny batches until the copy ends; files already in a reused tar (data1) are skipped. */
    public void generate() throws IOException, CException {
        try {
            // A null batch ends the loop, and each non-null batch yields at most one tar, because
            // finishTar runs after every batch.
            for (BatchMeta b; (b = metaStorage.takeTinyBatchMeta()) != null; ) {
                for (Object o : b.metaList) {
                    BackupAppDataDetail d = (BackupAppDataDetail) o;
                    if (TextUtils.isEmpty(d.getData1())) {
                        prepareTar();
                        addDetail(d);
                    }
                }
                finishTar();
            }
            // The flag is set and normalReady is signalled while holding the lock, so a waiter on
            // that condition sees tarFinished once it wakes.
            metaStorage.lock.lock();
            metaStorage.tarFinished = true;
            metaStorage.normalReady.signal();
            metaStorage.lock.unlock();
        } finally {
            // Closes a tar left open when an add or finish step throws, such as on cancel.
            close();
        }
    }

    public void prepareTar() throws IOException, CException {
        checkCancel();
        // An open tar is reused, so repeated calls within one batch add to the same archive.
        if (out != null) {
            return;
        }
        File dir = new File(appInfo.getCacheDir(), "tar");
        dir.mkdirs();
        // The dashes are removed, so the tar name is the 32 hex characters of the uuid.
        tar = new BackupTarDetail(dir.getPath(), UUID.randomUUID().toString().replace("-", ""));
        out = new TarArchiveOutputStream(new FileOutputStream((File) tar.lazyTarFile.getValue()));
        // The POSIX long-name mode lets relative paths longer than the classic 100-character tar
        // limit be stored.
        out.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
        details = new ArrayList<>();
        size = 0;
    }

    /**
     * Requires prepareTar first, because out and details are null until then.
     */
    public void addDetail(BackupAppDataDetail d) throws IOException, CException {
        checkCancel();
        File f = new File(BackupDetailHelper.resolveLocalPath(d, appInfo));
        out.putArchiveEntry(new TarArchiveEntry(f, d.getRelativePath()));
        Files.copy(f.toPath(), out);
        out.closeArchiveEntry();
        details.add(d);
        size += d.getFileSize();
    }

    public void finishTar() throws IOException, CException {
        if (out != null) {
            checkCancel();
            // The stream is closed before the length and SHA-256 are read, so both describe the
            // complete archive.
            out.close();
            out = null;
            File f = (File) tar.lazyTarFile.getValue();
            // An open tar with no details holds no entries, so it is deleted instead of queued.
            if (details.isEmpty()) {
                f.delete();
            } else {
                store.updatePackTarDetails(tar.tarDirName, details);
                BackupAppDataUploadDetail u = new BackupAppDataUploadDetail();
                u.setFilePath(f.getPath());
                u.setBackupId(appInfo.getBackupId());
                u.setAppId(appInfo.getAppId());
                u.setUuid(tar.tarDirName);
                u.setCloudName(tar.tarDirName + ".tar");
                u.setCloudPath(BackupDetailHelper.buildCloudPath(u.getCloudName(), appInfo.getBackupId(), appInfo.getAppId()));
                u.setCloudSize(f.length());
                u.setCloudHash(FileUtils.fileSha256Hex(f));
                tar.uploadDetail = u;
                tar.uploadedBytes = f.length();
                BatchMeta m = new BatchMeta(null, Collections.singletonList(tar), size, f.length());
                // In normal mode, the return skips markAbnormalTarEnd, which only tolerant mode
                // calls.
                if (!tolerant) {
                    metaStorage.putTarBatchMeta(m);
                    return;
                }
                metaStorage.lock.lock();
                metaStorage.extraBatches.add(m);
                metaStorage.lock.unlock();
            }
        }
        // Runs in tolerant mode even when no tar was open, so the abnormal tar end is marked on
        // every finishTar call.
        if (tolerant) {
            metaStorage.markAbnormalTarEnd();
        }
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            // Cleared even when close throws, so a later call does not try to close it again.
            out = null;
        }
    }

    private void checkCancel() throws CException {
        if (cancelled) {
            // Code 1001 marks the stop as a cancel.
            throw new CException(1001, "tar generate cancelled");
        }
    }
}
