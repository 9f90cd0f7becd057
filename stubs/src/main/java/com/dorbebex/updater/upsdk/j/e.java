// Stand-in for the updater SDK's UI helper (obfuscated j.e): no updater is installed here, so d
// shows nothing; f puts a loaded drawable on the weakly held image view.
package com.dorbebex.updater.upsdk.j;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public final class e {
    public static void d(String packageName, Context context, WeakReference<Activity> activityRef) {
    }

    public static void f(WeakReference<ImageView> viewRef, Drawable drawable) {
        ImageView view = viewRef.get();
        if (view != null) view.setImageDrawable(drawable);
    }
}
