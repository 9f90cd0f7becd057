/*
 * Opens one asset path through an AssetManager, either as an AssetFileDescriptor (kind 0) or as an
 * InputStream (any other kind), and closes it the same way. The superclass gets 0, the path and
 * the manager. All three overrides switch on the same kind, so an object passed to closeResource
 * should come from openResource of the same instance.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetFileOrStreamLoader extends AssetPathLoader {

    /**
     * Fixed at construction, so the reported class, the open call and the close call always agree:
     * 0 means openFd, anything else means open.
     */
    public final int kind;

    public AssetFileOrStreamLoader(AssetManager assetManager, String path, int outputType) {
        super(0, path, assetManager);
        this.kind = outputType;
    }

    @Override
    public Class getAssetClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public void closeResource(Object data) throws IOException {
        switch (this.kind) {
            case 0:
                ((AssetFileDescriptor) data).close();
                break;
            default:
                ((InputStream) data).close();
                break;
        }
    }

    @Override
    public Object openResource(AssetManager assets, String str) throws IOException {
        switch (this.kind) {
            case 0:
                return assets.openFd(str);
            default:
                return assets.open(str);
        }
    }
}
