/*
 * Turns an image into a rounded rectangle. It takes a centred crop of the source bitmap whose
 * aspect ratio matches the requested output size. The four corner radii are scaled by the crop
 * height over the output height. The crop is then painted through a bitmap shader into a pooled
 * ARGB_8888 bitmap, filled along a rounded-rect path, and returned wrapped together with the pool.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * A ({@link ImageTransformation}) for transforming an image into a rounded rectangle.
 */
public final class RoundedCornerTransform implements ImageTransformation {

    public final BitmapRecycler pool;
    public float topLeftRadius;

    public float bottomLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;

    /**
     * The radii are given in output pixels; transform scales them to crop pixels.
     */
    public RoundedCornerTransform(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        this.pool = com.bumptech.glide.a.a(context).a;
        this.topLeftRadius = topLeft;
        this.bottomLeftRadius = bottomLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
    }

    @Override
    public final RecyclableResource transform(Context param1Context, RecyclableResource param1Resource, int outWidth, int outHeight) {
        // 初始化参数
        Bitmap bitmap = (Bitmap) param1Resource.get();
        int mWidth;
        int mHeight;

        // Example: a 1000x800 bitmap with output 400x200 gives ratio 0.5 and a 1000x500 crop. A
        // 1000x400 bitmap would give height 500, which exceeds 400, so the crop becomes 800x400.
        if (outWidth > outHeight) { // 长屏拉伸
            float radio = (float) outHeight / (float) outWidth;
            mWidth = bitmap.getWidth();
            mHeight = (int) (bitmap.getWidth() * radio);
            if (mHeight > bitmap.getHeight()) {
                mHeight = bitmap.getHeight();
                mWidth = (int) (bitmap.getHeight() * ((float) outWidth / (float) outHeight));
            }
        } else if (outWidth < outHeight) { // 宽屏拉伸
            float radio = (float) outWidth / (float) outHeight;
            mWidth = (int) (bitmap.getHeight() * radio);
            mHeight = bitmap.getHeight();
            if (mWidth > bitmap.getWidth()) {
                mWidth = bitmap.getWidth();
                mHeight = (int) (bitmap.getWidth() * ((float) outHeight / (float) outWidth));
            }
        } else { // 正方形
            // A square output takes the largest square the bitmap allows.
            mWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
            mHeight = mWidth;
        }

        // 计算出占原来比例的圆角半径
        float widthScale = mHeight / (float) outHeight;
        // Example: crop height 500 and output height 200 give a scale of 2.5, so a radius of 8
        // becomes 20 crop pixels and shows as 8 once the crop is drawn at output size.
        float topLeftRadius = this.topLeftRadius * widthScale;
        float bottomLeftRadius = this.bottomLeftRadius * widthScale;
        float topRightRadius = this.topRightRadius * widthScale;
        float bottomRightRadius = this.bottomRightRadius * widthScale;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        BitmapRecycler pool = this.pool;
        Bitmap newBitmap = pool.getBitmap(mWidth, mHeight, config);

        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        BitmapShader mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The negative translate moves the centre of the crop onto the new bitmap's origin area.
        int translateX = (bitmap.getWidth() - mWidth) / 2;
        int translateY = (bitmap.getHeight() - mHeight) / 2;
        // Example: a 1000x800 bitmap with a 1000x500 crop gives translateX 0 and translateY 150,
        // so rows 150 to 649 fill the new bitmap. When both are zero, no matrix is set.
        if (translateX != 0 || translateY != 0) {
            Matrix shaderMatrix = new Matrix();
            shaderMatrix.setTranslate(-translateX, -translateY);
            mBitmapShader.setLocalMatrix(shaderMatrix);
        }
        paint.setShader(mBitmapShader);
        paint.setAntiAlias(true);
        RectF mRect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        // addRoundRect takes an x and y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left.
        float[] mRadii = new float[]{topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius};
        Path path = new Path();
        path.addRoundRect(mRect, mRadii, Path.Direction.CW);

        canvas.drawPath(path, paint);
        // Wraps the new bitmap together with the pool it came from.
        return PooledBitmapResource.obtain(pool, newBitmap);
    }

    /**
     * Writes nothing into the digest.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest param1MessageDigest) {
    }
}
