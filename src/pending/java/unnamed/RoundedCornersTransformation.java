/*
 * Glide bitmap transformation that redraws an image with rounded corners of a fixed positive
 * radius. Equality, hash and disk cache key all depend only on the radius, so two transformations
 * with the same radius share cache entries. transform gets a target bitmap from request3, clears
 * it, and paints the source through a clamped shader as a rounded rectangle. If the source was
 * replaced by a copy, that copy is handed back to request3.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final byte[] ID = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);
    public final int roundingRadius;

    public RoundedCornersTransformation(int i) {
        GrsGlobals.checkArgument("roundingRadius must be greater than 0.", i > 0);
        this.roundingRadius = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RoundedCornersTransformation) {
            return this.roundingRadius == ((RoundedCornersTransformation) obj).roundingRadius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return MainHandler.hash(-569625254, MainHandler.hash(this.roundingRadius, 17));
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID);
        // The radius is written as four big-endian bytes after the ID, so a radius of 16 adds 00
        // 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }

    @Override
    public final Bitmap transform(Request3 request3, Bitmap bitmap, int i, int i2) {
        int roundingRadius = this.roundingRadius;
        GrsGlobals.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        Bitmap.Config config = Bitmap.Config.RGBA_F16;
        // keep half-float bitmaps as they are, draw everything else as ARGB_8888
        Bitmap.Config safeConfig = !config.equals(bitmap.getConfig()) ? Bitmap.Config.ARGB_8888 : config;
        // When toAlphaSafeBitmap returns a different bitmap, that bitmap is passed to request3.put
        // once drawing is done.
        Bitmap alphaSafeBitmap = BitmapHelper.toAlphaSafeBitmap(request3, bitmap);
        Bitmap result = request3.get(alphaSafeBitmap.getWidth(), alphaSafeBitmap.getHeight(), safeConfig);
        result.setHasAlpha(true);
        BitmapShader shader = new BitmapShader(alphaSafeBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        // Drawing happens under BitmapHelper's shared lock, and the finally block releases it even
        // if drawing throws.
        Lock lock = BitmapHelper.BITMAP_DRAWABLE_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // Clearing to transparent first leaves everything outside the rounded rectangle
            // transparent, whatever the target held before.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float radius = roundingRadius;
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        if (!alphaSafeBitmap.equals(bitmap)) {
            request3.put(alphaSafeBitmap);
        }
        return result;
    }
}
