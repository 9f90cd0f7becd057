/*
 * Zips a directory tree depth-first: compress opens the archive and closes it through
 * try-with-resources, and add recurses, writing one entry per file named by its path under dir
 * with "/" separators. Directories get no entry of their own, so empty ones do not appear in the
 * archive.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips a directory tree; entry names are relative to that directory.
 */
public final class ZipUtil {
    private ZipUtil() {
    }

    public static void compress(File zipFile, File dir) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            add(out, dir, "");
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // For dir/a/b.txt, a passes "a/" down and b.txt becomes the entry "a/b.txt".
                add(out, child, name + child.getName() + (child.isDirectory() ? "/" : ""));
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
