/*
 * Resolves generic types through reflection: it finds how a class's supertype is parameterized
 * along its inheritance chain, reduces a type to its raw class, and replaces type variables with
 * the actual arguments bound in a given subtype. resolveTypeVariable calls getExactSupertype to
 * find the parameterized form of a variable's declaring class, then takes the argument at the
 * variable's position. Rebuilt parameterized types are GenericTypeReflector.ParameterizedTypeImpl
 * instances. All methods are static and share no state.
 */
package com.hihonor.hmf.services.internal;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.NoSuchElementException;

public abstract class GenericTypeUtils {
    /**
     * Parameterized types are rebuilt as ParameterizedTypeImpl with the same owner, raw type and
     * arguments; classes and every other kind of type come back unchanged.
     */
    public static Type normalize(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            return new GenericTypeReflector.ParameterizedTypeImpl(parameterizedType.getOwnerType(), parameterizedType.getRawType(), parameterizedType.getActualTypeArguments());
        }
        return type;
    }

    /**
     * Climbs from clazz, whose generic form is type, toward searchClass and returns the supertype
     * exactly as written at the class that directly extends or implements it. For class A extends
     * B<String> where B implements C<T>, a search for C from A recurses into B and returns C<T>,
     * written in B's variable rather than String. If nothing matches, the raw searchClass is
     * returned.
     */
    public static Type getExactSupertype(Type type, Class clazz, Class searchClass) {
        Class superclass;
        if (searchClass == clazz) {
            return type;
        }
        if (searchClass.isInterface()) {
            Class[] interfaces = clazz.getInterfaces();
            int length = interfaces.length;
            for (int i = 0; i < length; i++) {
                Class anInterface = interfaces[i];
                if (anInterface == searchClass) {
                    return clazz.getGenericInterfaces()[i];
                }
                // Only the first interface that leads to searchClass is followed; any other path
                // through the interfaces is not explored.
                if (searchClass.isAssignableFrom(anInterface)) {
                    return getExactSupertype(clazz.getGenericInterfaces()[i], interfaces[i], searchClass);
                }
            }
        }
        // Interfaces have no superclass chain to walk, so only classes take the loop, which stops
        // at Object.
        if (!clazz.isInterface()) {
            while (clazz != Object.class) {
                superclass = clazz.getSuperclass();
                if (superclass == searchClass) {
                    return clazz.getGenericSuperclass();
                }
                if (searchClass.isAssignableFrom(superclass)) {
                    return getExactSupertype(clazz.getGenericSuperclass(), superclass, searchClass);
                }
                clazz = superclass;
            }
        }
        return searchClass;
    }

    /**
     * Type variables reduce to their first bound, or to Object when they report no bounds;
     * wildcards, generic arrays and other kinds throw IllegalArgumentException.
     */
    public static Class getRawClass(Type type) {
        if (type instanceof Class) {
            return (Class) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable) {
            TypeVariable typeVariable = (TypeVariable) type;
            if (typeVariable.getBounds().length == 0) {
                return Object.class;
            }
            return getRawClass(typeVariable.getBounds()[0]);
        }
        throw new IllegalArgumentException("not supported: " + type.getClass());
    }

    /**
     * Replaces type variables in toResolve with the arguments that the subtype type/clazz binds,
     * including those nested inside parameterized types. In the A/B/C example, C's variable first
     * maps to B's T, and the loop runs again to map that T to String through A's supertype.
     */
    public static Type resolveTypeVariable(Type type, Class clazz, Type toResolve) {
        Class declaringClass;
        // Follow type variables through the supertype chain until they no longer change.
        while (toResolve instanceof TypeVariable) {
            TypeVariable typeVariable = (TypeVariable) toResolve;
            GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
            // Variables declared by methods or constructors have no class to look up, so they stay
            // unresolved.
            if (genericDeclaration instanceof Class) {
                declaringClass = (Class) genericDeclaration;
            } else {
                declaringClass = null;
            }
            Type resolved = typeVariable;
            if (declaringClass != null) {
                Type exactSupertype = getExactSupertype(type, clazz, declaringClass);
                if (exactSupertype instanceof ParameterizedType) {
                    Type[] typeParameters = declaringClass.getTypeParameters();
                    int index = 0;
                    // Finds the variable's position among its class's parameters; for Map<K,V>, V
                    // is at index 1, so the second actual argument is taken.
                    while (index < typeParameters.length && !typeVariable.equals(typeParameters[index])) {
                        index++;
                    }
                    if (index == typeParameters.length) {
                        throw new NoSuchElementException();
                    }
                    resolved = ((ParameterizedType) exactSupertype).getActualTypeArguments()[index];
                }
            }
            // A variable that maps to itself (raw supertype, method variable, or one still open in
            // clazz) is returned as is, which also ends the loop.
            if (resolved == typeVariable) {
                return resolved;
            }
            toResolve = resolved;
        }
        if (!(toResolve instanceof ParameterizedType)) {
            return toResolve;
        }
        ParameterizedType parameterizedType = (ParameterizedType) toResolve;
        Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        int length = actualTypeArguments.length;
        boolean copied = false;
        // Each argument is resolved recursively; the array is cloned only on the first change, so
        // the input type's array is never written and an unchanged type comes back as the same
        // instance.
        for (int i = 0; i < length; i++) {
            Type resolvedArgument = resolveTypeVariable(type, clazz, actualTypeArguments[i]);
            if (resolvedArgument != actualTypeArguments[i]) {
                if (!copied) {
                    actualTypeArguments = actualTypeArguments.clone();
                    copied = true;
                }
                actualTypeArguments[i] = resolvedArgument;
            }
        }
        if (copied) {
            // The rebuilt type has no owner type, even if the input had one.
            return new GenericTypeReflector.ParameterizedTypeImpl(null, parameterizedType.getRawType(), actualTypeArguments);
        }
        return parameterizedType;
    }
}
