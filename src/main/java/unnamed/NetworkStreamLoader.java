/*
 * One object fills three roles, all working on InputStream resources or on the context it holds;
 * build hands this object to a ResourceIdLoader as its resource loader.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens and closes raw resource {@link InputStream}s and supplies the {@link ConnectivityManager}.
 */
public final class NetworkStreamLoader implements Decoder, ResourceLoader, ValueSupplier {
    public final Context context;

    public NetworkStreamLoader(Context context) {
        this.context = context;
    }

    @Override
    public Class getResourceType() {
        return InputStream.class;
    }

    /**
     * The argument must be an InputStream; the stream is closed and nothing is written.
     */
    @Override
    public void write(Object data) throws IOException {
        ((InputStream) data).close();
    }


    @Override
    public Object loadFromResource(Resources res, int resId, Resources.Theme theme) {
        return res.openRawResource(resId);
    }

    @Override
    public Object get() {
        // The service name "connectivity" is the platform's CONNECTIVITY_SERVICE key.
        return (ConnectivityManager)
                context.getSystemService(
                        "connectivity");
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry multiFactory) {
        return new ResourceIdLoader(
                context, this);
    }
}
