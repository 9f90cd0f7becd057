/*
 * Orders items by how well they fit a fixed target under a FitStrategy, best score first.
 */
package unnamed;

import java.util.Comparator;

public final class ScoreComparator implements Comparator<ScoredItem> {
    public final FitStrategy sFitStrategy;
    public final ScoredItem sTarget;

    public ScoreComparator(FitStrategy fitStrategy, ScoredItem scoredItem) {
        this.sFitStrategy = fitStrategy;
        this.sTarget = scoredItem;
    }

    @Override
    public final int compare(ScoredItem firstItem, ScoredItem secondItem) {
        float firstStrategyScore = this.sFitStrategy.score(firstItem, this.sTarget);
        // Scores are compared in reverse order, so scores 0.9 and 0.4 sort the 0.9 item first.
        // Float.compare ranks NaN above every number, so NaN-scored items lead.
        return Float.compare(this.sFitStrategy.score(secondItem, this.sTarget), firstStrategyScore);
    }
}
