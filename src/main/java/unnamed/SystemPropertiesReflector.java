/*
 * Looks up android.os.SystemProperties by reflection once, while the class initialises, and keeps
 * the handle to get(String, String) in the shared instance. Callers must check getMethod for null,
 * because loading can fail.
 */
package unnamed;

import java.lang.reflect.Method;

public final class SystemPropertiesReflector {
    public static final SystemPropertiesReflector instance;
    public Class systemPropertiesClass;
    public Method getMethod;

    public final void loadSystemProperties() throws ClassNotFoundException, NoSuchMethodException {
        this.systemPropertiesClass = SystemPropertiesReflector.class.getClassLoader().loadClass("android.os.SystemProperties");
        this.getMethod = this.systemPropertiesClass.getMethod("get", String.class, String.class);
        // The getBoolean lookup result is discarded. If that lookup throws, systemPropertiesClass
        // and getMethod have already been set and keep their values.
        this.systemPropertiesClass.getMethod("getBoolean", String.class, Boolean.TYPE);
    }

    static {
        SystemPropertiesReflector systemPropertiesReflector = new SystemPropertiesReflector();
        try {
            systemPropertiesReflector.loadSystemProperties();
        } catch (Exception e) {
            // SystemProperties is not reachable; the reflection handles stay unset.
        }
        instance = systemPropertiesReflector;
    }
}
