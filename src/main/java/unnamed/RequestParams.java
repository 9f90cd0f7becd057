/*
 * Holds the sort order, page size, page index and filter of a request; a constructor mask lets
 * callers fall back to defaults per argument.
 */
package unnamed;

public final class RequestParams {
    public final int sortOrder;
    public final Integer pageSize;
    public final Integer pageIndex;
    public final BaseDriveFileMenuDelegate filter;

    // Each set bit of defaultsMask replaces the matching argument with its default.
    public RequestParams(int sortOrder, Integer pageSize, Integer pageIndex, BaseDriveFileMenuDelegate filter, int defaultsMask) {
        Integer zero = 0;
        // Bit 1 zeroes sortOrder, 2 pageSize, 4 pageIndex and 8 nulls filter; mask 6 keeps
        // sortOrder and filter but sets both page values to 0.
        int sortOrderValue = (defaultsMask & 1) != 0 ? 0 : sortOrder;
        Integer pageSizeValue = (defaultsMask & 2) != 0 ? zero : pageSize;
        Integer pageIndexValue = (defaultsMask & 4) != 0 ? zero : pageIndex;
        BaseDriveFileMenuDelegate filterValue = (defaultsMask & 8) != 0 ? null : filter;
        this.sortOrder = sortOrderValue;
        this.pageSize = pageSizeValue;
        this.pageIndex = pageIndexValue;
        this.filter = filterValue;
    }
}
