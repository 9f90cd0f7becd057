/*
 * Groups the views of one list item row, namely a check box, an icon, a root view, a divider and
 * two text views.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolderViews {
    public CheckBox checkBox;
    public ImageView icon;
    public View rootView;
    public View dividerView;
    public TextView titleView;
    public TextView subtitleView;
}
