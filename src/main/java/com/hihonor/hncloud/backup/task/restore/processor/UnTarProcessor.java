/*
 * Extracts a tar archive into a target directory during restore. execute reads the entries in
 * order with Apache Commons Compress and checks for cancellation before each one. It rejects any
 * entry whose canonical path lies outside the target, creates directories, and replaces existing
 * files. Zero-size entries are left as empty files, and all other entries are streamed through
 * dearchiveFile. Any error is logged and rethrown as CException 13063 with module r_untar.
 */
package com.hihonor.hncloud.backup.task.restore.processor;

import androidx.annotation.NonNull;

import com.hihonor.hncloud.backup.task.base.AbstractCancellable;
import com.hihonor.hncloud.backup.task.base.OperationUnit;
import com.hihonor.hncloud.base.exception.CException;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;

import unnamed.AppLogger;
import unnamed.ExceptionLogger;

public class UnTarProcessor extends OperationUnit<UnTarParams, Void> {

    private static final String TAG = "UnTarProcessor";

    private static final int SIZE = 8192;

    public UnTarProcessor(@NonNull AbstractCancellable cancellable) {
        super(cancellable);
    }

    @Override
    public Void execute(UnTarParams unTarParams) throws IOException, CException {
        File tarFile = unTarParams.getTarFile();
        String unTarPath = unTarParams.getUnTarPath();
        try (InputStream fileInputStream = Files.newInputStream(tarFile.toPath());
            TarArchiveInputStream tarArchiveInputStream = new TarArchiveInputStream(
                fileInputStream)) {
            // Canonical form resolves ".." and symbolic links, so the prefix check below compares
            // real locations.
            String canonicalRoot = new File(unTarPath + File.separator).getCanonicalPath();
            TarArchiveEntry archiveEntry;
            while ((archiveEntry = tarArchiveInputStream.getNextTarEntry()) != null) {
                ensureActive();
                // For example, with target /data/x and entry ../y, the canonical target is
                // /data/y. It neither equals /data/x nor starts with /data/x/, so an exception is
                // thrown.
                String archivedFilePath = unTarPath + File.separator + archiveEntry.getName();
                File archivedFile = new File(archivedFilePath);
                // reject entries that would be extracted outside the target directory
                String canonicalTarget = archivedFile.getCanonicalPath();
                // Adding the separator stops a sibling such as /data/xy from passing as inside
                // /data/x. The equality test accepts an entry that names the root itself.
                if (!canonicalTarget.equals(canonicalRoot)
                    && !canonicalTarget.startsWith(canonicalRoot + File.separator)) {
                    throw new CException(13063,
                        "unTarFile illegal entry: " + archivedFilePath, "r_untar");
                }
                if (archiveEntry.isDirectory()) {
                    // mkdirs returns false for a directory that already exists, so isDirectory is
                    // checked first to accept it.
                    if (!archivedFile.isDirectory() && !archivedFile.mkdirs()) {
                        throw new CException(13063,
                            "unTarFile mkdir error: " + archivedFilePath, "r_untar");
                    }
                    continue;
                }
                // An existing file is deleted first so that createNewFile in createFile can create
                // it again rather than return false.
                if (!archivedFile.isDirectory() && archivedFile.exists()) {
                    archivedFile.delete();
                }
                if (!createFile(archivedFile)) {
                    throw new CException(13063,
                        "unTarFile mkdir error: " + archivedFilePath, "r_untar");
                }

                // A zero-size entry keeps the empty file just created, and no copy is done.
                if (archiveEntry.getSize() == 0) {
                    AppLogger.info(TAG, "UnTarProcessor, file length = 0, just create file,"
                        + " name = " + archiveEntry.getName());
                    continue;
                }
                // The tar stream's read returns -1 at the end of the current entry, so only this
                // entry's bytes are copied before the loop moves on.
                dearchiveFile(archivedFile, tarArchiveInputStream);
            }
            return null;
        } catch (Throwable throwable) {
            AppLogger.error(TAG, "UnTarProcessor execute error, msg = " + throwable.getMessage(),
                null);
            throw new CException(13063,
                "unTarFile error, file = " + tarFile + ", msg = " + throwable.getMessage(),
                "r_untar");
        }
    }

    /**
     * Returns true for a path that is already a directory. Otherwise it creates any missing parent
     * directories, then the empty file. It returns false if the parent cannot be created or if
     * createNewFile finds the file already present.
     */
    private boolean createFile(File archivedFile) throws IOException {
        boolean creatResult = true;
        if (archivedFile.isDirectory()) {
            if (!archivedFile.exists()) {
                creatResult = archivedFile.mkdirs();
            }
        } else {
            File parentFile = new File(archivedFile.getParent() + File.separator);
            if (!parentFile.exists()) {
                if (parentFile.mkdirs()) {
                    creatResult = archivedFile.createNewFile();
                } else {
                    AppLogger.error(TAG,
                        "unTarFile fail, parentFile mkdirs error, path = " + archivedFile.getPath(),
                        null);
                    creatResult = false;
                }
            } else {
                creatResult = archivedFile.createNewFile();
            }
        }
        return creatResult;
    }

    private void dearchiveFile(File archivedFile, TarArchiveInputStream tarArchiveInputStream)
        throws IOException {
        // Both streams close when the block exits, which flushes the buffered bytes to the file.
        try (OutputStream outputStream = Files.newOutputStream(archivedFile.toPath());
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream)) {
            byte[] buffer = new byte[SIZE];
            int bytesRead;
            // Copies in 8192-byte chunks. Each write uses bytesRead, so a final partial chunk,
            // such as 100 bytes, is written at its real length.
            while ((bytesRead = tarArchiveInputStream.read(buffer, 0, buffer.length))
                != -1) {
                bufferedOutputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException ioException) {
            // Logged here and rethrown. execute then wraps it as CException 13063.
            ExceptionLogger.logWarning(ioException, new StringBuilder("dearchiveFile error, msg = "), TAG);
            throw ioException;
        }
    }

    @NonNull
    @Override
    public String getModule() {
        return TAG;
    }
}
