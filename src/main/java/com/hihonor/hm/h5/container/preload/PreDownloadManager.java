/*
 * Holds an app context and a preferences value that is created lazily by an initializer given this
 * manager, next to a volatile static instance slot and a shared default CacheModule.
 */
package com.hihonor.hm.h5.container.preload;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import unnamed.CacheModule;

public final class PreDownloadManager {
    public final Context context;
    public final Lazy preferences = LazyKt.lazy(new PreDownloadPreferencesInitializer(this));

    public static volatile PreDownloadManager instance;

    public static final CacheModule sDefaults = new CacheModule((byte) 0, 15);

    public PreDownloadManager(Context context) {
        this.context = context;
    }
}
