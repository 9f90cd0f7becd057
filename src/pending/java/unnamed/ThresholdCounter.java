package unnamed;

/**
 * Each half array holds half the slots, so 4 entries each with 8 slots.
 */
public abstract class ThresholdCounter extends OneDimensionalReader {
    public final int[] hitCounts = new int[4];
    public final int[] slotCounts = new int[8];
    public final float[] minScores = new float[4];
    public final float[] maxScores = new float[4];

    public final int[] lowHalfCounts = new int[slotCounts.length / 2];
    public final int[] highHalfCounts = new int[slotCounts.length / 2];

    /**
     * Decrements the element in the array with the lowest score.
     */
    public static void decrementLowest(float[] scores, int[] counts) {
        // scores must be at least as long as counts. Ties keep the first index because the
        // comparison is strict, and an empty scores array throws.
        int lowestI = 0;
        float lowest = scores[0];
        for (int i = 1; i < counts.length; i++) {
            float score = scores[i];
            if (score < lowest) {
                lowestI = i;
                lowest = score;
            }
        }
        counts[lowestI]--;
    }

    /**
     * Increments the element in the array with the highest score.
     */
    public static void incrementHighest(float[] scores, int[] counts) {
        // Follows the same rules as decrementLowest, so the first maximum wins on ties.
        int highestI = 0;
        float highest = scores[0];
        for (int i = 1; i < counts.length; i++) {
            float score = scores[i];
            if (score > highest) {
                highestI = i;
                highest = score;
            }
        }
        counts[highestI]++;
    }

    /**
     * Checks that the first two counts make up the expected share of the total
     * and that the largest count is less than ten times the smallest.
     */
    public static boolean isBalancedRatio(int[] slotCounts) {
        // Only slots 0 to 3 form the ratio, but the min/max check scans every slot. A zero total
        // gives NaN or infinity, which fails the bounds and returns false.
        int half1 = slotCounts[0] + slotCounts[1];
        int half2 = slotCounts[2] + half1 + slotCounts[3];
        float balance = (float) half1 / half2;
        if (balance >= 0.7916667F && balance <= 0.89285713F) {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int value : slotCounts) {
                if (value > max) {
                    max = value;
                }
                if (value < min) {
                    min = value;
                }
            }
            // For example, min 3 passes with max 29 but fails with max 30.
            return max < min * 10;
        }
        return false;
    }
}
