package unnamed;

public final class IntArrayHolder {
    public int[] values;

    @Override
    public final boolean equals(Object other) {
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
        // values must be non-null and non-empty, since element 0 is read first. {1, 2, 3} prints
        // as [1, 2, 3].
        result = "[" + values[0];

        for(int i = 1; i < values.length; ++i) {
            result = CodeUtils.newBuilderPair(result, ", ").append(values[i]).toString();
        }

        return StringUtils2.appendSuffix(result, "]");
    }
}
