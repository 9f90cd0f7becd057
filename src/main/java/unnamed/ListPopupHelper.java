/*
 * Shows a modal ListPopupWindow of items anchored to a view and passes item clicks to the listener
 * given at construction. One popup is created on the first show and then reused. Each later show
 * dismisses it if it is visible, reloads the helper's own item list, builds a fresh
 * DriveMenuAdapter over it and shows it again.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ListPopupHelper {

    public final ArrayList items;

    public final AdapterView.OnItemClickListener itemClickListener;

    public ListPopupWindow popupWindow;

    public int contentWidth;

    public ListPopupHelper(@NotNull AdapterView.OnItemClickListener onItemClickListener) {
        Preconditions2.checkNotNull(onItemClickListener, "onItemClickListener");
        this.itemClickListener = onItemClickListener;
        this.items = new ArrayList();
    }

    /**
     * Does nothing for a null anchor or one with no context. The popup width is HwColumnSystem's
     * suggested width for that context, not a size measured from the items.
     */
    public final void show(View anchorView, List items) {
        Preconditions2.checkNotNull(items, "items");
        if (anchorView == null) {
            return;
        }
        Context context = anchorView.getContext();
        if (context != null) {

            if (this.popupWindow == null) {
                ListPopupWindow popupWindow2 = new ListPopupWindow(context);
                this.popupWindow = popupWindow2;
            }
            ListPopupWindow popupWindow = this.popupWindow;

            if (popupWindow != null) {

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // The caller's list is copied into this reused list, so later changes to the
                // caller's list do not reach the adapter.
                ArrayList items2 = this.items;
                items2.clear();
                items2.addAll((Collection) items);
                DriveMenuAdapter adapter = new DriveMenuAdapter(items2);

                HwColumnSystem columnSystem = new HwColumnSystem(context, 10);
                int width = columnSystem.getSuggestWidth();

                popupWindow.setAnchorView(anchorView);
                popupWindow.setAdapter(adapter);
                popupWindow.setModal(true);
                popupWindow.setDropDownGravity(8388613);

                popupWindow.setContentWidth(width);
                popupWindow.setOnItemClickListener(this.itemClickListener);

                popupWindow.show();
            }
        }
    }
}
