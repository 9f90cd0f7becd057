/*
 * Wraps a public int array so that equality, hashing and printing act on the array it holds, with
 * equality and hashing handed to helper methods.
 */
package unnamed;

public final class IntArrayHolder {
    public int[] values;

    @Override
    public final boolean equals(Object other) {
        // A null argument fails instanceof, so it is unequal rather than throwing.
        if (!(other instanceof IntArrayHolder)) {
            return false;
        }
        return IntArrays.limbsEqual(this.values, ((IntArrayHolder)other).values);
    }

    @Override
    public final int hashCode() {
        return ArrayHash.hashInts(this.values);
    }

    @Override
    public final String toString() {
        int[] values = this.values;
        String result;
        // values must be non-null; an empty array prints as []. {1, 2, 3} prints
        // as [1, 2, 3].
        if (values.length == 0) {
            return "[]";
        }
        result = "[" + values[0];

        for(int i = 1; i < values.length; ++i) {
            // Each element after the first gets a comma-and-space separator, so no trailing
            // separator appears before the bracket.
            result = CodeUtils.newBuilderPair(result, ", ").append(values[i]).toString();
        }

        return StringUtils2.appendSuffix(result, "]");
    }
}
