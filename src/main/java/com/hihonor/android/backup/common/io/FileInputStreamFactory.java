/*
 * Opens a FileInputStream for a path or File, returning an ExternalStorageFileInputStream when
 * ExternalStorageHelper.isExternalStorageFileNeeded accepts the path and a standard
 * FileInputStream otherwise. Callers keep the FileInputStream type either way and are responsible
 * for closing it.
 */
package com.hihonor.android.backup.common.io;

import com.hihonor.android.backup.common.utils.FileHelper;
import com.hihonor.android.libcore.io.ExternalStorageFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class FileInputStreamFactory {
    private FileInputStreamFactory() {
    }

    /**
     * FileInputStreamFactory getInstance
     * 
     * @param path
     *            path
     * @return FileInputStream
     * @throws FileNotFoundException
     *             FileNotFoundException
     */
    public static FileInputStream getInstance(String path) throws FileNotFoundException {
        // A FileNotFoundException from either constructor goes straight to the caller.
        if (ExternalStorageHelper.isExternalStorageFileNeeded(path)) {
            return new ExternalStorageFileInputStream(path);
        }
        return new FileInputStream(path);
    }

    /**
     * FileInputStreamFactory getInstance
     * 
     * @param file
     *            file
     * @return FileInputStream
     * @throws FileNotFoundException
     *             FileNotFoundException
     */
    public static FileInputStream getInstance(File file) throws FileNotFoundException {
        // The null check only guards getRealPath; a null file still reaches new FileInputStream,
        // which throws NullPointerException.
        if (file != null && ExternalStorageHelper.isExternalStorageFileNeeded(FileHelper.getRealPath(file))) {
            return new ExternalStorageFileInputStream(file);
        }
        return new FileInputStream(file);
    }
}
