/*
 * Listener with two callbacks: onStart, and onResult, which carries an HttpReportData.
 */
package unnamed;

public interface CallbackListener {
    void onResult(HttpReportData httpReportData);

    void onStart();
}
