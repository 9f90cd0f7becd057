package unnamed;

import java.util.List;

/**
 * Adds nothing of its own; it only passes the list to KeyframeAnimator.
 */
public abstract class AbstractListHolder extends KeyframeAnimator {
    public AbstractListHolder(List list) {
        super(list);
    }
}
