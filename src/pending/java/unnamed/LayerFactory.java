/*
 * Animation factory that keeps an animation source. On each request it builds a
 * LottieDrawableListener over the given drawable and owner, passing itself as the factory.
 */
package unnamed;

public final class LayerFactory implements AnimationFactory {
    public final AnimatableSource source;

    public LayerFactory(String name, AnimationSource animationSource) {
        this.source = animationSource;
    }

    @Override
    public final NamedListCallback createAnimation(com.airbnb.lottie.b drawable, AnimationContext key,
            AnimationOwner animationOwner) {
        return new LottieDrawableListener(drawable, animationOwner, this);
    }
}
