/*
 * Wraps a target object, or null for static access, together with the class its members are looked
 * up in. Each call or field read returns a new wrapper around the result, so lookups chain, e.g.
 * on(obj).field("a").call("b").get(). Members are searched from the wrapped type up through its
 * superclasses. Every failure, including a missing member, surfaces as the unchecked
 * ReflectException.
 */
package com.hihonor.android.backup.common.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflective access to the hidden methods and fields of an object, or of a class given by name
 * (static members). Each call or field read wraps its value for get().
 */
public final class InnerReflect {
    private final Object object;
    private final Class<?> type;

    private InnerReflect(Object object, Class<?> type) {
        this.object = object;
        this.type = type;
    }

    public static InnerReflect on(String className) {
        try {
            return new InnerReflect(null, Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new ReflectException(e);
        }
    }

    public static InnerReflect on(Object object) {
        // getClass is called on the argument, so it must not be null.
        return new InnerReflect(object, object.getClass());
    }

    public InnerReflect call(String name, Object... args) {
        // The first declared method with the name whose parameters fit is invoked; a match in the
        // wrapped type wins over same-named methods of superclasses, and among overloads the order
        // of getDeclaredMethods decides.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && fits(m.getParameterTypes(), args)) {
                    try {
                        m.setAccessible(true);
                        // The new wrapper keeps the declared return type, not the runtime class of
                        // the result, so a chained lookup searches that declared type; a void
                        // method gives a wrapper of null.
                        return new InnerReflect(m.invoke(object, args), m.getReturnType());
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        throw new ReflectException(e);
                    }
                }
            }
        }
        throw new ReflectException(new NoSuchMethodException(name));
    }

    /** For object arguments. */
    public InnerReflect callMethod(String name, Object... args) {
        return call(name, args);
    }

    /** For arguments that include int or boolean values (matched against primitive parameters). */
    public InnerReflect callPrimitiveMethod(String name, Object... args) {
        return call(name, args);
    }

    public InnerReflect field(String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return new InnerReflect(f.get(object), f.getType());
            } catch (NoSuchFieldException e) {
                // A class that does not declare the field hands the search to its superclass.
                continue;
            } catch (IllegalAccessException e) {
                throw new ReflectException(e);
            }
        }
        throw new ReflectException(new NoSuchFieldException(name));
    }

    public Object get() {
        return object;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // Arguments arrive boxed, so int and boolean parameters are compared through Integer
            // and Boolean; other primitive types such as long are compared as themselves, and
            // Class.isInstance is false for every object there.
            Class<?> t = types[i] == int.class ? Integer.class : types[i] == boolean.class ? Boolean.class : types[i];
            // A null argument fits any parameter whose compared class is not primitive, which
            // after the mapping above includes int and boolean.
            if (args[i] == null ? t.isPrimitive() : !t.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
