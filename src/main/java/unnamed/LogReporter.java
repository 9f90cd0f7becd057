package unnamed;

/** Sends one log line to the config manager's record. */
public interface LogReporter {
    void reportLog(String message);
}
