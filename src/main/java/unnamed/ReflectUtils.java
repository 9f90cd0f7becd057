/*
 * Wraps class lookup, member lookup and invocation so that a missing piece becomes null. A null
 * from one step passes safely into the next, since findMethod and findField accept a null class
 * and invokeMethodWithArgs accepts a null method.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection on hidden framework classes: each helper gives null where the class, member or call
 * is not there.
 */
public final class ReflectUtils {
    private ReflectUtils() {
    }

    public static Class<?> loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        try {
            // getMethod finds only public methods, inherited ones included.
            return clazz == null ? null : clazz.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static Field findField(Class<?> clazz, String name) {
        try {
            // getDeclaredField finds fields of any access declared on this class itself, not
            // inherited ones.
            return clazz == null ? null : clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    public static Object invokeMethod(Object target, Method method) {
        return invokeMethodWithArgs(target, method);
    }

    public static Object invokeMethodWithArgs(Object target, Method method, Object... args) {
        try {
            return method == null ? null : method.invoke(target, args);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return null;
        }
    }
}
