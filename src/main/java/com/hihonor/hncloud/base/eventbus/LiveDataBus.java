/*
 * Keeps one shared bus that maps string keys to BusLiveData channels. Each channel is created the
 * first time its key is requested, so every later caller with that key gets the same object.
 */
package com.hihonor.hncloud.base.eventbus;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import unnamed.BusLiveData;
import unnamed.EventBusHolder;

@Keep
public final class LiveDataBus {
    private final Map<String, BusLiveData> bus = new HashMap();

    private LiveDataBus() {
    }

    // Lets the singleton holder create the instance.
    public LiveDataBus(int i) {
        this();
    }

    public static LiveDataBus get() {
        return EventBusHolder.bus;
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }

    public <T> MutableLiveData<T> with(String key, Class<T> cls) {
        // The class argument only fixes the generic type and is never checked, so callers using
        // one key with different types share one channel.
        if (!this.bus.containsKey(key)) {
            Map<String, BusLiveData> map = this.bus;
            map.put(key, new BusLiveData());
        }
        return this.bus.get(key);
    }
}
