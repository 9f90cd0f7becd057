/*
 * Deletes a file or directory tree and reports how many files and bytes were removed. A directory
 * is handed to DeletingPathVisitor for a full walk. A file is first deleted directly. If that
 * removes nothing or is denied, and a delete option matches DispatchPredicate(21), the parent's
 * POSIX permissions are saved, makeWritable runs, the deletion is retried, and the saved
 * permissions are restored afterwards. makeWritable and exists are shared helpers, and
 * isDirectoryEmpty stands alone.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Stream;

import org.apache.commons.io.file.Counters;
import org.apache.commons.io.file.DeleteOption;
import org.apache.commons.io.file.DeletingPathVisitor;

public abstract class FileDeleter {
    public static final OpenOption[] CREATE_OPTIONS = {StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING};
    public static final LinkOption[] EMPTY_LINK_OPTIONS = new LinkOption[0];
    public static final LinkOption[] NOFOLLOW_OPTIONS = {LinkOption.NOFOLLOW_LINKS};
    public static final OpenOption[] EMPTY_OPEN_OPTIONS = new OpenOption[0];

    public static Counters.PathCounters deleteWithStats(Path path, LinkOption[] linkOptions, DeleteOption... deleteOptions) throws IOException {
        if (Files.isDirectory(path, linkOptions)) {
            DeletingPathVisitor deleteVisitor = new DeletingPathVisitor(Counters.longPathCounters(), linkOptions, deleteOptions);
            Files.walkFileTree(path, deleteVisitor);
            return deleteVisitor.getPathCounters();
        }
        if (Files.isDirectory(path, linkOptions)) {
            throw new NoSuchFileException(path.toString());
        }
        Counters.PathCounters deleteStats = Counters.longPathCounters();
        Counters.Counter byteCounter = deleteStats.getByteCounter();
        Counters.Counter fileCounter = deleteStats.getFileCounter();
        // The size is read before deleting because it cannot be read afterwards. Missing paths and
        // symbolic links count as 0 bytes, so a link's target size is never added. A 4096-byte
        // file yields one file and 4096 bytes.
        long size = !exists(path, linkOptions) || Files.isSymbolicLink(path) ? 0L : Files.size(path);
        try {
            // A false result, meaning the path was absent, also falls through to the retry path
            // below instead of returning.
            if (Files.deleteIfExists(path)) {
                fileCounter.increment();
                byteCounter.add(size);
                return deleteStats;
            }
        } catch (AccessDeniedException e) {
            // retried below, after the file was made writable if requested
        }
        // The parent is null for a path with a single name element, and then no permissions are
        // saved or restored.
        Path parent = path.getParent();
        PosixFileAttributes posixFileAttributes = null;
        try {
            if (Stream.of(deleteOptions).anyMatch(new DispatchPredicate(21))) {
                if (parent != null) {
                    try {
                        // If the permissions cannot be read, nothing is restored later, but
                        // makeWritable still runs.
                        posixFileAttributes = Files.readAttributes(parent, PosixFileAttributes.class, linkOptions);
                    } catch (UnsupportedOperationException | IOException e) {
                        posixFileAttributes = null;
                    }
                }
                makeWritable(path, linkOptions);
            }
            // Measured again for the second attempt, which may see a file that makeWritable made
            // deletable.
            long size2 = (!exists(path, linkOptions) || Files.isSymbolicLink(path)) ? 0L : Files.size(path);
            // If the path is still absent, the counters stay at zero and the caller gets stats
            // recording no deletion.
            if (Files.deleteIfExists(path)) {
                fileCounter.increment();
                byteCounter.add(size2);
            }
        } finally {
            // restore the parent's permissions changed by makeWritable
            if (posixFileAttributes != null) {
                Files.setPosixFilePermissions(parent, posixFileAttributes.permissions());
            }
        }
        return deleteStats;
    }

    /**
     * Null linkOptions counts as none, which follows links; a null path throws
     * NullPointerException with message "path".
     */
    public static boolean exists(Path path, LinkOption... linkOptions) {
        Objects.requireNonNull(path, "path");
        return linkOptions != null ? Files.exists(path, linkOptions) : Files.exists(path);
    }

    /**
     * Checks only whether a first entry exists and closes the stream on both paths, keeping any
     * close failure as a suppressed exception. A path that is not a directory throws from
     * newDirectoryStream.
     */
    public static boolean isDirectoryEmpty(Path path) throws IOException {
        DirectoryStream<Path> directoryStream = Files.newDirectoryStream(path);
        boolean hasNext;
        try {
            hasNext = directoryStream.iterator().hasNext();
        } catch (Throwable th) {
            if (directoryStream != null) {
                try {
                    directoryStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        directoryStream.close();
        return !hasNext;
    }

    /**
     * Where a DOS view exists, it clears the read-only flag on the path itself and returns.
     * Otherwise it adds OWNER_WRITE and OWNER_EXECUTE to the parent directory, so r-x------
     * becomes rwx------. It writes only if the set changes, and throws IOException when neither
     * view is usable. A path without a parent makes exists throw NullPointerException.
     */
    public static void makeWritable(Path path, LinkOption... linkOptions) throws IOException {
        try {
            DosFileAttributeView dosFileAttributeView = Files.getFileAttributeView(path, DosFileAttributeView.class, linkOptions);
            if (dosFileAttributeView != null) {
                dosFileAttributeView.setReadOnly(false);
                return;
            }
        } catch (IOException e) {
            // fall back to POSIX permissions
        }
        PosixFileAttributes posixFileAttributes = null;
        Path parent = path == null ? null : path.getParent();
        if (exists(parent, linkOptions)) {
            try {
                posixFileAttributes = Files.readAttributes(parent, PosixFileAttributes.class, linkOptions);
            } catch (UnsupportedOperationException | IOException e) {
            }
            if (posixFileAttributes != null) {
                List permissionsToAdd = Arrays.asList(new PosixFilePermission[]{PosixFilePermission.OWNER_WRITE, PosixFilePermission.OWNER_EXECUTE});
                Set posixFilePermissions = Files.getPosixFilePermissions(parent, linkOptions);
                Set hashSet = new HashSet<>(posixFilePermissions);
                hashSet.addAll(permissionsToAdd);
                if (!hashSet.equals(posixFilePermissions)) {
                    Files.setPosixFilePermissions(parent, hashSet);
                }
                return;
            }
        }
        throw new IOException(String.format("DOS or POSIX file operations not available for '%s' %s", path, Arrays.toString(linkOptions)));
    }
}
