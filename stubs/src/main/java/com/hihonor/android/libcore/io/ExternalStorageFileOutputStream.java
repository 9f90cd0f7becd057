// Stand-in for the vendor external-storage output stream: on a plain device a FileOutputStream.
package com.hihonor.android.libcore.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ExternalStorageFileOutputStream extends FileOutputStream {
    public ExternalStorageFileOutputStream(String path) throws FileNotFoundException {
        super(path);
    }

    public ExternalStorageFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }
}
