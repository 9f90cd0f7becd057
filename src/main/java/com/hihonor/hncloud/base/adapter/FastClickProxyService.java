/*
 * Builds a dynamic proxy for the single interface targetCls that sends each call through a
 * default-interval FastClickInvocationHandler.
 */
package com.hihonor.hncloud.base.adapter;

import androidx.annotation.Keep;

import java.lang.reflect.Proxy;

@Keep
public class FastClickProxyService {
    public <T, N> T create(Class<T> targetCls, N targetObj) {
        return (T) Proxy.newProxyInstance(this.getClass().getClassLoader(), new Class<?>[]{targetCls}, new FastClickInvocationHandler<>(targetObj));
    }

}
