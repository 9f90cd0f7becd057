package unnamed;

import ch.qos.logback.core.joran.spi.ActionException;
import org.xml.sax.Attributes;

/** An action run for matched XML elements: begin at the start tag, body for its text, end at the end tag. */
public abstract class SaxAction {
    public abstract void begin(InterpretationContext ic, String name, Attributes attributes) throws ActionException;

    public void body(InterpretationContext ic, String body) throws ActionException {
    }

    public abstract void end(InterpretationContext ic, String name) throws ActionException;
}
