/*
 * Runnable that fetches text from the stored path through UrlContentFetcher and passes the result
 * to an ActivityResultCallback2 built with this runnable and code 1.
 */
package unnamed;

public class StartTaskRunnable implements Runnable {
    final ChkUserPwdWebViewClient owner;
    final String path;

    public StartTaskRunnable(ChkUserPwdWebViewClient chkUserPwdWebViewClient, String queryString) {
        this.owner = chkUserPwdWebViewClient;
        this.path = queryString;
    }

    @Override // java.lang.Runnable
    public void run() {
        UrlContentFetcher.fetchText(this.path, new ActivityResultCallback2(this, 1));
    }
}
