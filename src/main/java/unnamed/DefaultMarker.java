/*
 * Glide request options type whose equality needs both the same class and equal base options.
 */
package unnamed;

public final class DefaultMarker extends com.bumptech.glide.request.BaseRequestOptions<DefaultMarker> {
    public static DefaultMarker instance;

    @Override
    public final boolean equals(Object other) {
        return other instanceof DefaultMarker && super.equals(other);
    }
}
