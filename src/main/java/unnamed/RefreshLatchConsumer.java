package unnamed;

import java.util.concurrent.CountDownLatch;
import androidx.core.util.Consumer;

/** Releases a thread waiting for a server token refresh once the refresh result is handed out. */
public final class RefreshLatchConsumer implements Consumer<Integer> {
    private final CountDownLatch latch;

    public RefreshLatchConsumer(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void accept(Integer requestCode) {
        latch.countDown();
    }
}
