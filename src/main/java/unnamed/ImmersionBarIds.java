/*
 * Holds the resource ids of the views that back the status bar and navigation bar.
 */
package unnamed;

import com.hihonor.immersionbar.R;

public abstract class ImmersionBarIds {
    public static final int STATUS_BAR_VIEW_ID = R.id.immersion_status_bar_view;
    public static final int NAVIGATION_BAR_VIEW_ID = R.id.immersion_navigation_bar_view;
}
