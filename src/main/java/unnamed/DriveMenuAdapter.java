/*
 * Supplies the rows of popup menu lists of RequestParams items, in one of two modes fixed by the
 * constructor. The list constructor sets kind 0: rows reuse a recycled view when one is given and
 * show only the text whose id is sortOrder. The no-argument constructor sets kind 1 with an empty
 * list: each item becomes a divider, a divider item, or a text-and-icon row depending on
 * pageIndex, and a new view is inflated on every call. Count, item and id lookups work the same
 * way in both modes.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.drive.R;

import java.util.ArrayList;
import java.util.List;

public final class DriveMenuAdapter extends BaseAdapter {
    /**
     * 0 from the list constructor and 1 from the no-argument constructor; only getView behaves
     * differently between the two.
     */
    public final int kind;
    /**
     * The list passed in is kept by reference, and the no-argument form starts empty until entries
     * are added through this field.
     */
    public final List items;

    public DriveMenuAdapter(ArrayList items) {
        Preconditions2.checkNotNullParameter(items, "items");
        this.kind = 0;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.kind) {
            case 0:
                // Inflates only when no recycled row is given; attachToRoot is false, so the list
                // attaches the row itself.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                    int layoutId = R.layout.popup_menu_list_item_drive;
                    View inflated = inflater.inflate(layoutId, parent, false);
                    Preconditions2.checkNotNullExpressionValue(inflated, "inflate(...)");
                    convertView = inflated;
                }

                // If the lookup or cast fails, the error is logged and the row is returned
                // unchanged, so a recycled row can keep its previous text.
                try {
                    Object item = this.items.get(position);

                    View found = convertView.findViewById(R.id.tv_text);
                    Preconditions2.checkNotNullExpressionValue(found, "findViewById(...)");
                    TextView textView = (TextView) found;
                    Context context;
                    if (parent != null) {
                        context = parent.getContext();
                    } else {
                        context = null;
                    }

                    // sortOrder is passed to CommonUtils2.getStringById as the id of the text to
                    // show.
                    textView.setText(CommonUtils2.getStringById(context, ((RequestParams) item).sortOrder));
                } catch (Exception e) {
                    Logger.error("DriveBottomMoreMenuAdapter", "getView Exception: ", e);
                }

                return convertView;

            default: {
                // convertView is ignored in this mode, so a recycled divider is never reused for a
                // row with another layout.
                RequestParams params = (RequestParams) this.items.get(position);
                LayoutInflater inflater;
                // pageIndex 1 gives a divider, 2 gives a divider item, and null or any other value
                // gives a full text-and-icon row.
                Integer filter = params.pageIndex;
                if (filter != null) {
                    int filterValue = filter.intValue();
                    if (1 == filterValue) {
                        inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                        int layoutId = R.layout.popup_item_more_menu_divider;
                        View divider = inflater.inflate(layoutId, parent, false);
                        Preconditions2.checkNotNullExpressionValue(divider, "inflate(...)");
                        return divider;
                    }
                }

                filter = params.pageIndex;
                if (filter != null) {
                    int filterValue = filter.intValue();
                    if (2 == filterValue) {
                        inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                        int layoutId = R.layout.popup_item_more_menu_divider_item;
                        View dividerItem = inflater.inflate(layoutId, parent, false);
                        Preconditions2.checkNotNullExpressionValue(dividerItem, "inflate(...)");
                        return dividerItem;
                    }
                }

                inflater = LayoutInflater.from(parent != null ? parent.getContext() : null);
                int layoutId = R.layout.popup_item_more_menu;
                convertView = inflater.inflate(layoutId, parent, false);
                Preconditions2.checkNotNullExpressionValue(convertView, "inflate(...)");

                try {
                    View found = convertView.findViewById(R.id.tv_text);
                    Preconditions2.checkNotNullExpressionValue(found, "findViewById(...)");
                    TextView textView = (TextView) found;
                    Context context;
                    if (parent != null) {
                        context = parent.getContext();
                    } else {
                        context = null;
                    }

                    textView.setText(CommonUtils2.getStringById(context, params.sortOrder));
                    found = convertView.findViewById(R.id.iv_icon);
                    Preconditions2.checkNotNullExpressionValue(found, "findViewById(...)");
                    ImageView iconView = (ImageView) found;
                    // pageSize is used as the image resource id; when it is null, the icon from
                    // the inflated layout is left as it is.
                    Number icon = params.pageSize;
                    if (icon != null) {
                        iconView.setImageResource(icon.intValue());
                    }
                } catch (Exception e) {
                    // A failure is logged, and the freshly inflated row is returned with whatever
                    // was set before the failure.
                    Logger.error("DriveMoreMenuAdapter", "getView Exception: ", e);
                }

                return convertView;
            }
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                return this.items.size();

            default:
                return this.items.size();
        }
    }

    @Override
    public final Object getItem(int position) {
        switch (this.kind) {
            case 0:
                return this.items.get(position);

            default:
                return this.items.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position itself, so an id follows the slot and not the item when the list
        // changes.
        switch (this.kind) {
            case 0:
                return (long) position;

            default:
                return (long) position;
        }
    }

    /**
     * Kind 1 with an empty ArrayList; getCount returns 0 until items are added.
     */
    public DriveMenuAdapter() {
        this.kind = 1;
        List list = new ArrayList<>();
        this.items = list;
    }
}
