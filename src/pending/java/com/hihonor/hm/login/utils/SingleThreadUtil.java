package com.hihonor.hm.login.utils;

import java.util.concurrent.ExecutorService;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class SingleThreadUtil {
    /**
     * Built on first access; SYNCHRONIZED mode lets only one thread run the initializer.
     */
    public static final Object instanceLock = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, SingleThreadUtil$Companion$INSTANCE$2.INSTANCE);
    public ExecutorService executor;
}
