/*
 * Opens a FileOutputStream for a path or File, returning an ExternalStorageFileOutputStream when
 * ExternalStorageHelper.isExternalStorageFileNeeded accepts the path and a standard
 * FileOutputStream otherwise. Callers keep the FileOutputStream type and must close the stream
 * they receive.
 */
package com.hihonor.android.backup.common.io;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.libcore.io.ExternalStorageFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class FileOutputStreamFactory {
    private FileOutputStreamFactory() {
    }

    /**
     * FileOutputStreamFactory getInstance
     * 
     * @param path
     *            path
     * @return FileOutputStream
     * @throws FileNotFoundException
     *             FileNotFoundException
     */
    public static FileOutputStream getInstance(String path) throws FileNotFoundException {
        if (ExternalStorageHelper.isExternalStorageFileNeeded(path)) {
            return new ExternalStorageFileOutputStream(path);
        }
        // The standard stream creates the file or truncates an existing one, and
        // FileNotFoundException reaches the caller.
        return new FileOutputStream(path);
    }

    /**
     * FileOutputStreamFactory getInstance
     * 
     * @param file
     *            file
     * @return FileOutputStream
     * @throws FileNotFoundException
     *             FileNotFoundException
     */
    public static FileOutputStream getInstance(File file) throws FileNotFoundException {
        // The null check only guards getRealPath; a null file still reaches new FileOutputStream,
        // which throws NullPointerException.
        if (file != null && ExternalStorageHelper.isExternalStorageFileNeeded(FileHelper.getRealPath(file))) {
            return new ExternalStorageFileOutputStream(file);
        }
        return new FileOutputStream(file);
    }
}
