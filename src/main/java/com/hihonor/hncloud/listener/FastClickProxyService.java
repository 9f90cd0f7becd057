/*
 * Builds a dynamic proxy implementing interface cls, and every call on it goes to a
 * FastClickInvocationHandler built around n.
 */
package com.hihonor.hncloud.listener;

import androidx.annotation.Keep;

import java.lang.reflect.Proxy;

@Keep
public class FastClickProxyService {
    public <T, N> T create(Class<T> cls, N n) {
        return (T) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{cls},
                new FastClickInvocationHandler<>(n));
    }
}
