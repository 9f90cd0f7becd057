package unnamed;

/** Takes finished log lines, e.g. to append them to a log file. */
public interface LogSink {
    void writeLine(String line);
}
