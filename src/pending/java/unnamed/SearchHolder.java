/*
 * Holds one shared SearchHelper, created when this class first initializes.
 */
package unnamed;

import com.hihonor.hncloud.drive.utils.search.SearchHelper;

public abstract class SearchHolder {
    public static final SearchHelper searchHelper = new SearchHelper();
}
