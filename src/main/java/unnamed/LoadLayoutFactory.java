/*
 * Swaps a View for a LoadLayout that hosts it as the success page, then registers the callbacks
 * and optional default page taken from pageConfig. The new layout takes the view's old slot and
 * layout params in its parent, and the returned controller holds it. pageConfig must be set first,
 * because it is read without a null check.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.hncloud.base.loadpage.core.LoadLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.uikit.phone.hnblurbasepattern.widget.HnBlurTopContainer;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoadLayoutFactory {
    public LoadPageBuilder pageConfig;

    /**
     * register, attach and build all delegate to wrapWithLoadLayout with the same target.
     */
    public final LoadPageController register(Object target) {
        return wrapWithLoadLayout(target);
    }

    public final LoadPageController attach(Object target) {
        return wrapWithLoadLayout(target);
    }

    public final LoadPageController build(Object target) {
        return wrapWithLoadLayout(target);
    }

    public final LoadPageController wrapWithLoadLayout(Object target) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("target 必须是 View");
        }
        View view = (View) target;
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        Context context = view.getContext();
        int index = 0;
        int childCount = viewGroup == null ? 0 : viewGroup.getChildCount();
        int i = 0;
        // Finds the view's index among its parent's children. With no parent, or if the view is
        // not found, the index stays 0.
        while (true) {
            if (i >= childCount) {
                i = 0;
                break;
            }
            if (viewGroup.getChildAt(i) == view) {
                break;
            }
            i++;
        }
        // Detaching first frees the view to be hosted elsewhere, since Android lets a View have
        // only one parent.
        if (viewGroup != null) {
            viewGroup.removeView(view);
        }
        LoadPageBuilder accountManagerImpl = this.pageConfig;
        LoadPageController loadPageController = new LoadPageController();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        LoadLayout loadLayout = new LoadLayout(context, null);
        loadLayout.hostContext = context;
        loadPageController.loadLayout = loadLayout;
        PageStatus pageStatus = PageStatus.NOT_EMPTY_DATA;
        PageCallback successCallback = new SuccessCallback();
        successCallback.view = view;
        successCallback.context = context;
        successCallback.status = pageStatus;
        loadLayout.setupSuccessLayout(successCallback);
        // Without a parent, the LoadLayout is created but attached nowhere.
        if (viewGroup != null) {
            viewGroup.addView(loadLayout, i, layoutParams);
        }
        ArrayList arrayList = accountManagerImpl.callbacks;
        Class cls = accountManagerImpl.defaultCallback;
        // Only the first callback of each class is kept and later instances of the same class are
        // ignored. getView is called once per kept callback.
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            while (index < size) {
                Object item = arrayList.get(index);
                index++;
                PageCallback callback = (PageCallback) item;
                Class cls2 = callback.getClass();
                HashMap callbacks = loadLayout.callbacks;
                if (!callbacks.containsKey(cls2)) {
                    callbacks.put(callback.getClass(), callback);
                    // Each page's view exists once registered (callers pad them all below the title bar).
                    callback.getView();
                }
            }
        }
        View manager = accountManagerImpl.container;
        if (manager instanceof HnBlurTopContainer) {
            loadLayout.setHnBlurTopContainer((HnBlurTopContainer) manager);
        }
        // A default callback class must match one registered above, or this throws. It is shown
        // directly on the main thread and posted to the layout from any other thread.
        if (cls != null) {
            if (!loadLayout.callbacks.containsKey(cls)) {
                throw new IllegalArgumentException("Callback 不存在");
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadLayout.showCallback(cls);
            } else {
                loadLayout.post(new LoadLayoutRunnable(loadLayout, cls));
            }
        }
        return loadPageController;
    }
}
