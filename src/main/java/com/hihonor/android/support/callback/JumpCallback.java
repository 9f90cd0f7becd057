package com.hihonor.android.support.callback;

import android.content.Context;

/** Lets the host app open a link that the help pages hand out. */
public interface JumpCallback {
    void openUri(Context context, String uri);
}
