/*
 * A Glide target that places a loaded privilege icon into a TextView's compound drawables through
 * PrivilegesAdapter.applyIconDrawable. The same adapter method also shows the placeholder when the
 * load is cleared.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hihonor.hncloud.vippay.adapter.PrivilegesAdapter;

/** A privilege's icon loaded from its URL goes on top of the privilege's text. */
public final class IconLoadListener extends CustomTarget<Drawable> {
    public final PrivilegesAdapter adapter;
    public final TextView view;

    public IconLoadListener(PrivilegesAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        adapter.applyIconDrawable(view, resource);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        // Glide calls this when the request is cleared, so the view must stop showing the released
        // icon.
        if (placeholder != null) {
            adapter.applyIconDrawable(view, placeholder);
        } else {
            // The array is in start, top, end, bottom order, so only the top icon is removed and
            // the other three are kept.
            Drawable[] drawables = view.getCompoundDrawablesRelative();
            view.setCompoundDrawablesRelative(drawables[0], null, drawables[2], drawables[3]);
        }
    }
}
