package unnamed;

import ch.qos.logback.core.joran.util.PropertySetter;
import ch.qos.logback.core.joran.util.beans.BeanDescriptionCache;

/** Sets properties of a bean by name (logback's PropertySetter does the work). */
public class BeanPropertySetter extends PropertySetter {
    public BeanPropertySetter(Object obj) {
        super(new BeanDescriptionCache(null), obj);
    }
}
