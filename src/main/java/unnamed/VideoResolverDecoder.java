/*
 * Serves video thumbnails through one ContentResolver. It queries MediaStore video thumbnails by a
 * URI's video id, and it builds fetchers and loaders that share the same resolver.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class VideoResolverDecoder implements ThumbnailProvider, Decoder, LocalUriFetcherFactory {
    public final ContentResolver resolver;
    public static final String[] projection = {"_data"};

    public VideoResolverDecoder(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    @Override
    public Cursor query(Uri uri) {
        // The URI's last path segment is used as video_id. Only rows whose kind is 1 are returned,
        // and only their _data column.
        return this.resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection, "kind = 1 AND video_id = ?", new String[]{uri.getLastPathSegment()}, null);
    }

    @Override
    public DataFetcher getFetcher(Uri uri) {
        return new GlideFetcher(new DescriptorLoader(this.resolver, uri, 1));
    }

    @Override
    public ResourceDecoder build(ModelLoaderRegistry modelLoaderRegistry) {
        return new UriLoader(this);
    }
}
