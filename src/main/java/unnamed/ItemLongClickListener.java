/*
 * Passes a long click on an item view to one of two static BaseQuickAdapter handlers, chosen by
 * the mode set at construction, and returns that handler's answer as the consumed flag.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;

    @Override
    public final boolean onLongClick(View view) {
        // Only mode 0 goes to f; every other value, negative ones included, goes to c.
        switch (mode) {
            case 0:
                return BaseQuickAdapter.f(this.holder, this.adapter, view);
            default:
                return BaseQuickAdapter.c(this.holder, this.adapter, view);
        }
    }

    public ItemLongClickListener(BaseViewHolder baseViewHolder, BaseQuickAdapter baseQuickAdapter, int i) {
        this.mode = i;
        this.holder = baseViewHolder;
        this.adapter = baseQuickAdapter;
    }
}
