// Stand-in for the app-market SDK: a value handed from one thread to a waiting one.
package com.hihonor.dlinstall.data;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureResult<T> {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile T value;

    public static <T> FutureResult<T> create() {
        return new FutureResult<>();
    }

    public void set(T v) {
        value = v;
        latch.countDown();
    }

    public boolean isEmpty() {
        return latch.getCount() != 0;
    }

    public T get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (!latch.await(timeout, unit)) throw new TimeoutException();
        return value;
    }
}
