package unnamed;

import java.util.ArrayList;
import java.util.Stack;
import java.util.function.Consumer;

/** The object stack actions work on; events are passed on to the listeners in play. */
public class InterpretationContext {
    public final Stack objectStack = new Stack();
    public final ArrayList<Consumer<XmlLocatedNode>> listeners = new ArrayList<>();

    public void pushObject(Object o) {
        objectStack.push(o);
    }

    public Object popObject() {
        return objectStack.pop();
    }

    public void handleEvent(XmlLocatedNode event) {
        for (Consumer<XmlLocatedNode> l : listeners) {
            l.accept(event);
        }
    }
}
