/*
 * When run on the thread it is posted to, copies the WebView's current URL into the getter's url
 * field. It then counts down a latch so a thread waiting on it can read the value. The NBS pre-run
 * and post-run calls wrap the body for instrumentation.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.concurrent.CountDownLatch;

public class UrlCaptureRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final WebViewUrlGetter this$0;
    final CountDownLatch val$countDownLatch;

    public UrlCaptureRunnable(WebViewUrlGetter urlGetter, CountDownLatch countDownLatch) {
        this.this$0 = urlGetter;
        this.val$countDownLatch = countDownLatch;
    }

    @Override // java.lang.Runnable
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        WebViewUrlGetter urlGetter = this.this$0;
        urlGetter.url = urlGetter.webView.getUrl();
        // Counting down after the assignment lets a thread returning from await see the new url,
        // because a countDown happens-before the await it releases.
        this.val$countDownLatch.countDown();
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
