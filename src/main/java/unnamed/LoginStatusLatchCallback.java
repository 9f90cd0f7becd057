package unnamed;

import java.util.concurrent.CountDownLatch;

/** Releases a thread waiting for the login status query, whatever its answer. */
public final class LoginStatusLatchCallback implements SlotListener {
    private final CountDownLatch latch;

    public LoginStatusLatchCallback(CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void onAdded(int code) {
        latch.countDown();
    }

    @Override
    public void onRemoved(int code) {
        latch.countDown();
    }
}
