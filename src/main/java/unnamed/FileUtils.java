/*
 * Manages the app's local file storage under its files directory: it builds and creates per-user
 * sync, upload and download folders, copies and moves files, deletes files or trees to different
 * depths, and computes a keyed HMAC-SHA256 hex digest of file contents. Copy results flow from
 * copyFile through copyFileResult into copyFileAndDeleteOriginal, which deletes the source only
 * after a successful copy. The deletion helpers reach to different depths. deleteRecursively and
 * deleteDirectoryTree remove everything. deleteDirectory and clearSubDirectories remove only
 * subdirectory trees. deleteEmptyTree removes one level. The path builders dereference the context
 * held in CommonUtils4, so it must be set before they run.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public abstract class FileUtils {

    /**
     * The leading separator lets this be appended directly to the canonical files-dir path, as
     * clearCacheDir and getDownloadDir do.
     */
    public static final String downloadDirName = File.separator + "download";

    /**
     * Renders each byte as two lowercase hex digits, so the output is twice as long as the input.
     */
    public static String bytesToHex(byte[] bytes) {
        String result = "";
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF drops sign extension, so byte -1 becomes 255 and renders as "ff"
            // rather than "ffffffff".
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            // Single-digit values are zero-padded: 0x0A gives "a", which is stored as "0a".
            result += ((hexString.length() == 1) ? "0" + hexString : hexString);
        }
        return result.trim();
    }

    /**
     * 清理共享根目录下的 缓存目录 , 包括同步盘和下载盘
     */
    public static void clearCacheDir() {
        ShareCloudTools.logInfo("FileUtils", "clearCacheDir");
        try {
            // Both roots sit under the app's files directory, and the per-user folders made by
            // getSyncDir and getDownloadDir live inside them.
            String syncPath = CommonUtils4.context.getFilesDir().getCanonicalPath() + "/" + "sync";
            String downloadPath = CommonUtils4.context.getFilesDir().getCanonicalPath() + downloadDirName;
            // deleteDirectory removes only subdirectory trees, so each root disappears only when
            // no loose files sit directly in it.
            deleteDirectory(syncPath);
            deleteDirectory(downloadPath);
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("FileUtils", "clearCacheDir error: ", e);
        }
    }

    /**
     * Null is ignored, and a close failure is logged as a warning instead of thrown, so this can
     * run inside finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                ShareCloudTools.logWarningWithError(e, "FileUtils", "close error: ");
            }
        }
    }

    /**
     * Resolves both files to canonical paths and delegates to copyFile. The message is non-empty
     * only when path resolution threw; a plain copyFile failure yields (false, "").
     */
    public static Pair<Boolean, String> copyFileResult(File from, File to)  {
        boolean result = true;
        String errMsg = "";
        try {
            result = copyFile(from.getCanonicalPath(), to.getCanonicalPath());
        } catch (IOException e) {
            result = false;
            errMsg = e.getMessage();
            // Both paths pass through maskMiddle before they are logged.
            ExceptionLogger.logException(e, new StringBuilder("index=2 copyFile fail, originalFile = ")
                    .append(CommonUtils.maskMiddle(from.getPath())).append(", targetFile = ")
                    .append(CommonUtils.maskMiddle(to.getPath())).append(", e = "), "FileUtils");
        }

        if (!result) {
            return new Pair<>(false, errMsg);
        }

        return new Pair<>(true, "");
    }

    /**
     * Returns true only after every byte was written. Empty paths, or a missing or unreadable
     * source, give false without touching the target.
     */
    public static boolean copyFile(String originalFilePath, String targetFilePath) {
        if (TextUtils.isEmpty(originalFilePath) || TextUtils.isEmpty(targetFilePath)) {
            return false;
        }
        boolean result = false;
        File originalFile = new File(originalFilePath);
        if (!originalFile.exists() || !originalFile.canRead()) {
            return false;
        }
        File targetFile = new File(targetFilePath);
        // An existing target file is removed. For a directory, deleteEmptyTree removes only its
        // direct children and keeps the directory if any child remains.
        if (targetFile.exists()) {
            deleteEmptyTree(targetFile.getPath());
        }
        // Parent folders are created first so the output stream can be opened.
        if (!targetFile.getParentFile().exists()) {
            targetFile.getParentFile().mkdirs();
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(originalFile);
            outputStream = new FileOutputStream(targetFile);
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each chunk is at most 1024
            // bytes.
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
            result = true;
        } catch (Exception e) {
            ShareCloudTools.logWarning("FileUtils", "copyFile occur error!");
        } finally {
            // Each stream is closed in its own try, so a failed input close still lets the output
            // stream be closed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ShareCloudTools.logWarning("FileUtils","[copyFile]inputStream close failed");
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ShareCloudTools.logWarning("FileUtils","[copyFile]outputStream close failed");
                }
            }
        }

        return result;
    }
    /**
     * copy文件,并删掉原文件
     */
    public static void copyFileAndDeleteOriginal(File originalFile, File targetFile) throws IOException {
        // The copy message is wrapped into an IOException so the caller learns why the copy
        // failed, and the source stays in place.
        Pair<Boolean, String> result = FileUtils.copyFileResult(originalFile, targetFile);
        if (!result.first) {
            throw new IOException("copy file error, msg:" + result.second);
        }
        // Both sizes are read before the source is deleted, so the log can compare the two
        // lengths.
        ShareCloudTools.logDebug("FileUtils", "copyFileAndDelOriginalFile, originalFile path：" + originalFile.getCanonicalPath() + "targetFile path: " + targetFile.getCanonicalPath() + ",originalSize:" + originalFile.length() + ", targetSize:" + targetFile.length());
        originalFile.delete();
    }

    /**
     * 删除某个目录下的所有子文件夹(仅子文件夹，但不包含自己)
     */
    public static void clearSubDirectories(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        // listFiles gives null for a non-directory or on an I/O error. Only directory children are
        // removed, and plain files stay.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                FileUtils.deleteDirectoryTree(file.getPath());
            }
        }
    }

    /**
     * 删除文件夹下的所有子文件夹，再删除文件夹自身
     */
    public static void deleteDirectory(String path) {
        if (TextUtils.isEmpty(path)) {
            ShareCloudTools.logWarning("FileUtils", "deleteDirectory path is empty");
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    FileUtils.deleteDirectoryTree(file.getPath());
                }
            }
        }
        // File.delete fails on a non-empty directory, so the directory remains if loose files are
        // left directly in it.
        dir.delete();
    }

    /**
     * Returns false for an empty or missing path; otherwise returns the result of File.delete,
     * which fails for a non-empty directory.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        }
        return false;
    }

    /** Deletes a file or a whole directory tree; true when nothing is left. */
    public static boolean deleteFile(File file) {
        deleteRecursively(file);
        // deleteRecursively ignores a null file, and null is reported as false here.
        return file != null && !file.exists();
    }

    public static void ensureDirectory(File dir) {
        dir.mkdirs();
    }

    /**
     * The checked IOException from Commons IO is rethrown as UncheckedIOException, so callers need
     * no throws clause.
     */
    public static void writeString(File file, String text, Charset charset) {
        try {
            org.apache.commons.io.FileUtils.writeStringToFile(file, text, charset);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * 逐级删除文件夹,包含文件夹自身
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }

        // Children are removed depth first because File.delete cannot remove a directory that
        // still has entries.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * 逐级删除文件目录，包含当前目录文件夹自身
     */
    public static void deleteDirectoryTree(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }

        // For a plain file, listFiles returns null, so the loop is skipped and the final delete
        // removes the file itself.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                if (child.isDirectory()) {
                    deleteDirectoryTree(child.getPath());
                } else {
                    child.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * 删除文件；若是目录，先删除其直接子项，全部成功后再删除目录自身
     */
    public static void deleteEmptyTree(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // An empty or unlistable directory is deleted at once.
            if (files == null || files.length == 0) {
                file.delete();
            } else {
                boolean allDeleted = true;
                File[] subFiles = file.listFiles();
                for (File value : subFiles) {
                    // The && short-circuits, so after one failed delete the remaining children are
                    // not attempted. With children a.txt, a non-empty sub/ and b.txt: a.txt is
                    // deleted, sub/ fails, b.txt is left, and the directory is kept.
                    allDeleted = allDeleted && value.delete();
                }
                if (allDeleted) {
                    file.delete();
                }
            }

        }
    }

    /**
     * 对文件进行sha256计算
     * 如果文件不存在 则返回 null , 非敏感内容输出文件路径
     * 如果存在则返回文件校验(加入了hmac加密)
     *
     * @param file 目标文件
     * @return 如果文件存在则返回十六进制fileSha256, 否则null
     */
    public static String fileSha256Hex(File file) {
        // A null from computeHmacSha256 covers a missing file, a directory, and any read or MAC
        // failure alike.
        byte[] bytes = computeHmacSha256(file);
        if (bytes == null) {
            ShareCloudTools.logError("FileUtils", "fileSha256 no exists:" + CommonUtils.maskPackageName(file.toString()));
            return null;
        }
        // The 32-byte MAC becomes a 64-character lowercase hex string.
        return bytesToHex(bytes);

    }

    public static String fileSha256ByPath(String originPath) {
        return fileSha256Hex(new File(originPath));
    }

    /**
     * Streams the file through HmacSHA256, keyed with the UTF-8 bytes of a fixed constant, so the
     * digest depends on that constant and differs from a plain SHA-256.
     */
    public static byte[] computeHmacSha256(File file) {
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            Mac hmac256 = Mac.getInstance("HmacSHA256");
            String k = "HMAC_KEY_PLACEHOLDER";
            hmac256.init(new SecretKeySpec(k.getBytes(StandardCharsets.UTF_8), hmac256.getAlgorithm()));

            // Reading in 8 KB chunks keeps memory use flat regardless of file size.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                hmac256.update(buf, 0, len);
            }
            return hmac256.doFinal();
        } catch (Exception e) {
            // The failure is logged and falls through to the null return.
            ExceptionLogger.logExceptionWithPrefix(e, new StringBuilder("fileSha256 fail:"), "FileUtils");
        }
        return null;
    }

    /**
     * 这个目录是 sync 的工作目录
     */
    public static String getSyncDir(String userHashId) throws IOException {

        // Built from the canonical files dir plus sync/<userHashId> with no trailing slash, unlike
        // the download and upload variants, and created on demand.
        String baseDir = CommonUtils4.context.getFilesDir().getCanonicalPath() + "/" + "sync" + "/" + userHashId;
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return baseDir;
    }

    /**
     * @return "/sync/%s/download/"
     */
    public static String getSyncDownloadDir(String userHashId) throws IOException {
        // Ends with a slash so callers can append a file name directly.
        String baseDir = CommonUtils4.context.getFilesDir().getCanonicalPath() + "/" + "sync" + "/" + userHashId + "/" + "download/";
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return baseDir;
    }

    /**
     * /download/%s/
     */
    public static String getDownloadDir(String userHashId) throws IOException {
        // Lies under the download root that clearCacheDir clears, not under sync, and ends with a
        // separator.
        String baseDir = CommonUtils4.context.getFilesDir().getCanonicalPath()
                + downloadDirName
                + File.separator
                + userHashId
                + File.separator;
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return baseDir;
    }

    /**
     * @return "/sync/%s/upload/"
     */
    public static String getSyncUploadDir(String userHashId) throws IOException {
        String baseDir = CommonUtils4.context.getFilesDir().getCanonicalPath() + "/" + "sync" + "/" + userHashId + "/" + "upload/";
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return baseDir;
    }

    /**
     * @return "/sync/%s/upload/%s"
     */
    public static String getUploadFilePath(String userHashId, String rootSyncHashId, String fileName) throws IOException {
        // Uses the same folder as getSyncUploadDir, and only fileName is joined onto it.
        String baseDir = CommonUtils4.context.getFilesDir().getCanonicalPath() + "/" + "sync" + "/" + userHashId + "/" + "upload/";
        File dir = new File(baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return StringUtils2.joinPath(baseDir, fileName);
    }

    /**
     * True when the path names a directory with at least one entry of any kind; a path that
     * CollectionUtils.isEmpty reports as empty gives false.
     */
    public static boolean hasFiles(String path) {
        if (CollectionUtils.isEmpty(path)) {
            return false;
        }
        Path dirPath = Paths.get(path);
        try (DirectoryStream<Path> stream = Files.newDirectoryStream(dirPath)) {
            return stream.iterator().hasNext();
        } catch (IOException e) {
            ShareCloudTools.logErrorWithThrowable("FileUtils", "hasFiles error, path: " + path, e);
            return false;
        }

    }

    public static boolean makeParentDirs(String path) {
        File file = new File(path);
        File target = file.getParentFile();
        // getParentFile is null for a bare name such as "a.txt", and that is the only false
        // return.
        if (target == null) {
            ShareCloudTools.logInfo("FileUtils", "makeDirs parentFile is null");
            return false;
        }
        if (!target.exists()) {
            ShareCloudTools.logInfo("FileUtils", "makeDirs parentFile is not exist");
            target.mkdirs();
        }
        return true;
    }

    /**
     * Succeeds only for an existing regular source and a destination that does not exist yet.
     */
    public static boolean moveFile(File srcFile, File destFile) {
        if (!srcFile.exists()) {
            ShareCloudTools.logWarning("FileUtils", "srcFile does not exist ");
            return false;
        }

        if (srcFile.isDirectory()) {
            ShareCloudTools.logWarning("FileUtils", "srcFile is a directory ");
            return false;
        }

        if (destFile.exists()) {
            ShareCloudTools.logWarning("FileUtils", "destFile already exists");
            return false;
        }

        if (destFile.isDirectory()) {
            ShareCloudTools.logWarning("FileUtils", "destFile is a directory");
            return false;
        }
        // 直接重命名失败 先拷贝后删除
        if (!srcFile.renameTo(destFile)) {
            ShareCloudTools.logWarning("FileUtils", "srcFile.renameTo failed try another way");
            FileInputStream fileInputStream = null;
            RandomAccessFile out = null;
            FileChannel outChannel = null;
            FileChannel inChannel = null;
            boolean transferFailed = false;
            try {
                // renameTo can fail, for example across file systems, so this fallback copies
                // through channels and then deletes the source.
                fileInputStream = new FileInputStream(srcFile);
                out = new RandomAccessFile(destFile, "rw");
                inChannel = fileInputStream.getChannel();
                outChannel = out.getChannel();
                long size = inChannel.size();
                long total = 0;
                // Transfers run in 30 MiB chunks. For a 70 MiB source: 30 MiB at offset 0, then 30
                // MiB at 30 MiB, then count shrinks to the remaining 10 MiB.
                long count = 30 * 1024 * 1024;
                while (total < size) {
                    count = Math.min(size - total, count);
                    long transferred = outChannel.transferFrom(inChannel, total, count);
                    // A zero-byte transfer means no progress, so the loop stops instead of
                    // spinning and the move fails.
                    if (transferred == 0) {
                        transferFailed = true;
                        break;
                    }
                    total += transferred;
                }
            } catch (FileNotFoundException e) {
                ShareCloudTools.logError("FileUtils", "transfer FileNotFoundException: " + e.getMessage());
                transferFailed = true;
            } catch (IOException e) {
                ShareCloudTools.logError("FileUtils", "transfer IOException: " + e.getMessage());
                transferFailed = true;
            } finally {
                // Channels are closed before the stream and file they came from.
                FileUtils.closeQuietly(outChannel);
                FileUtils.closeQuietly(out);
                FileUtils.closeQuietly(inChannel);
                FileUtils.closeQuietly(fileInputStream);
            }
            // An exception or an incomplete transfer removes the destination.
            if (transferFailed) {
                // 拷贝失败，删除不完整的目标文件
                if (!destFile.delete()) {
                    ShareCloudTools.logWarning("FileUtils", "Failed to delete original destFile after move fail");
                }
                return false;
            }
            // The copy is complete at this point, so a failed source delete is only logged and the
            // move still reports true.
            if (!srcFile.delete()) {
                // 原来的删除不掉
                ShareCloudTools.logWarning("FileUtils", "Failed to delete original srcFile after move");
            }
        }
        return true;
    }
}
