package unnamed;

import java.io.FileOutputStream;

/** The open stream of the log file; null while none is open. */
public final class LogFileHolder {
    public static FileOutputStream stream;
}
