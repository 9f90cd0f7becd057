/*
 * Loading status page inflated from layout_page_loading; the message given at construction is
 * bound to msg_tv once the view exists.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hihonor.hncloud.vippay.R;

/**
 * The loading page, with an optional text under the progress.
 */
public final class LoadingPageCallback extends PageCallback {
    public final String message;

    public LoadingPageCallback(Context context, Enum status) {
        this(context, status, null);
    }

    public LoadingPageCallback(Context context, Enum status, String message) {
        super(context, status);
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_page_loading;
    }

    @Override
    public void onViewCreated(View view) {
        TextView text = view.findViewById(R.id.msg_tv);
        // A null message hides the text view instead of leaving an empty line, and setText(null)
        // just clears its text.
        text.setVisibility(message == null ? View.GONE : View.VISIBLE);
        text.setText(message);
    }
}
