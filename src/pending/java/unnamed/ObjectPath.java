/*
 * StreamHolder whose target is used as an OutputStream: newOutputStream returns it and ignores the
 * options, and newWriter wraps it in a writer with the given charset. A target that is not an
 * OutputStream throws ClassCastException in either method.
 */
package unnamed;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;

public final class ObjectPath extends StreamHolder {
    @Override
    public final OutputStream newOutputStream(OpenOption... options) {
        return (OutputStream) this.target;
    }

    @Override
    public final Writer newWriter(Charset charset, OpenOption... openOptionArr) {
        return new OutputStreamWriter((OutputStream) this.target, charset);
    }

    public ObjectPath(Object obj) {
        super(obj);
    }
}
