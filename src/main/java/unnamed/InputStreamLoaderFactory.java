/*
 * Adapts InputStream values: convert casts its argument to InputStream and wraps it, with the
 * shared ImageParserPool, in a new ButtonListener; an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements ValueConverter {
    public final ImageParserPool registry;

    public InputStreamLoaderFactory(ImageParserPool registry) {
        this.registry = registry;
    }

    @Override
    public final Class getValueClass() {
        return InputStream.class;
    }

    @Override
    public final ConvertedValue convert(Object object) {
        InputStream inputStream = (InputStream) object;
        return new ButtonListener(inputStream, registry);
    }
}
