package unnamed;

/** The result of creating a drive file or folder: LocalFileId names the new entry. */
public interface FileResult {
}
