/*
 * Looks up MediaStore mini thumbnails for an image URI and supplies the fetcher and decoder built
 * around this resolver. query takes the image id from the URI's last path segment. It then selects
 * the DATA column of mini-kind thumbnails with that image id, passing the id as a bound argument
 * rather than concatenating it.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaThumbnailResolver implements ThumbnailProvider, Decoder, LocalUriFetcherFactory {
  public static final String[] DATA_PROJECTION = { MediaStore.Images.ImageColumns.DATA };

  public final ContentResolver resolver;

  public MediaThumbnailResolver(ContentResolver resolver) {
    this.resolver = resolver;
  }

  @Override
  public Cursor query(Uri uri) {
    String imageId = uri.getLastPathSegment();
    String[] selectionArgs = new String[] { imageId };
    String selection = MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND +
        " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";
    return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, DATA_PROJECTION, selection,
        selectionArgs, null);
  }

  @Override
  public DataFetcher getFetcher(Uri uri) {
    // Opens a descriptor for the URI through the same ContentResolver, with 0 passed to
    // DescriptorLoader.
    return new GlideFetcher(new DescriptorLoader(resolver, uri, 0));
  }

  @Override
  public ResourceDecoder build(ModelLoaderRegistry loader) {
    // Passes this resolver to UriLoader, making its query available to the decoder.
    return new UriLoader(this);
  }
}
