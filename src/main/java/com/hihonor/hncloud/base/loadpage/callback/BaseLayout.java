package com.hihonor.hncloud.base.loadpage.callback;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

/**
 * loading base class.
 */
public abstract class BaseLayout<T extends Enum> {
    public Context context;

    public View rootView;

    public T state;

    public BaseLayout() {
    }

    public BaseLayout(Context context, T state) {
        this.context = context;
        this.state = state;
    }

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * Inflates lazily and caches the view, so onViewInflated runs only on the first call. context
     * must be set before then; the no-arg constructor leaves it null.
     */
    public final View getView() {
        if (rootView == null) {
            // With a null parent, the layout's root layout params are not applied until the view
            // is added to a container.
            rootView = View.inflate(context, getLayoutId(), null);
            onViewInflated(rootView);
        }
        return rootView;
    }

    /**
     * Called once after the root view has been inflated.
     *
     * @param view the inflated root view.
     */
    public void onViewInflated(View view) {
        // Do nothing
    }

    /**
     * bind the root view.
     *
     * @param view .
     */
    public abstract void bindView(View view);

    /**
     * reload listener.
     */
    public interface OnReloadListener extends Serializable {
        /**
         * callback refresh.
         *
         * @param reloadView reloadView.
         */
        void onReload(View reloadView);
    }

    /**
     * display listener.
     */
    public interface OnDisplayListener extends Serializable {
        /**
         * callback display.
         *
         * @param im        ImageView.
         * @param tv        TextView.
         */
        void onDisplay(ImageView im, TextView tv);
    }
}
