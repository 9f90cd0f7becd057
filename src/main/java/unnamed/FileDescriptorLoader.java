package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;
import java.net.URL;

/** Kind 0 reads a String model as a Uri (a path without scheme as a file); kind 1 passes a URL on as a UrlCacheKey. */
public final class FileDescriptorLoader implements ResourceDecoder {
    public final ResourceDecoder loader;
    public final int kind;

    public FileDescriptorLoader(ResourceDecoder loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public boolean accepts(Object model) {
        return true;
    }

    @Override
    public ModelLoadResult decode(Object model, int width, int height, Options options) {
        if (kind == 1) {
            return loader.decode(new UrlCacheKey((URL) model), width, height, options);
        }
        String s = (String) model;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        Uri uri = s.charAt(0) == '/' ? null : Uri.parse(s);
        if (uri == null || uri.getScheme() == null) {
            uri = Uri.fromFile(new File(s));
        }
        return loader.accepts(uri) ? loader.decode(uri, width, height, options) : null;
    }
}
