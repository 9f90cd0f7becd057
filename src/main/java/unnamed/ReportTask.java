package unnamed;

/** A queued analytics report: run or report sends it. */
public interface ReportTask extends Runnable {
    void report();
}
