/*
 * Immutable description of a named, indexed shape path that may be hidden. createAnimation turns
 * it into a ShapePathContent bound to the Lottie drawable and owner layer, passing this
 * description along.
 */
package unnamed;

public final class ShapePath implements AnimationFactory {
    public final String name;
    public final boolean hidden;
    public final int index;
    public final FieldReader shape;

    public ShapePath(String name, int index, FieldReader shape, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shape = shape;
        this.hidden = hidden;
    }

    @Override
    public final NamedListCallback createAnimation(com.airbnb.lottie.b lottieDrawable, AnimationContext context, AnimationOwner owner) {
        return new ShapePathContent(lottieDrawable, owner, this);
    }

    /**
     * Includes only the name and index; the hidden flag and the shape are left out of the text.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ShapePath{name=");
        sb.append(this.name);
        sb.append(", index=");
        return StringBuilder2.finish(sb, this.index, '}');
    }
}
