package unnamed;

import android.content.Context;

/**用于转换资源的接口。
 */
public interface ImageTransformation extends Key2 {
  /**
   * Implementations get the target size as outWidth and outHeight.
   */
  RecyclableResource transform(Context context, RecyclableResource resource,  int outWidth, int outHeight);
}
