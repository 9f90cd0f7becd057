package com.hihonor.hm.h5.container.preload;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.DriveConfigConverter;
import unnamed.LazyValue;

public final class PreloadManager {
    public final Context context;
    /**
     * Created on first access rather than in the constructor; the initializer holds a reference to
     * this manager.
     */
    public final LazyValue preferences = kotlin.a.a(new PreloadManager$preferences$2(this));

    public static volatile PreloadManager instance;

    public static final DriveConfigConverter sHelper = new DriveConfigConverter(15);

    public PreloadManager(Context context) {
        this.context = context;
        kotlin.a.a(PreloadManager$queue$2.INSTANCE);
        new AtomicBoolean(false);
    }
}
