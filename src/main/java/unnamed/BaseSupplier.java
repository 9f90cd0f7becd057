package unnamed;

/** A parsed animatable property: its keyframes (value) and the kind of animation built from them. */
public abstract class BaseSupplier {
    public final Object value;
    public final int kind;

    public BaseSupplier(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public abstract BaseKeyframeAnimation createAnimation();
}
