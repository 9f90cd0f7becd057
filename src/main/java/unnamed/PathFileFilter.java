/*
 * Combines the java.io file filters and PathMatcher behind one accept method that returns a
 * FileVisitResult.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.attribute.BasicFileAttributes;

public interface PathFileFilter extends FileFilter, FilenameFilter, PathMatcher {
  @Override
  default boolean matches(Path path) {
    // Attributes are passed as null; any result but TERMINATE, including SKIP_SUBTREE, counts as a
    // match.
    return accept(path, null) != FileVisitResult.TERMINATE;
  }

  @Override
  boolean accept(File file, String s);

  @Override
  boolean accept(File pathname);

  FileVisitResult accept(Path file, BasicFileAttributes attrs);
}
