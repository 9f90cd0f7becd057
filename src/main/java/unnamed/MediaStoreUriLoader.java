/*
 * Glide loader and acceptor for MediaStore content URIs, with the behaviour chosen by kind. Kind 0
 * accepts any media URI and streams it through the content resolver. Kind 1 accepts only non-video
 * media URIs and returns an image-thumbnail fetcher. Any other kind accepts video media URIs and
 * returns a video-thumbnail fetcher. decode wraps the fetcher in a ModelLoadResult keyed by the
 * URI, or returns null when it declines the request.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public final class MediaStoreUriLoader implements ResourceDecoder {
    public final int kind;
    public final Context context;

    public MediaStoreUriLoader(Context context, int kind) {
        this.kind = kind;
        // Kinds 1 and 2 keep the application context. Kind 0 and any other value keep the context
        // exactly as passed.
        switch (kind) {
            case 1:
                this.context = context.getApplicationContext();
                break;
            case 2:
                this.context = context.getApplicationContext();
                break;
            default:
                this.context = context;
                break;
        }
    }

    @Override
    public final boolean accepts(Object obj) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                return MediaUris.isMediaUri(uri);
            case 1:
                Uri uri2 = (Uri) obj;
                if (MediaUris.isMediaUri(uri2)) {
                    // XOR with true negates the check, so a media URI with a video path segment is
                    // rejected for kind 1.
                    return (uri2.getPathSegments().contains("video") ^ true);
                }
                return false;
            default:
                Uri uri3 = (Uri) obj;
                if (MediaUris.isMediaUri(uri3)) {
                    return uri3.getPathSegments().contains("video");
                }
                return false;
        }
    }

    @Override
    public final ModelLoadResult decode(Object obj, int i, int i2, Options options) {
        ModelLoadResult modelLoadResult;
        switch (this.kind) {
            case 1:
                Uri uri = (Uri) obj;
                // Thumbnails are served only for explicit sizes of at most 512 by 384;
                // Integer.MIN_VALUE is Glide's original-size marker and is declined. For example,
                // 256x256 gets a fetcher, while 600x300 gets null.
                if (!(i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384)) {
                    modelLoadResult = new ModelLoadResult(new UriKey(uri), new GlideFetcher(ThumbFetcher.buildImageFetcher(this.context, uri)));
                } else {
                    modelLoadResult = null;
                }
                return modelLoadResult;
            default:
                Uri uri2 = (Uri) obj;
                if (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) {
                    return null;
                }
                // The video thumbnail is used only when the target-frame option is exactly -1. An
                // absent option or any other frame time returns null.
                Long l = options.get(VideoDecoder.TARGET_FRAME);
                if (l != null && l.longValue() == -1) {
                    return new ModelLoadResult(new UriKey(uri2), new GlideFetcher(ThumbFetcher.buildVideoFetcher(this.context, uri2)));
                } else {
                    return null;
                }
            case 0:
                Uri uri3 = (Uri) obj;
                // Kind 0 applies no size limit and reads the full stream.
                return new ModelLoadResult(new UriKey(uri3), new GlideFetcher(new StreamLocalUriFetcher(this.context.getContentResolver(), uri3)));
        }
    }
}
