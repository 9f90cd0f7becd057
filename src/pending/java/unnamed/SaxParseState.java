/*
 * Gathers the shared state of a SAX parse: the root and current node, a node stack, a small list
 * of pending elements and the document locator. It also holds element, attribute and tag handlers,
 * each of which receives this object. The locator and the current node start unset and are the
 * only mutable fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.Locator;

public final class SaxParseState {
    public static final Vector EMPTY_VECTOR = new Vector(0);
    public final ArrayList pendingElements;
    public final Stack nodeStack;
    public Locator locator;
    public final ElementHandler elementHandler;
    public final AttributeHandler attributeHandler;
    public final ParserContext context;
    public final ParseNode rootNode;
    public final TagHandler tagHandler;
    public ParseNode currentNode;

    public SaxParseState(ServiceMarker log, ParserContext context, ParseNode node) {
        currentNode = null;
        elementHandler = new ElementHandler(log, this);
        this.context = context;
        attributeHandler = new AttributeHandler(log, this);
        pendingElements = new ArrayList(3);
        rootNode = node;
        nodeStack = new Stack();
        TagHandler handler = new TagHandler(0);
        handler.parseState = this;
        tagHandler = handler;
    }
}
