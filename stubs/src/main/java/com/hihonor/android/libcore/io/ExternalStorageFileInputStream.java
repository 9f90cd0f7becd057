// Stand-in for the vendor external-storage input stream: on a plain device a FileInputStream.
package com.hihonor.android.libcore.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ExternalStorageFileInputStream extends FileInputStream {
    public ExternalStorageFileInputStream(String path) throws FileNotFoundException {
        super(path);
    }

    public ExternalStorageFileInputStream(File file) throws FileNotFoundException {
        super(file);
    }
}
