/*
 * Click listener that forwards a click to one of two static BaseQuickAdapter handlers, passing the
 * view holder, the adapter and the clicked view. Kind 0 calls d, and any other kind calls b.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.support.adapter.base.BaseQuickAdapter;
import com.hihonor.android.support.adapter.base.viewholder.BaseViewHolder;

public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final BaseViewHolder p$viewHolder;
    public final BaseQuickAdapter this$0;

    public ItemClickListener2(BaseViewHolder viewHolder, BaseQuickAdapter baseQuickAdapter, int i) {
        this.kind = i;
        this.p$viewHolder = viewHolder;
        this.this$0 = baseQuickAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseQuickAdapter.d(this.p$viewHolder, this.this$0, view);
                break;
            default:
                BaseQuickAdapter.b(this.p$viewHolder, this.this$0, view);
                break;
        }
    }
}
