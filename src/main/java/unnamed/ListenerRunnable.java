/*
 * Runs UrlContentFetcher.fetchText for the stored key, handing results to a MultiTypeCallback of
 * kind 1 that refers back to this runnable.
 */
package unnamed;

public class ListenerRunnable implements Runnable {
    final OpenAccountWebViewClient handler;
    final String key;

    public ListenerRunnable(OpenAccountWebViewClient openAccountWebViewClient, String str) {
        this.handler = openAccountWebViewClient;
        this.key = str;
    }

    @Override
    public void run() {
        UrlContentFetcher.fetchText(this.key, new MultiTypeCallback(this, 1));
    }
}
