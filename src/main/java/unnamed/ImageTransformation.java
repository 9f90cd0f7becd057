/*
 * Glide Key contract for transforming a RecyclableResource to a target output width and height.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.load.Key;

/**用于转换资源的接口。
 */
public interface ImageTransformation extends Key {
  RecyclableResource transform(Context context, RecyclableResource resource,  int outWidth, int outHeight);
}
