/*
 * Turns an Integer resource id into an android.resource uri of package, type and entry name, and
 * passes it with the same size and options to the wrapped decoder.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Options;

/** Loads an Integer resource id through the Uri loader, as android.resource://package/type/name. */
public final class ResourceUriLoader implements ResourceDecoder {
    public final Resources resources;
    public final ResourceDecoder uriLoader;

    public ResourceUriLoader(Resources resources, ResourceDecoder uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public boolean accepts(Object model) {
        return true;
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        int id = (Integer) model;
        Uri uri;
        try {
            // An unknown id throws NotFoundException from these lookups and ends in null, and the
            // uri path has two segments, type then name.
            uri = Uri.parse("android.resource://" + resources.getResourcePackageName(id) + '/'
                    + resources.getResourceTypeName(id) + '/' + resources.getResourceEntryName(id));
        } catch (Resources.NotFoundException e) {
            ShareCloudTools.logWarning("ResourceLoader", "Received invalid resource id: " + id);
            return null;
        }
        return uriLoader.decode(uri, width, height, options);
    }
}
