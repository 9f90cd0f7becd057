/*
 * Chooses between a one-row and a two-row price layout once the views have been measured. On the
 * next global layout, it compares the combined widths of the unit, real price and original price
 * texts with the price view's width. It then rewrites the ConstraintLayout constraints on the real
 * price content and on the original price text to match. A view whose layout params are not
 * ConstraintLayout params is left unchanged.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.adapter.ProductPackagesAdapter;

public final class ProductPriceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ProductPackagesAdapter adapter;
    public final ProductPackageViewHolder holder;

    public ProductPriceLayoutListener(ProductPackagesAdapter productPackagesAdapter, ProductPackageViewHolder productPackageViewHolder) {
        this.adapter = productPackagesAdapter;
        this.holder = productPackageViewHolder;
    }

    @Override
    public final void onGlobalLayout() {
        // The listener unregisters itself first, so the layout pass triggered by the new params
        // does not call it again.
        this.holder.realPriceLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.holder.priceView.getWidth();
        // Example: with a price view 300 px wide and texts of 40 + 150 + 130 = 320 px, the row
        // overflows, so the original price moves to its own row.
        if (this.holder.unitText.getWidth() + this.holder.realPriceText.getWidth() + this.holder.originPriceText.getWidth() > width) {
            ViewGroup.LayoutParams layoutParams = this.holder.realPriceContent.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
                // A value of -1 clears a constraint and 0 refers to the parent. The real price now
                // sits above the original price text, aligned to the parent's start.
                layoutParams2.bottomToBottom = -1;
                layoutParams2.bottomToTop = R.id.tv_price_origin;
                layoutParams2.startToStart = 0;
                this.holder.realPriceContent.setLayoutParams(layoutParams2);
            }
            ViewGroup.LayoutParams layoutParams3 = this.holder.originPriceText.getLayoutParams();
            if (layoutParams3 instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) layoutParams3;
                // The original price moves to the parent's start and bottom with no start margin,
                // below the real price.
                layoutParams4.startToEnd = -1;
                layoutParams4.startToStart = 0;
                layoutParams4.bottomToBottom = 0;
                layoutParams4.setMarginStart(0);
                this.holder.originPriceText.setLayoutParams(layoutParams4);
                return;
            }
            return;
        }
        ViewGroup.LayoutParams layoutParams5 = this.holder.realPriceContent.getLayoutParams();
        if (layoutParams5 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) layoutParams5;
            // Everything fits on one row: the real price goes back to the parent's bottom, and the
            // original price is placed right after it with a small start margin.
            layoutParams6.bottomToBottom = 0;
            layoutParams6.bottomToTop = -1;
            this.holder.realPriceContent.setLayoutParams(layoutParams6);
        }
        ViewGroup.LayoutParams layoutParams7 = this.holder.originPriceText.getLayoutParams();
        if (layoutParams7 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) layoutParams7;
            layoutParams8.startToEnd = R.id.layout_real_price_content;
            layoutParams8.startToStart = -1;
            layoutParams8.bottomToBottom = 0;
            layoutParams8.setMarginStart(this.adapter.context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_xsmall));
            this.holder.originPriceText.setLayoutParams(layoutParams8);
        }
    }
}
