package unnamed;

import java.util.List;

/** Keyframes of kind 0 colour, 1 gradient, 2 integer or 3 point; each call builds a new animation. */
public final class FieldReader extends BaseSupplier {
    public FieldReader(Object value, int kind) {
        super(value, kind);
    }

    @Override
    public final BaseKeyframeAnimation createAnimation() {
        List list = (List) this.value;
        switch (this.kind) {
            case 0:
                return new TypedKeyframeEvaluator(list, 0);
            case 2:
                return new TypedKeyframeEvaluator(list, 1);
            case 3:
                return new KeyframeAnimationWrapper(list, 1);
            default:
                return new KeyframeAnimationWrapper(list, 0);
        }
    }
}
