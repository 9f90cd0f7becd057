package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.CopyOption;
import java.nio.file.Files;

/**
 * File helpers of the backup tasks and the sync statistics export: delete and clean trees, make directories, copy, read and write text.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the file or the whole directory tree; true when nothing is left. */
    public static boolean delete(File file) {
        cleanDir(file);
        return file.delete() || !file.exists();
    }

    /** Deletes everything inside the directory and keeps the directory. */
    public static void cleanDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public static boolean makeDirs(File dir) {
        return dir != null && (dir.isDirectory() || dir.mkdirs());
    }

    /** Copies a file, or with recursive set a directory and all it holds, to target. */
    public static void copy(File src, File target, boolean recursive, CopyOption... options) throws IOException {
        if (src.isDirectory()) {
            makeDirs(target);
            File[] children = src.listFiles();
            if (recursive && children != null) {
                for (File child : children) {
                    copy(child, new File(target, child.getName()), true, options);
                }
            }
            return;
        }
        makeDirs(target.getParentFile());
        Files.copy(src.toPath(), target.toPath(), options);
    }

    public static void writeToFile(String text, String dir, String name) throws IOException {
        makeDirs(new File(dir));
        Files.write(new File(dir, name).toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Copies what the directory holds, if it exists, into target. */
    public static void copyDir(File src, File target) throws IOException {
        if (src.isDirectory()) {
            copy(src, target, true, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Deletes the plain files in the directory (an earlier export); its subdirectories stay. */
    public static void clearDir(String dir) {
        File[] files = new File(dir).listFiles(File::isFile);
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    public static String readString(File file, Charset charset) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), charset);
    }
}
