// Stand-in for the vendor Settings: the platform's per-user settings.
package com.hihonor.android.provider;

import android.content.ContentResolver;
import android.provider.Settings;

public final class SettingsEx {
    public static final class Secure {
        public static int getIntForUser(ContentResolver cr, String name, int def, int userId) {
            return Settings.Secure.getIntForUser(cr, name, def, userId);
        }
    }
}
