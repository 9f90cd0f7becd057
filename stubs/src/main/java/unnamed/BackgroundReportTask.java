// Stand-in for the analytics SDK's report-on-background task; the stand-in SDK sends nothing.
package unnamed;

public final class BackgroundReportTask implements Runnable {
    public BackgroundReportTask(Object monitor) { }

    @Override
    public void run() { }
}
