package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.ui.R;

/** The empty page's text (kind: the page it sits on): no data. */
public final class CountAction implements BaseLayout.OnDisplayListener {
    public final int kind;

    public CountAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDisplay(ImageView im, TextView tv) {
        tv.setText(R.string.hncloud_activity_no_data);
    }
}
