/*
 * Deferred task that calls one of three methods on a lottie object with the stored frame, picked
 * by mode: 0 calls o, 1 calls r, and any other value calls n.
 */
package unnamed;

public final class LottieRunnable implements PendingTask {
    public final int mode;
    public final com.airbnb.lottie.b target;
    public final int frame;

    public LottieRunnable(com.airbnb.lottie.b target, int frame, int mode) {
        this.mode = mode;
        this.target = target;
        this.frame = frame;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.o(frame);
                return;
            case 1:
                target.r(frame);
                return;
            default:
                target.n(frame);
                return;
        }
    }
}
