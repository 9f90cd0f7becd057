/*
 * Immutable pair of a search result list and a boolean isSearch flag, with value equality, hashing
 * and a readable string over both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class SearchUiEntity {
    public final boolean isSearch;
    public final ArrayList searchResultList;

    public SearchUiEntity(ArrayList searchResultList, boolean isSearch) {
        this.isSearch = isSearch;
        this.searchResultList = searchResultList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchUiEntity)) {
            return false;
        }
        SearchUiEntity searchUiEntity = (SearchUiEntity) other;
        // isSearch is compared first, so a flag mismatch returns false without walking the list;
        // searchResultList must be non-null, or this line throws a NullPointerException.
        return this.isSearch != searchUiEntity.isSearch ? false : this.searchResultList.equals(searchUiEntity.searchResultList);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a true flag adds 38161 and a
        // false one adds 38347 to the list's hash, keeping equal entities at equal hashes.
        return this.searchResultList.hashCode() + (Boolean.hashCode(this.isSearch) * 31);
    }

    @Override
    public final String toString() {
        return "SearchUiEntity(isSearch=" + this.isSearch + ", searchResultList=" + this.searchResultList + ")";
    }
}
