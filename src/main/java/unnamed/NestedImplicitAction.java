/*
 * Handles an implicit XML element in two ways: begin and end work only for the nested-component
 * kind, and body only for kind 0. Each element's action data must already be on top of
 * actionDataStack when begin runs, and end pops it for both kinds. For a component, begin creates
 * the instance and pushes it on the interpretation object stack. end then pops it and attaches it
 * to its parent through the data's setter.
 */
package unnamed;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.ErrorStatus;
import ch.qos.logback.core.util.AggregationType;
import java.util.Stack;
import org.xml.sax.Attributes;

/**
 * Action used when no rule matches: kind 0 sets a basic property of the object on top of the stack
 * from the element text; any other kind builds the nested component named by the "class" attribute.
 */
public class NestedImplicitAction extends SaxAction {
    public final int kind;
    public Context context;
    public final Stack actionDataStack = new Stack();

    public NestedImplicitAction(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public void addError(String msg) {
        addError(msg, null);
    }

    /**
     * With no context set, the error is dropped without being recorded.
     */
    public void addError(String msg, Throwable t) {
        if (context != null) {
            context.getStatusManager().add(new ErrorStatus(msg, this, t));
        }
    }

    @Override
    public void begin(InterpretationContext ic, String name, Attributes attributes) {
        if (kind == 0) {
            return;
        }
        ComplexPropertyActionData data = (ComplexPropertyActionData) actionDataStack.peek();
        String className = attributes.getValue("class");
        // A missing or empty class attribute marks the data in error, so end pops it and attaches
        // nothing.
        if (className == null || className.isEmpty()) {
            data.inError = true;
            addError("No class name attribute in [" + name + "]");
            return;
        }
        try {
            // The class needs an accessible no-argument constructor; any failure, including a
            // class that cannot be found, marks the data in error.
            data.nested = Class.forName(className).getDeclaredConstructor().newInstance();
            ic.pushObject(data.nested);
        } catch (Exception e) {
            data.inError = true;
            addError("Could not create component [" + name + "] of type [" + className + "]", e);
        }
    }

    @Override
    public void body(InterpretationContext ic, String body) {
        if (kind != 0) {
            return;
        }
        BasicPropertyActionData data = (BasicPropertyActionData) actionDataStack.peek();
        // Any other aggregation type ignores the element text.
        if (data.type == AggregationType.AS_BASIC_PROPERTY) {
            data.setter.setProperty(data.propertyName, body);
        } else if (data.type == AggregationType.AS_BASIC_PROPERTY_COLLECTION) {
            data.setter.addBasicProperty(data.propertyName, body);
        }
    }

    @Override
    public void end(InterpretationContext ic, String name) {
        Object data = actionDataStack.pop();
        if (kind == 0 || ((ComplexPropertyActionData) data).inError) {
            return;
        }
        ComplexPropertyActionData d = (ComplexPropertyActionData) data;
        // If the top of the object stack is not the component begin pushed, that object is left in
        // place and nothing is attached.
        if (ic.objectStack.peek() != d.nested) {
            addError("The object on the top the of the stack is not the component pushed earlier.");
            return;
        }
        ic.popObject();
        // AS_COMPLEX_PROPERTY sets a single value; any other type adds the component to a
        // collection property.
        if (d.type == AggregationType.AS_COMPLEX_PROPERTY) {
            d.setter.setComplexProperty(d.propertyName, d.nested);
        } else {
            d.setter.addComplexProperty(d.propertyName, d.nested);
        }
    }
}
