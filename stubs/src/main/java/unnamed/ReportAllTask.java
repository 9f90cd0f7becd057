// Stand-in for the analytics SDK's full-report task; the stand-in SDK has no cached events to send.
package unnamed;

public final class ReportAllTask implements Runnable {
    public ReportAllTask(ReportManager manager, boolean isOverLimit) { }

    @Override
    public void run() { }
}
