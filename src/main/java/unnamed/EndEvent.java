package unnamed;

import org.xml.sax.Locator;

/** Located XML node marking the end of an element. */
public final class EndEvent extends XmlLocatedNode {
    public EndEvent(String namespaceURI, String qName, String localName, Locator locator) {
        super(namespaceURI, qName, localName, locator);
    }

    @Override
    public String toString() {
        return "EndEvent(" + localName + ")  [" + locator.getLineNumber() + "," + locator.getColumnNumber() + "]";
    }
}
