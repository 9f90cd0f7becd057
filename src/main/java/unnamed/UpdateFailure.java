/*
 * Stateless failure result: any two instances are equal, the hash code is fixed, and the text is
 * always the same update-db-fail message.
 */
package unnamed;

public final class UpdateFailure implements UpdateResult2 {
    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof UpdateFailure);
    }

    @Override
    public final int hashCode() {
        return 2135282985;
    }

    @Override
    public final String toString() {
        return "Failure(message=update db fail)";
    }
}
