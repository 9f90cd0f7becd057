package unnamed;

import android.view.View;

/** Holds the row view of a CommonAdapter list item; the view carries this holder as its tag. */
public final class CommonViewHolder {
    public View convertView;
}
