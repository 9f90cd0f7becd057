/*
 * When run, fetches text for the stored key through UrlContentFetcher and hands the result to a
 * DelegatingCallback built from this runnable with code 1.
 */
package unnamed;

public class SignInPageCheckRunnable implements Runnable {

   final SignInWebClient owner;
   final String key;

   public SignInPageCheckRunnable(SignInWebClient owner, String key) {
      this.owner = owner;
      this.key = key;
   }

   @Override
   public void run() {
      UrlContentFetcher.fetchText(this.key, new DelegatingCallback(this, 1));
   }

}
