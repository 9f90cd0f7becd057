package unnamed;

import ch.qos.logback.core.util.AggregationType;

/** What an implicit action found for an element: the setter of the parent, the kind of property and its name. */
public class BasicPropertyActionData {
    public final BeanPropertySetter setter;
    public final AggregationType type;
    public final String propertyName;

    public BasicPropertyActionData(BeanPropertySetter setter, AggregationType type, String propertyName) {
        this.setter = setter;
        this.type = type;
        this.propertyName = propertyName;
    }
}
