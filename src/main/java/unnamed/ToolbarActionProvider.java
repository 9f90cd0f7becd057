package unnamed;

import android.content.Context;
import android.view.ActionProvider;
import android.view.View;
import android.widget.ImageView;

import com.hihonor.hncloud.drive.R;

/**
 * The drive toolbar's more action: a more icon whose click opens the action popup. When the popup
 * was showing as the toolbar was rebuilt, the new icon is clicked at once so the popup shows again.
 */
public final class ToolbarActionProvider extends ActionProvider {
    public final Context context;
    public final boolean reopen;
    public final View.OnClickListener listener;

    public ToolbarActionProvider(Context context, boolean reopen, View.OnClickListener listener) {
        super(context);
        this.context = context;
        this.reopen = reopen;
        this.listener = listener;
    }

    @Override
    public View onCreateActionView() {
        ImageView view = new ImageView(context);
        view.setImageResource(R.drawable.icsvg_public_toolbar_more12);
        view.setContentDescription(context.getString(R.string.more));
        view.setOnClickListener(listener);
        if (reopen) {
            view.post(view::performClick);
        }
        this.view = view;
        return view;
    }

    /** The action view last created, enabled together with the toolbar items. */
    public View view;
}
