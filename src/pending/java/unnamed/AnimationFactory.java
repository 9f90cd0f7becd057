/*
 * Creates a NamedListCallback from a lottie object, an animation context and an owner.
 */
package unnamed;

public interface AnimationFactory {
    NamedListCallback createAnimation(com.airbnb.lottie.b lottie, AnimationContext animationContext, AnimationOwner animationOwner);
}
