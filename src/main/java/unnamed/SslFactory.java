package unnamed;

import okhttp3.Call;
import okhttp3.EventListener;

/** Gives every call its own RequestTimingListener, which records the call's phase timings. */
public final class SslFactory implements EventListener.Factory {
    @Override
    public EventListener create(Call call) {
        return new RequestTimingListener();
    }
}
