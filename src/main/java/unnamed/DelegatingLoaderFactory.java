package unnamed;

import com.bumptech.glide.load.Options;

/** Loads a byte[] model through the converter (kind 0 streams, kind 1 ByteBuffers; the converter decides). */
public final class DelegatingLoaderFactory implements ResourceDecoder {
    public final ByteStreamConverter converter;
    public final int kind;

    public DelegatingLoaderFactory(ByteStreamConverter converter, int kind) {
        this.converter = converter;
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object model) {
        return true;
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        return StreamLoaderFactory.load(model, converter.convertBodyToStream((byte[]) model));
    }
}
