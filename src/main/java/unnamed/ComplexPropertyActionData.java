package unnamed;

import ch.qos.logback.core.util.AggregationType;

/** Action data of a complex property; nested is the component built for it. */
public class ComplexPropertyActionData extends BasicPropertyActionData {
    public Object nested;
    public boolean inError;

    public ComplexPropertyActionData(BeanPropertySetter setter, AggregationType type, String propertyName) {
        super(setter, type, propertyName);
    }
}
