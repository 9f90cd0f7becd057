package unnamed;

import java.util.List;

/**
 * Adds nothing of its own; it only passes the list to BaseKeyframeAnimation.
 */
public abstract class AbstractListHolder extends BaseKeyframeAnimation {
    public AbstractListHolder(List list) {
        super(list);
    }
}
