// Stand-in for the updater SDK toast helper.
package com.dorbebex.updater.upsdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils2 {
    public static void showToast(Context context, String text) {
        MainThreadUtils.runOnMainThread(() -> Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show());
    }
}
