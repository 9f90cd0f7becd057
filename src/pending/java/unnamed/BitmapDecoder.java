/*
 * Turns either an ImageDecoder.Source or a BitmapHolder into a recyclable bitmap resource, with
 * the mode fixed by the constructor that built the instance. The no-argument constructor selects
 * decoding through ImageDecoder with DownsampleOptions for the requested size. The other
 * constructor wraps the holder's bitmap with the supplied pool.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapDecoder implements ResourceDecoder2 {
   private final int decoderType;
   private final Request3 bitmapPool;

   public BitmapDecoder() {
      this.decoderType = 0;
      this.bitmapPool = new LruCache2(7);

   }

   public BitmapDecoder(Request3 bitmapPool) {
      this.decoderType = 1;
      this.bitmapPool = bitmapPool;
   }

   @Override
   public final boolean handles(Object object, Options options) {
      switch (this.decoderType) {
         default:
            ImageDecoder.Source source = (ImageDecoder.Source)object;
            break;
         case 1:
            BitmapHolder holder = (BitmapHolder)object;
      }
      return true;
   }

   @Override
   public final RecyclableResource decode(Object object, int width, int height, Options options) throws IOException {
      switch (this.decoderType) {
         default:
            return this.decodeSource((ImageDecoder.Source)object, width, height, options);
         case 1:
            Bitmap bitmap = ((BitmapHolder)object).getBitmap();
            return BitmapResource.obtain(this.bitmapPool, bitmap);
      }
   }

   public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
      Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DownsampleOptions(width, height, options));

      if (Log.isLoggable("BitmapImageDecoder", 2)) {
         StringBuilder message = new StringBuilder("Decoded [");
         message.append(bitmap.getWidth());

         message.append("x");
         message.append(bitmap.getHeight());
         message.append("] for [");
         message.append(width);
         message.append("x");
         message.append(height);
         message.append("]");
         Log.v("BitmapImageDecoder", message.toString());
      }

      // The cast succeeds when the pool is an LruCache2, which the no-argument constructor always
      // sets.
      return new BitmapResource((LruCache2)this.bitmapPool, bitmap);
   }
}
