package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Callbacks for one image load: a failure carries the GlideException, a success the DataSource.
 */
public interface ImageRequestListener {
    boolean onLoadFailed(GlideException glideException, Object obj, ImageTarget imageTarget, boolean z);

    boolean onResourceReady(Object obj, Object obj2, ImageTarget imageTarget, DataSource dataSource, boolean z);
}
