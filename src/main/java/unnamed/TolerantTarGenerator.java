package unnamed;

import com.hihonor.hncloud.backup.backup.db.dao.BackupAppDataDetailDao;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppDataDetail;
import com.hihonor.hncloud.backup.backup.db.entity.BackupAppInfo;
import com.hihonor.hncloud.base.exception.CException;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** Packs tiny-file details into tar files and hands each finished tar to the meta storage's tar queue. */
public final class TolerantTarGenerator {
    private final SnapshotDataStore store;
    private final BackupAppInfo appInfo;
    private final BackupMetaStorage metaStorage;
    private final boolean tolerant;
    public volatile boolean cancelled;
    private TarArchiveOutputStream out;
    private File tarFile;
    private ArrayList<BackupAppDataDetail> details;
    private long size;

    public TolerantTarGenerator(SnapshotDataStore store, BackupAppInfo appInfo, BackupMetaStorage metaStorage, boolean tolerant) {
        this.store = store;
        this.appInfo = appInfo;
        this.metaStorage = metaStorage;
        this.tolerant = tolerant;
    }

    public void generate() throws IOException, CException {
        BackupAppDataDetailDao dao = store.detailDao;
        int count = dao.queryTinyCountNoData1();
        try {
            for (int off = 0; off < count; ) {
                int n = Math.min(count - off, 1000);
                for (BackupAppDataDetail d : dao.batchQueryTinyNoData1(n, off)) {
                    prepareTar();
                    addDetail(d);
                }
                off += n;
            }
            finishTar();
            metaStorage.tarFinished = true;
        } finally {
            close();
        }
    }

    public void prepareTar() throws IOException, CException {
        checkCancel();
        if (out != null) {
            return;
        }
        tarFile = new File(System.getProperty("java.io.tmpdir"), appInfo.getAppId() + (tolerant ? "_tolerant_" : "_") + System.nanoTime() + ".tar");
        out = new TarArchiveOutputStream(new FileOutputStream(tarFile));
        out.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
        details = new ArrayList<>();
        size = 0;
    }

    public void addDetail(BackupAppDataDetail d) throws IOException, CException {
        checkCancel();
        File f = new File(d.getRootPath(), d.getRelativePath());
        out.putArchiveEntry(new TarArchiveEntry(f, d.getRelativePath()));
        Files.copy(f.toPath(), out);
        out.closeArchiveEntry();
        details.add(d);
        size += d.getFileSize();
    }

    public void finishTar() throws IOException, CException {
        if (out == null) {
            return;
        }
        checkCancel();
        out.close();
        out = null;
        metaStorage.putTarBatchMeta(new BatchMeta(details, size, tarFile.length(), 0));
    }

    public void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            out = null;
        }
    }

    private void checkCancel() throws CException {
        if (cancelled) {
            throw new CException(1001, "tar generate cancelled");
        }
    }
}
