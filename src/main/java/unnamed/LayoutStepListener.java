/*
 * Sizes the label columns of a payment detail screen in two layout passes that share the
 * activity's flag field. Step 0 runs once the container is laid out. It caps every label's maximum
 * width and stores that cap in flag. It then registers step 1 on llInfoTitle6. Step 1 reads the
 * labels' real widths and takes the largest, limited to the cap. It passes each label's width, its
 * paired info view and that common width to WidthApplier. Each step unregisters itself first, so
 * each runs once per registration.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.hihonor.hncloud.vippay.ui.PaymentDetailActivity;

import java.util.Arrays;
import java.util.HashMap;

public final class LayoutStepListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int step;
    public final PaymentDetailActivity activity;

    public LayoutStepListener(PaymentDetailActivity paymentDetailActivity, int step) {
        this.step = step;
        this.activity = paymentDetailActivity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.step) {
            case 0:
                PaymentDetailActivity context = this.activity;
                context.paymentDetailContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The cap is two thirds of the container width minus the pixel size of 28 dp. For
                // example, a 900 px container gives 600 px minus that amount.
                context.flag = (context.paymentDetailContainer.getWidth() * 2) / 3 - PaymentUtils.dpToPx(PaymentDetailActivity.getActivityContext(context), 28.0F);
                context.stateTv.setMaxWidth(context.flag);
                context.beginTv.setMaxWidth(context.flag);
                context.nextTv.setMaxWidth(context.flag);
                context.moneyTv.setMaxWidth(context.flag);
                context.introTv.setMaxWidth(context.flag);
                context.payTv.setMaxWidth(context.flag);
                // Step 1 is registered only after the caps are set, so the widths it reads already
                // respect them.
                context.llInfoTitle6.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutStepListener(context, 1));
                return;
            default:
                int[] iArr = new int[6];
                PaymentDetailActivity context2 = this.activity;
                context2.llInfoTitle6.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                iArr[0] = context2.stateTv.getWidth();
                iArr[1] = context2.beginTv.getWidth();
                iArr[2] = context2.nextTv.getWidth();
                iArr[3] = context2.moneyTv.getWidth();
                iArr[4] = context2.introTv.getWidth();
                iArr[5] = context2.payTv.getWidth();
                // This is the widest of the six labels as actually laid out.
                int maxWidth = Arrays.stream(iArr).max().orElse(context2.stateTv.getWidth());
                // The keys here must match those in the second map, because each width is paired
                // with its info view by key.
                HashMap hashMap = new HashMap();
                hashMap.put("mStateTv", Integer.valueOf(context2.stateTv.getWidth()));
                hashMap.put("mBeginTv", Integer.valueOf(context2.beginTv.getWidth()));
                hashMap.put("mNextTv", Integer.valueOf(context2.nextTv.getWidth()));
                hashMap.put("mNumberTv", Integer.valueOf(context2.moneyTv.getWidth()));
                hashMap.put("mIntroTv", Integer.valueOf(context2.introTv.getWidth()));
                hashMap.put("mPayTv", Integer.valueOf(context2.payTv.getWidth()));
                HashMap hashMap2 = new HashMap();
                hashMap2.put("mStateTv", context2.stateInfoTv);
                hashMap2.put("mBeginTv", context2.beginTimeTv);
                hashMap2.put("mNextTv", context2.nextTimeTv);
                hashMap2.put("mNumberTv", context2.moneyInfoTv);
                hashMap2.put("mIntroTv", context2.introInfoTv);
                hashMap2.put("mPayTv", context2.payInfoTv);
                // A label can't be wider than its cap, but the cap is applied again so the shared
                // width never exceeds flag.
                if (maxWidth > context2.flag) {
                    maxWidth = context2.flag;
                }
                hashMap.forEach(new WidthApplier(context2, hashMap2, maxWidth, 1));
                return;
        }
    }
}
