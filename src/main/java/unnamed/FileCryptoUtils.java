package unnamed;

/** Listed as a type converter of BackupDataBase; its entities need no conversion. */
public final class FileCryptoUtils {
}
