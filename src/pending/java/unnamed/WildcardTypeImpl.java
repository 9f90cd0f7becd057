/*
 * Immutable wildcard type holding exactly one upper bound and at most one lower bound; a lower
 * bound forces the upper bound to be Object, so the only shapes are ?, ? extends T and ? super T.
 * Bounds are validated by FileUtilsCore.checkType, and equality delegates to
 * FileUtilsCore.typesEqual against any WildcardType.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        if (lowerBounds.length > 1) {
            throw new IllegalArgumentException();
        }
        if (upperBounds.length != 1) {
            throw new IllegalArgumentException();
        }
        // Example: ? super Integer arrives as upper bounds [Object] and lower bounds [Integer];
        // any upper bound other than Object alongside a lower bound is rejected.
        if (lowerBounds.length == 1) {
            if (lowerBounds[0] == null) {
                throw new NullPointerException();
            }
            FileUtilsCore.checkType(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                throw new IllegalArgumentException();
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
            return;
        }
        if (upperBounds[0] == null) {
            throw new NullPointerException();
        }
        FileUtilsCore.checkType(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = upperBounds[0];
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        // A new array on each call, so callers cannot change the stored bound through it.
        return new Type[]{this.upperBound};
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type lowerBound = this.lowerBound;
        return lowerBound != null ? new Type[]{lowerBound} : FileUtilsCore.EMPTY_TYPE_ARRAY;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof WildcardType) && FileUtilsCore.typesEqual(this, (WildcardType) o);
    }

    @Override
    public final int hashCode() {
        Type lowerBound = this.lowerBound;
        // With no lower bound the left operand is 1; for example the unbounded ? hashes to 1 ^
        // (Object.class.hashCode() + 31).
        return (lowerBound != null ? lowerBound.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    @Override
    public final String toString() {
        Type lowerBound = this.lowerBound;
        if (lowerBound != null) {
            return "? super " + FileUtilsCore.typeToString(lowerBound);
        }
        Type type = this.upperBound;
        return type == Object.class ? "?" : "? extends " + FileUtilsCore.typeToString(type);
    }
}
