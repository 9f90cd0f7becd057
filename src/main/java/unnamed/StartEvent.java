/*
 * Records a SAX start-element event: the names and position are passed to the superclass, and the
 * attributes are copied at construction, because a SAX parser may reuse its Attributes object once
 * startElement returns. toString renders the element, its attributes and the line and column, for
 * example StartEvent(item id="3" kind="a")  [12,5].
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.LocatorImpl;

public final class StartEvent extends XmlLocatedNode {

    /** Атрибуты из Attributes из startElement */
    public final AttributesImpl attributes;

    public StartEvent(String qName, String localName, String namespaceUri, Attributes attributes, Locator locator) {
        super(qName, localName, namespaceUri, locator);

        this.attributes = new AttributesImpl(attributes);
    }

    @Override
    public final String toString() {

        final StringBuilder result = new StringBuilder("StartEvent(");
        result.append(localName);

        final AttributesImpl attributes = this.attributes;
        if (attributes != null) {

            // Attributes are separated by single spaces and each value is wrapped in double quotes
            // without escaping.
            for (int current = 0; current < attributes.getLength(); current++) {

                if (current > 0) {
                    result.append(' ');
                }
                result.append(attributes.getLocalName(current));
                result.append("=\"");
                result.append(attributes.getValue(current));
                result.append("\"");
            }
        }
        result.append(")  [");
        final LocatorImpl locator = this.locator;
        result.append(locator.getLineNumber()).append(",").append(locator.getColumnNumber()).append("]");

        return result.toString();
    }
}
