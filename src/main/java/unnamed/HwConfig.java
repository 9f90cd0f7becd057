/*
 * Flag computed once at class load; it is true only when both system properties hold exactly the
 * expected strings.
 */
package unnamed;

import android.os.SystemProperties;

public abstract class HwConfig {
    public static final boolean isOptEnabled = "111".equals(SystemProperties.get("ro.config.hw_opta")) && "392".equals(SystemProperties.get("ro.config.hw_optb"));
}
