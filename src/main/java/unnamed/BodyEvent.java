/*
 * XML located node that keeps a text body, and whose toString prints the trimmed body followed by
 * the locator's line and column.
 */
package unnamed;

import org.xml.sax.Locator;

public final class BodyEvent
extends XmlLocatedNode {
    public String body;

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("BodyEvent(");
        String string2 = this.body;
        if (string2 != null) {
            string2 = string2.trim();
        }
        stringBuilder.append(string2);
        stringBuilder.append(")");
        stringBuilder.append(this.locator.getLineNumber());
        stringBuilder.append(",");
        stringBuilder.append(this.locator.getColumnNumber());
        return stringBuilder.toString();
    }

    public BodyEvent(String localName, String qName, String body, Locator locator) {
        super(localName, qName, body, locator);
    }
}
