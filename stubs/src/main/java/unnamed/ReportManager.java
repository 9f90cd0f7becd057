// Stand-in for the analytics SDK's report manager; the stand-in SDK sends nothing.
package unnamed;

public final class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() { return INSTANCE; }
}
