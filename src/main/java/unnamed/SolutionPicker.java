package unnamed;

/**
 * Picks a combined candidate from the values of the candidates it holds.
 */
public final class SolutionPicker extends SyncPermissionDelegate  {
    /**
     * Whether this is the left side; otherwise row numbers are shifted by 2 before they are taken modulo 3.
     */
    public final boolean isLeft;

    public SolutionPicker(BarcodeBoundingBox context2, boolean isLeft) {
        super(context2);
        this.isLeft = isLeft;
    }

    /**
     * Builds a candidate from the most common values of the held candidates and drops the candidates that do not
     * match it. Returns null when a value is missing or out of range.
     */
    public Candidate findSolution() {
        // Works on the inherited secondary array, cast to Candidate[], and changes it in place.
        // Null slots are skipped.
        final Candidate[] source = (Candidate[])secondary;
        final IntList bIntList = new IntList();
        final IntList dIntList = new IntList();
        final IntList aIntList = new IntList();
        final IntList cIntList = new IntList();
        for (Candidate candidate : source) {
            if (candidate == null) {
                continue;
            }
            // Row numbers are refreshed first because the mode switch below depends on them.
            candidate.updateRowNumber();
            // Example: a value of 47 gives 17. Case 0 adds 52, case 1 adds 5 and 2, and case 2
            // adds 18.
            int temp = (candidate.value % 30);
            int mode = isLeft ? candidate.rowNumber : (candidate.rowNumber + 2);
            switch (mode % 3) {
                case 0:
                    dIntList.add(temp * 3 + 1);
                    break;
                case 1:
                    cIntList.add(temp / 3);
                    aIntList.add(temp % 3);
                    break;
                case 2:
                    temp += 1;
                    bIntList.add(temp);
                    break;
                default:
            }
        }
        // Only the first entry of each list is used, so every list needs at least one entry. The
        // sum of the d and a entries must lie in 3..90, and the b entry must be positive.
        if (bIntList.values().length == 0
                || dIntList.values().length == 0
                || aIntList.values().length == 0
                || cIntList.values().length == 0 || bIntList.values()[0] <= 0
                || dIntList.values()[0] + aIntList.values()[0] < 3
                || dIntList.values()[0] + aIntList.values()[0] > 90) {
            return null;
        }
        final Candidate bestSolution = new Candidate(
                bIntList.values()[0], dIntList.values()[0], aIntList.values()[0],
                cIntList.values()[0], 0);
        // Clears non-matching entries of the same array this method read from.
        removeInvalidCandidates(source, bestSolution);
        return bestSolution;
    }

    /**
     * Clears the candidates whose row number is greater than that of the chosen candidate or whose value does not
     * match it.
     *
     * @param candidates array of candidates
     * @param best       chosen candidate
     */
    public void removeInvalidCandidates(Candidate[] candidates, Candidate best) {
        // Entries are set to null rather than removed, so the array length never changes.
        for (int i = 0; i < candidates.length; i++) {
            final Candidate candidate = candidates[i];
            if (candidate == null) {
                continue;
            }
            final int temp = candidate.value % 30;
            final int mode = isLeft ? candidate.rowNumber : (candidate.rowNumber + 2);
            // Any candidate on a later row than the chosen one is cleared regardless of its value.
            if (candidate.rowNumber > best.rowNumber) {
                candidates[i] = null;
            } else {
                switch (mode % 3) {
                    case 0:
                        final int upper = temp * 3 + 1;
                        if (upper != best.rowCountUpper) {
                            candidates[i] = null;
                        }
                        break;
                    case 1:
                        final int level = temp / 3;
                        final int remainder = temp % 3;
                        if (level != best.errorLevel || remainder != best.value) {
                            candidates[i] = null;
                        }
                        break;
                    case 2:
                        int column = temp + 1;
                        if (column != best.columnCount) {
                            candidates[i] = null;
                        }
                        break;
                    default:
                }
            }
        }
    }

    @Override
    public String toString() {
        return "IsLeft: " + this.isLeft + "\n" + super.toString();
    }
}
