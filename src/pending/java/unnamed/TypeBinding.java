/*
 * Immutable record pairing a key class and a value class with the TypeConverter bound to them.
 */
package unnamed;

public final class TypeBinding {
    public final Class keyType;
    public final Class valueType;
    public final TypeConverter adapter;

    public TypeBinding(Class keyType, Class valueType, TypeConverter adapter) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.adapter = adapter;
    }
}
