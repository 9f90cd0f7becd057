package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;
import java.util.function.Consumer;

/** The object stack actions work on; events are passed on to the listeners in play. */
public class InterpretationContext {
    public final Stack objectStack = new Stack();
    public final ArrayList<Consumer<XmlLocatedNode>> listeners = new ArrayList<>();
    public final HashMap<String, String> properties = new HashMap<>();
    public SaxEventInterpreter interpreter;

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

    /** Replaces each ${key} by its property (or system property); unknown keys stay as written. */
    public String subst(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        for (int s, e; (s = value.indexOf("${", i)) >= 0 && (e = value.indexOf('}', s)) >= 0; i = e + 1) {
            String key = value.substring(s + 2, e);
            String v = properties.containsKey(key) ? properties.get(key) : System.getProperty(key);
            sb.append(value, i, s).append(v != null ? v : value.substring(s, e + 1));
        }
        return sb.append(value.substring(i)).toString();
    }
}
