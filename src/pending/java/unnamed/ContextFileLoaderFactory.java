/*
 * Abstract base with two untyped fields, context and modelClass, which its constructors fill with
 * different kinds of object. build treats them as an Android Context and a model Class, and
 * returns a UriModelLoader made from the registry's File and Uri loaders for that class.
 * Subclasses supply the abstract apply, prepare and compute methods.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.io.File;

public abstract class ContextFileLoaderFactory implements Decoder {

    public ContextFileLoaderFactory(long[] range1, long[] range0) {
        this.modelClass = range1;
        this.context = range0;
    }

    public ContextFileLoaderFactory(DecodeState decodeState) {
        context = decodeState;
        modelClass = new com.google.zxing.oned.rss.expanded.decoders.b(decodeState);
    }

    public ContextFileLoaderFactory(Context context, Class modelClass) {
        this.modelClass = modelClass;
        this.context = context;
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry registry) {
        // These casts throw ClassCastException unless the (Context, Class) constructor was used.
        Context loaderContext = (Context) context;
        Class resourceClass = (Class) modelClass;
        return new UriModelLoader(loaderContext, registry.getModelLoader(File.class, resourceClass), registry.getModelLoader(Uri.class, resourceClass), resourceClass);
    }

    public abstract void apply(long[] range0, long[] range1);

    public abstract String compute() throws FormatException, NotFoundException;

    public abstract void prepare(long[] range0, long[] range1);

    public final Object context;
    public final Object modelClass;
}
