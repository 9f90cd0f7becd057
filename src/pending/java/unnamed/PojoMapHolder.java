/*
 * Holds a property map for a class that must extend PojoObject, plus an observer bound to this
 * holder. The two transient fields are skipped by Java serialization.
 */
package unnamed;

import java.util.HashMap;

/**
 * pojo属性映射
 */
public final class PojoMapHolder implements Cloneable{
    public final    HashMap<String, Object> properties;
    public transient final  PojoObserver    observer;
    public transient final   Class<?> pojoClass;

    /**
     * Initialize PojoMapHolder
     *
     * @param pojoClass the pojoClass
     */
    public PojoMapHolder(Class<?> pojoClass) {
        this.properties = new HashMap<>();
        this.observer = new PojoObserver(this);
        if (!PojoObject.class.isAssignableFrom(pojoClass)) {
            throw new IllegalArgumentException(pojoClass + " must extends from PojoObject.");
        }
        this.pojoClass = pojoClass;
    }

    /**
     * Creates a copy holding the same properties.
     */
    @Override
    public final Object clone() {
        PojoMapHolder holder = new PojoMapHolder(pojoClass);
        // This is a shallow copy: the new holder gets its own map and observer but shares the
        // value objects.
        holder.properties.putAll(this.properties);
        return holder;
    }
}
