/*
 * Abstract pair of operations on two ScoredItems: a float score and a bounding Rect.
 */
package unnamed;

import android.graphics.Rect;

public abstract class FitStrategy {
    public abstract float score(ScoredItem first, ScoredItem second);

    public abstract Rect bounds(ScoredItem first, ScoredItem second);
}
