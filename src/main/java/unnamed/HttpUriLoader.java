/*
 * Accepts only Uri models with an http or https scheme, and decodes each one by wrapping the Uri's
 * string form in a UrlCacheKey and passing it to the wrapped loader with unchanged size and
 * options.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpUriLoader implements ResourceDecoder {
  public static final Set ALLOWED_SCHEMES =
      Collections.unmodifiableSet(new HashSet<>(Arrays.asList("http", "https")));
  public final ResourceDecoder urlLoader;

  public HttpUriLoader(ResourceDecoder urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public final boolean accepts(Object model) {
    Uri uri = (Uri) model;
    // The match is exact and case-sensitive, and a null scheme, as on a relative Uri, is never
    // contained.
    return ALLOWED_SCHEMES.contains(uri.getScheme());
  }

  @Override
  public final ModelLoadResult decode(Object model, int width, int height, Options options) {
    Uri uri = (Uri) model;
    return urlLoader.decode(
        new UrlCacheKey(uri.toString()), width, height, options);
  }
}
