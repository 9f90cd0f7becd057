/*
 * Gives access to a keyframe animation, its keyframe list and a static flag.
 */
package unnamed;

import java.util.List;

public interface AnimationSource {
    BaseKeyframeAnimation getAnimator();
    List getKeyframes();
    boolean isStatic();
}
