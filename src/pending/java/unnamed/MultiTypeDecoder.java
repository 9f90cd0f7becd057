/*
 * One ResourceDecoder2 class whose kind field picks among three decoding strategies. The meaning
 * of first and second depends on kind. Kind 0 delegates to another decoder and wraps the result
 * with Resources. Kind 1 loads android.resource URIs through a UriResourceLoader and wraps the
 * returned drawable. Any other kind decodes a bitmap from an InputStream using Glide's buffered
 * stream and a pooled TrackingInputStream.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class MultiTypeDecoder implements ResourceDecoder2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Sets kind 0 and stores the wrapped decoder in first and the Resources in second, which is
     * the reverse of this constructor's argument order.
     */
    public MultiTypeDecoder(Resources resources, ResourceDecoder2 resourceDecoder2) {
        this.kind = 0;
        this.second = resources;
        this.first = resourceDecoder2;
    }

    @Override // unnamed.ResourceDecoder2
    public final boolean handles(Object obj, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                return ((ResourceDecoder2) this.first).handles(obj, options);
            case 1:
                // Only URIs whose scheme is "android.resource" are accepted.
                return "android.resource".equals(((Uri) obj).getScheme());
            default:
                InputStream inputStream = (InputStream) obj;
                ((BitmapDecoder) this.first).getClass();
                // The stream strategy accepts any stream and leaves the real check to decoding.
                return true;
        }
    }

    @Override // unnamed.ResourceDecoder2
    public final RecyclableResource decode(Object obj, int i, int i2, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                RecyclableResource recyclableResourceDecode = ((ResourceDecoder2) this.first).decode(obj, i, i2, options);
                // A null result from the wrapped decoder is passed through unchanged, and only
                // non-null results are wrapped.
                return recyclableResourceDecode == null ? null : new DecodedResource((Resources) this.second, recyclableResourceDecode);
            case 1:
                Uri uri = (Uri) obj;
                RecyclableResource recyclableResourceLoadResource = ((UriResourceLoader) this.first).loadResource(uri, options);
                // The loaded resource is assumed to be a DrawableResource. Its drawable is wrapped
                // together with second at the requested width i and height i2.
                return recyclableResourceLoadResource == null ? null : ListUtils2.wrapDrawable((Request3) this.second, (Drawable) ((DrawableResource) recyclableResourceLoadResource).get(), i, i2);
            default:
                InputStream inputStream = (InputStream) obj;
                boolean ownsStream = true;
                RecyclableBufferedInputStream bufferedStream;
                // A stream that is already a RecyclableBufferedInputStream belongs to the caller,
                // so it is reused and not released here. Otherwise a new buffered stream is
                // created using the pool held in second.
                if (inputStream instanceof RecyclableBufferedInputStream) {
                    bufferedStream = (RecyclableBufferedInputStream) inputStream;
                    ownsStream = false;
                } else {
                    bufferedStream = new RecyclableBufferedInputStream(inputStream, (ImageParserPool) this.second);
                }
                ArrayDeque arrayDeque = TrackingInputStream.POOL;
                TrackingInputStream trackingInputStream;
                // The pool is a shared static deque, so both taking from it and giving back to it
                // happen under its lock. A new wrapper is created when the pool is empty.
                synchronized (arrayDeque) {
                    trackingInputStream = (TrackingInputStream) arrayDeque.poll();
                }
                if (trackingInputStream == null) {
                    trackingInputStream = new TrackingInputStream();
                }
                trackingInputStream.delegate = bufferedStream;
                StreamWrapper streamWrapper = new StreamWrapper(trackingInputStream);
                Lifecycle3 lifecycle3 = new Lifecycle3(9, bufferedStream, trackingInputStream);
                try {
                    BitmapDecoder bitmapDecoder = (BitmapDecoder) this.first;
                    return bitmapDecoder.decode(new AttachmentDao(streamWrapper, bitmapDecoder.bitmapPool, bitmapDecoder.arrayPool), i, i2, options, lifecycle3);
                } finally {
                    // Runs even when decoding throws: the wrapper's delegate and last error are
                    // cleared before it goes back to the pool, so no stale stream leaks into the
                    // next use. Only a buffer created here is released.
                    trackingInputStream.lastIoException = null;
                    trackingInputStream.delegate = null;
                    synchronized (arrayDeque) {
                        arrayDeque.offer(trackingInputStream);
                    }
                    if (ownsStream) {
                        bufferedStream.release();
                    }
                }
        }
    }

    public MultiTypeDecoder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
