/*
 * Glide fetcher that opens a content Uri read-only and hands the data to Glide as either an
 * AssetFileDescriptor or a ParcelFileDescriptor, chosen by the kind given at construction.
 * getDataClass, loadResource and close all switch on the same value, so the type that is loaded is
 * the type that is reported and closed.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class DescriptorLoader extends LocalUriFetcher {
    /**
     * 0 selects AssetFileDescriptor; any other value selects ParcelFileDescriptor.
     */
    public final int kind;

    public DescriptorLoader(ContentResolver contentResolver, Uri uri, int i) {
        super(contentResolver, uri);
        this.kind = i;
    }

    @Override
    public final Class getDataClass() {
        switch (this.kind) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final void close(Object obj) throws IOException {
        // The cast must match the type returned by loadResource for the same kind, or a
        // ClassCastException follows.
        switch (this.kind) {
            case 0:
                AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
                assetFileDescriptor.close();
                return;
            default:
                ((ParcelFileDescriptor) obj).close();
                return;
        }
    }

    @Override
    public final Object loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        switch (this.kind) {
            case 0:
                // A null descriptor from the resolver is turned into FileNotFoundException, which
                // reports the Uri in its message.
                AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor != null) {
                    return openAssetFileDescriptor;
                }
                throw new FileNotFoundException("FileDescriptor is null for: " + uri);
            default:
                // Both kinds are opened the same way; this branch returns only the inner
                // ParcelFileDescriptor of the asset descriptor.
                AssetFileDescriptor openAssetFileDescriptor2 = contentResolver.openAssetFileDescriptor(uri, "r");
                if (openAssetFileDescriptor2 != null) {
                    return openAssetFileDescriptor2.getParcelFileDescriptor();
                }
                throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
    }
}
