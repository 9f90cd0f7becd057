/*
 * Supplies the page shown for a service-error status: its layout id, a click handler on the error
 * area, and log lines on attach and detach. The reload listener passed in is kept in a public
 * field, and the click handler is built with this instance.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hncloud.base.loadpage.callback.BaseLayout;
import com.hihonor.hncloud.base.loadpage.core.PageStatus;
import com.hihonor.hncloud.ui.R;
import com.hihonor.hncloud.ui.R;

public final class BadServiceLayout extends PageCallback {
    public final BaseLayout.OnReloadListener reloadListener;

    public BadServiceLayout(Context context, PageStatus pageStatus, BaseLayout.OnReloadListener baseLayout$OnReloadListener) {
        super(context, pageStatus);
        this.reloadListener = baseLayout$OnReloadListener;
    }

    /**
     * The cast requires layout_service_error in the inflated layout to be a LinearLayout;
     * ActionClickListener is created with this instance and action 1.
     */
    @Override
    public final void onViewCreated(View view) {
        ((LinearLayout) view.findViewById(R.id.layout_service_error)).setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_common_service_error;
    }

    @Override
    public final void onAttach(View view) {
        ShareCloudTools.logInfo("BadServiceLayout", "onAttach");
    }

    @Override
    public final void onDetach() {
        ShareCloudTools.logInfo("BadServiceLayout", "onDetach");
    }
}
