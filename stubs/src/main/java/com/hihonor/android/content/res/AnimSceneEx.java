// Stand-in for the vendor animation-scene parameters. A plain device has none, so every lookup
// fails as an invalid parameter and callers use their own table.
package com.hihonor.android.content.res;

import android.content.Context;

import java.security.InvalidParameterException;

public final class AnimSceneEx {
    public static Object getParameter(Context context, String module, String scene, String version, String id, int type) {
        throw new InvalidParameterException("no animation scene " + module + "/" + scene + "/" + id);
    }
}
