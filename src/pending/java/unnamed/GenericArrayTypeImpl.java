/*
 * Reflection GenericArrayType that holds only its component type; equality is delegated to
 * FileUtilsCore.typesEqual, so it can match any other GenericArrayType implementation.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {

    public final Type componentType;

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof GenericArrayType) && FileUtilsCore.typesEqual(this, (GenericArrayType) other);
    }

    @Override
    public int hashCode() {
        // The hash depends only on the component, which must be non-null here.
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        return FileUtilsCore.typeToString(this.componentType) + "[]";
    }
}
