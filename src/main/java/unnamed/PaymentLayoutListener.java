/*
 * Aligns the payment info rows of a PaymentFragment in two chained layout passes. Mode 0 waits for
 * cardContainer's layout and caps four label texts at two-thirds of the container width minus 28
 * dp. It then registers a mode 1 listener on renewalAmountContainer. Mode 1 reads the labels'
 * measured widths, caps each at the same limit and sets a start margin on each value view from the
 * width gap. Each listener removes itself on its first call, so each runs once.
 */
package unnamed;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.ui.PaymentFragment;

public final class PaymentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PaymentFragment fragment;
    public final int mode;

    public PaymentLayoutListener(PaymentFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                PaymentFragment fragment = this.fragment;
                // Removed first so later layout passes, including those caused by the setMaxWidth
                // calls below, do not run this branch again.
                fragment.cardContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Integer arithmetic: a 900 px container gives 900 * 2 / 3 = 600. If dpToPx
                // returns 84, the limit is 516. The result is kept in pendingDisplayType and
                // reused as the cap in mode 1.
                fragment.pendingDisplayType = ((fragment.cardContainer.getWidth() * 2) / 3) - PaymentUtils.dpToPx(fragment.getContext(), 28.0f);
                fragment.nextTimeText.setMaxWidth(fragment.pendingDisplayType);
                fragment.renewalAmountText.setMaxWidth(fragment.pendingDisplayType);
                fragment.debitMethodText.setMaxWidth(fragment.pendingDisplayType);
                fragment.otherInfoText.setMaxWidth(fragment.pendingDisplayType);
                // Registered only after the max widths are set, so mode 1 reads widths measured
                // under the new limits.
                fragment.renewalAmountContainer.getViewTreeObserver().addOnGlobalLayoutListener(new PaymentLayoutListener(fragment, 1));
                return;
            default:
                PaymentFragment fragment2 = this.fragment;
                fragment2.renewalAmountContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int nextTimeWidth = fragment2.nextTimeText.getWidth();
                int renewalWidth = fragment2.renewalAmountText.getWidth();
                int debitWidth = fragment2.debitMethodText.getWidth();
                int otherInfoTextWidth = fragment2.otherInfoText.getWidth();
                // maxWidth becomes the widest of the four labels, and then it and each label width
                // are capped at pendingDisplayType, so an over-wide label counts as exactly the
                // limit.
                int maxWidth = nextTimeWidth;
                if (renewalWidth > maxWidth) {
                    maxWidth = renewalWidth;
                }
                if (debitWidth > maxWidth) {
                    maxWidth = debitWidth;
                }
                if (otherInfoTextWidth > maxWidth) {
                    maxWidth = otherInfoTextWidth;
                }
                int displayType = fragment2.pendingDisplayType;
                if (maxWidth > displayType) {
                    maxWidth = displayType;
                }
                if (nextTimeWidth > displayType) {
                    nextTimeWidth = displayType;
                }
                if (renewalWidth > displayType) {
                    renewalWidth = displayType;
                }
                if (debitWidth > displayType) {
                    debitWidth = displayType;
                }
                if (otherInfoTextWidth > displayType) {
                    otherInfoTextWidth = displayType;
                }
                LinearLayout.LayoutParams nextTimeParam = (LinearLayout.LayoutParams) fragment2.nextTime.getLayoutParams();
                // The margin is the widest label minus this label, plus a shared dimension. With
                // widths 200, 150, 180 and 120, the extra margins are 0, 50, 20 and 80 px, so the
                // four margins differ by exactly the label-width gaps.
                nextTimeParam.setMarginStart((maxWidth - nextTimeWidth) + ((int) fragment2.getResources().getDimension(R.dimen.magic_dimens_element_horizontal_large_2)));
                fragment2.nextTime.setLayoutParams(nextTimeParam);
                LinearLayout.LayoutParams renewalAmountParam = (LinearLayout.LayoutParams) fragment2.renewalAmount.getLayoutParams();
                renewalAmountParam.setMarginStart((maxWidth - renewalWidth) + ((int) fragment2.getResources().getDimension(R.dimen.magic_dimens_element_horizontal_large_2)));
                fragment2.renewalAmount.setLayoutParams(renewalAmountParam);
                LinearLayout.LayoutParams debitMethodParam = (LinearLayout.LayoutParams) fragment2.debitMethod.getLayoutParams();
                debitMethodParam.setMarginStart((maxWidth - debitWidth) + ((int) fragment2.getResources().getDimension(R.dimen.magic_dimens_element_horizontal_large_2)));
                fragment2.debitMethod.setLayoutParams(debitMethodParam);
                LinearLayout.LayoutParams infoDetailParam = (LinearLayout.LayoutParams) fragment2.infoDetail.getLayoutParams();
                infoDetailParam.setMarginStart((maxWidth - otherInfoTextWidth) + ((int) fragment2.getResources().getDimension(R.dimen.magic_dimens_element_horizontal_large_2)));
                fragment2.infoDetail.setLayoutParams(infoDetailParam);
                return;
        }
    }
}
