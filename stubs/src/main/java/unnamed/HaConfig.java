// Stand-in for the analytics SDK's report settings; the stand-in SDK does no background reports.
package unnamed;

public final class HaConfig {
    /** Seconds between two full reports (four hours, as the caller's "isTimeOverFour" log names it). */
    public static long minReportInterval = 4 * 3600L;
    public boolean backgroundReportEnabled;

    public static long getMinReportInterval() { return minReportInterval; }
}
