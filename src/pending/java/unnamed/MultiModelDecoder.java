/*
 * kind selects which model type is decoded: 0 takes byte arrays, 1 takes strings, and any other
 * value takes Files. Each is paired with an arg of the type its fetcher needs, and a wrong model
 * or arg type throws ClassCastException in decode.
 */
package unnamed;

import java.io.File;

public final class MultiModelDecoder implements ModelDecoder {
    public final int kind;
    public final Object arg;

    public MultiModelDecoder(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override
    public final boolean accepts(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // The match is case-sensitive, so only strings that begin with data:image are
                // accepted.
                return obj.toString().startsWith("data:image");
            default:
                return true;
        }
    }

    @Override
    public final ModelLoadResult decode(Object obj, int i, int i2, LoadOptions options) {
        switch (this.kind) {
            case 0:
                return new ModelLoadResult(new UriKey(obj), new ContentFetcher(1, (byte[]) obj, (ByteArrayConverter) this.arg));
            case 1:
                return new ModelLoadResult(new UriKey(obj), new ImageDecoder2(0, obj.toString(), (MultiTypeHelper) this.arg));
            default:
                return new ModelLoadResult(new UriKey((File) obj), new ImageDecoder2(1, (File) obj, (ConfigSink) this.arg));
        }
    }
}
