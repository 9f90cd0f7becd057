package unnamed;

import com.airbnb.lottie.value.Keyframe;

/** The keyframes of an animated value as the animation reads them (Lottie's keyframes wrapper role). */
public interface EmptyCheckable {
    boolean isEmpty();

    /** Whether the value at this progress differs from the current keyframe's. */
    boolean canScrollDown(float progress);

    Keyframe getItem();

    float getStartOffset();

    float getEndOffset();

    /** Whether the value cached for this progress may be reused. */
    boolean updateDy(float progress);
}
