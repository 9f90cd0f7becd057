/*
 * Callback contract for a Glide image request: one method reports a failed load with its
 * GlideException, the other a ready resource with its DataSource.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public interface ImageRequestListener {
    boolean onLoadFailed(GlideException glideException, Object obj, Target imageTarget, boolean z);

    boolean onResourceReady(Object obj, Object obj2, Target imageTarget, DataSource dataSource, boolean z);
}
