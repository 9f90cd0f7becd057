/*
 * Base class for XML converters: each direction throws IllegalStateException unless a subclass
 * overrides it, so a subclass may support reading, writing or both.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class XmlConverter {
    public Object fromXml(XmlPullParser parser, String str) throws XmlPullParserException, IOException {
        throw new IllegalStateException("The fromXml method is not implemented");
    }

    public void toXml(XmlSerializer serializer, Object value, String str) throws XmlPullParserException, IOException {
        throw new IllegalStateException("The toXml method is not implemented");
    }
}
