/*
 * Holds an app context and preferences that are created lazily by an initializer given this
 * manager, next to a volatile static instance slot and a shared static DriveConfigConverter.
 */
package com.hihonor.hm.h5.container.preload;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DriveConfigConverter;

public final class PreloadManager {
    public final Context context;
    /**
     * The initializer runs on the first getValue call on this Lazy, not in the constructor.
     */
    public final Lazy preferences = LazyKt.lazy(new PreloadPreferencesInitializer(this));

    public static volatile PreloadManager instance;

    public static final DriveConfigConverter sHelper = new DriveConfigConverter(15);

    public PreloadManager(Context context) {
        this.context = context;
        LazyKt.lazy(PreloadQueueInitializer.INSTANCE);
        new AtomicBoolean(false);
    }
}
