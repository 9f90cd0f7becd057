/*
 * Looks up one of three child views of a PayBottomView chosen by index: 0 the privacy checkbox, 1
 * the privacy text, and anything else the price view. Each invoke calls findViewById anew, so
 * nothing is cached.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hihonor.hncloud.vippay.R;
import com.hihonor.hncloud.vippay.widget.PayBottomView;

/**
 * 按索引查找 PayBottomView 中的子视图。
 */
public final class ViewLookupFunction  implements Function0 {
    public final int index;
    public final PayBottomView view;
    
    public ViewLookupFunction(PayBottomView view, int i) {
        this.index = i;
        this.view = view;
    }
    
    
    @Override
    public final Object invoke() {
        int i = this.index;
        View view = this.view;
        switch (i) {
            case 0: {
                int zero = PayBottomView.ZERO;
                return (CheckBox) view.findViewById(R.id.cb_privacy);
            }
            case 1: {
                int zero = PayBottomView.ZERO;
                return (TextView) view.findViewById(R.id.tv_privacy);
            }
            // Any index other than 0 or 1, including negatives, returns the price view.
            default: {
                int zero = PayBottomView.ZERO;
                return (TextView) view.findViewById(R.id.btn_vip_price);
            }
        }
    }
}
