package unnamed;

import android.content.Context;
import android.view.View;

/**
 * One page a LoadLayout can show: the page of a page status (loading, empty, no network, failure) or the content.
 */
public abstract class PageCallback {
    public Context context;
    public View view;
    public Enum status;

    public PageCallback() {
    }

    public PageCallback(Context context, Enum status) {
        this.context = context;
        this.status = status;
    }

    public int getLayoutId() {
        return 0;
    }

    public void onViewCreated(View view) {
    }

    public void onAttach(View view) {
    }

    public void onDetach() {
    }

    /** Inflated on first use. */
    public final View getView() {
        if (view == null) {
            view = View.inflate(context, getLayoutId(), null);
            onViewCreated(view);
        }
        return view;
    }
}
