/*
 * Wraps a single search result entity as the success case of SearchResultState, comparing and
 * hashing by that entity.
 */
package unnamed;

public final class SearchSuccessState implements SearchResultState {
    public final SearchUiEntity data;

    public SearchSuccessState(SearchUiEntity searchUiEntity) {
        this.data = searchUiEntity;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchSuccessState)) {
            return false;
        }
        return Preconditions2.areEqual(this.data, ((SearchSuccessState) obj).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        // The printed name is Success, not the class name.
        return "Success(data=" + this.data + ")";
    }
}
