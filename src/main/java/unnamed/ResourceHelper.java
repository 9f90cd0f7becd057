package unnamed;

import android.content.Context;

/** A scale pair (1, 1 by default) and the lookup of a string resource by its name. */
public final class ResourceHelper {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;

    /** Throws Resources.NotFoundException when the app has no string of that name. */
    public static String getString(Context context, String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
