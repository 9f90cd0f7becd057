/*
 * Immutable holder pairing a source and a target class with a ParamTransform; it has only final
 * fields and no behaviour.
 */
package unnamed;

public final class TypeConverterBinding {

    public final Class sourceClass;

    public final Class targetClass;

    public final ParamTransform transform;

    public TypeConverterBinding(Class sourceClass, Class targetClass, ParamTransform transform) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.transform = transform;
    }
}
