/*
 * Forwards only the first value to the wrapped consumer. The flag comes from the caller, so
 * consumers sharing one AtomicBoolean forward a single value between them.
 */
package unnamed;

import androidx.core.util.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Passes on only the first value it is given.
 */
public final class OnceConsumer implements Consumer {
    public final AtomicBoolean consumed;
    public final Consumer consumer;

    public OnceConsumer(AtomicBoolean consumed, Consumer consumer) {
        this.consumed = consumed;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object value) {
        if (consumed.compareAndSet(false, true)) {
            consumer.accept(value);
        }
    }
}
