/*
 * Lazily created process-wide holder of the backup_sp preferences and one editor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The backup flags file ("backup_sp"): its preferences and one editor, shared process-wide. */
public final class SpHolder {
    private static volatile SpHolder instance;
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    private SpHolder(Context context) {
        this.preferences = SpUtils.getPreferences(context, "backup_sp");
        // The editor is created once here, so every caller of get shares this one editor instance.
        this.editor = preferences.edit();
    }

    public static SpHolder get(Context context) {
        // Double-checked locking on the volatile field; only the first call's context is used, and
        // only its application context is kept.
        if (instance == null) {
            synchronized (SpHolder.class) {
                if (instance == null) {
                    instance = new SpHolder(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
