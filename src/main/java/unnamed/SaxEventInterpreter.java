package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import org.xml.sax.Locator;

/** State for replaying SAX events against rules: the current path, the open action lists and the skip path. */
public class SaxEventInterpreter {
    public static final List EMPTY_ACTIONS = new ArrayList(0);
    public final ElementPath rootNode = new ElementPath();
    public final ErrorReporter elementHandler;
    public final Stack nodeStack = new Stack();
    public final InterpretationContext attributeHandler;
    public final RuleStore ruleStore = new RuleStore();
    public final ArrayList implicitActions = new ArrayList();
    public Locator locator;
    public ElementPath skipPath;

    public SaxEventInterpreter(ErrorReporter elementHandler, InterpretationContext attributeHandler) {
        this.elementHandler = elementHandler;
        this.attributeHandler = attributeHandler;
        attributeHandler.interpreter = this;
    }

    /** Maps each ElementSelector to its list of SaxAction. */
    public static final class RuleStore {
        public final HashMap rules = new HashMap();
    }
}
