/*
 * Page callback for the empty-data state that inflates the shared empty layout. Once the view
 * exists, it hands the layout's icon and text views to an optional listener that may change them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.vippay.R;

/**
 * The empty page; the display listener may set its icon and text.
 */
public final class EmptyDataCallback extends PageCallback {
    public final BaseLayout.OnDisplayListener displayListener;

    public EmptyDataCallback(Context context, Enum status) {
        // With no listener, the layout's own icon and text are shown unchanged.
        this(context, status, null);
    }

    public EmptyDataCallback(Context context, Enum status, BaseLayout.OnDisplayListener displayListener) {
        super(context, status);
        this.displayListener = displayListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_empty;
    }

    @Override
    public void onViewCreated(View view) {
        // When the callback was built without a listener, this step is skipped.
        if (displayListener != null) {
            displayListener.onDisplay((ImageView) view.findViewById(R.id.empty_tip_iv), (TextView) view.findViewById(R.id.empty_tip_tv));
        }
    }
}
