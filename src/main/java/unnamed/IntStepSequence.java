package unnamed;

/** Ints from first by step; last is the last value reached on the way to the given end. */
public class IntStepSequence {
    public final int first;
    public final int last;
    public final int step;

    public IntStepSequence(int first, int end, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.step = step;
        if (step > 0) {
            last = first >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(first, step), step);
        } else {
            last = first <= end ? end : end + Math.floorMod(Math.floorMod(first, -step) - Math.floorMod(end, -step), -step);
        }
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
