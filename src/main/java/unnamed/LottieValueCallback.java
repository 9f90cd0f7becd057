package unnamed;

import com.airbnb.lottie.value.LottieFrameInfo;

/**
 * One LottieFrameInfo is reused for every call, so calls on two threads overwrite each other's values.
 */
public class LottieValueCallback {
    public final LottieFrameInfo params = new LottieFrameInfo();
    public final Object source;

    public LottieValueCallback() {
        this.source = null;
    }

    public LottieValueCallback(Object source) {
        this.source = source;
    }

    /**
     * Subclasses may override this to use params. The base ignores them and returns source, which
     * is null after the no-argument constructor.
     */
    public Object getSource(LottieFrameInfo params) {
        return source;
    }

    public final Object fillAndGet(float x1, float y1, Object object1, Object object2, float x2, float y2,
                            float scale) {
        return getSource(params.set(x1, y1, object1, object2, x2, y2, scale));
    }

}
