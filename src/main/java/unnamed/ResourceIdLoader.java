/*
 * Turns a model into a load result in one of two modes set by the constructor. Kind 0 wraps an
 * Integer id in a ResourceDataFetcher that reads it through the opener. Kind 1 parses an
 * android.resource uri into an id and passes it to the inner decoder. The loader field holds
 * either collaborator and is cast according to kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder;

import java.util.List;

/**
 * Kind 0 opens Integer resource ids directly through the opener; kind 1 takes this app's
 * android.resource uris (.../id or .../type/name) to their id and asks the id loader.
 */
public final class ResourceIdLoader implements ResourceDecoder {
    public final Context context;
    public final Object loader;
    public final int kind;

    public ResourceIdLoader(Context context, ResourceLoader opener) {
        this.context = context;
        this.loader = opener;
        this.kind = 0;
    }

    public ResourceIdLoader(Context context, ResourceDecoder idLoader) {
        this.context = context;
        this.loader = idLoader;
        this.kind = 1;
    }

    @Override
    public boolean accepts(Object model) {
        // Kind 0 claims every model, while kind 1 needs a Uri model whose authority is this app's
        // package.
        if (kind == 0) {
            return true;
        }
        Uri uri = (Uri) model;
        return "android.resource".equals(uri.getScheme()) && context.getPackageName().equals(uri.getAuthority());
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        if (kind == 0) {
            int id = (Integer) model;
            // When a theme is requested, resources come from that theme, so the fetcher reads the
            // id with the theme's own resources.
            Resources.Theme theme = options.get(ResourceDrawableDecoder.THEME);
            Resources resources = theme != null ? theme.getResources() : context.getResources();
            return new ModelLoadResult(new UriKey(model), new ResourceDataFetcher(theme, resources, (ResourceLoader) loader, id));
        }
        // For example, a path of 2131230 gives one segment that is parsed as the id, and
        // drawable/icon gives type drawable and name icon for getIdentifier.
        List<String> segments = ((Uri) model).getPathSegments();
        int id = 0;
        try {
            if (segments.size() == 1) {
                id = Integer.parseInt(segments.get(0));
            } else if (segments.size() == 2) {
                id = context.getResources().getIdentifier(segments.get(1), segments.get(0), context.getPackageName());
            }
        } catch (NumberFormatException e) {
            id = 0;
        }
        // Zero covers a malformed number, an unknown name (getIdentifier answers 0) and any other
        // segment count, and in each case the result is null.
        if (id == 0) {
            ShareCloudTools.logWarning("ResourceUriLoader", "Failed to parse resource id from: " + model);
            return null;
        }
        return ((ResourceDecoder) loader).decode(id, width, height, options);
    }
}
