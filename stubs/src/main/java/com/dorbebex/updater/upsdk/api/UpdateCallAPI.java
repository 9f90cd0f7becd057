// Stand-in for the updater SDK's public API. The work is done by the tree's UpdateSdkImpl, reached
// by name because it is not part of this module.
package com.dorbebex.updater.upsdk.api;

import android.content.Context;

/**
 * Each call runs UpdateSdkImpl's static method of the same name by reflection. A missing class or
 * method, or any exception that method throws, reaches the caller as IllegalStateException.
 */
public final class UpdateCallAPI {
    private static void impl(String method, Class<?>[] types, Object... args) {
        try {
            Class.forName("com.dorbebex.updater.upsdk.UpdateSdkImpl").getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
    }

    public static void checkUpdateFromSystemUpdater(Context context, Callback callback) {
        impl("checkUpdateFromSystemUpdater", new Class<?>[]{Context.class, Callback.class}, context, callback);
    }

    public static void handleUpdateWithAppMarket(Context context, boolean showToast, AppResponseInfo info, InteractionCallback callback) {
        impl("handleUpdateWithAppMarket", new Class<?>[]{Context.class, boolean.class, AppResponseInfo.class, InteractionCallback.class},
                context, showToast, info, callback);
    }

    public static void handleUpdateWithSystemUpdater(Context context, boolean showToast, AppResponseInfo info, InteractionCallback callback,
                                                     UpdateListener listener) {
        impl("handleUpdateWithSystemUpdater", new Class<?>[]{Context.class, boolean.class, AppResponseInfo.class, InteractionCallback.class,
                UpdateListener.class}, context, showToast, info, callback, listener);
    }
}
