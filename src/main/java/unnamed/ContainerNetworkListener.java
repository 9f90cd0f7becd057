/*
 * Tells a web container about network changes, in the way set by role, which is fixed at
 * construction. Both callbacks go through update, and a lost network is handled the same as a
 * change to NETWORK_NO, so each role takes one path whichever callback fires.
 */
package unnamed;

import android.view.View;
import android.webkit.WebSettings;

import com.hihonor.hm.h5.container.DefaultWebViewWrapper;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hm.h5.container.js.SupportEvents;
import com.hihonor.hm.h5.container.utils.NetworkUtils;

/**
 * Network changes for a web container, by role: 0 picks the page cache mode, 1 tells the pages
 * (onNetChange with the network type), 2 shows or hides the no-network view of a DefaultWebViewWrapper.
 */
public final class ContainerNetworkListener implements NetworkUtils.NetworkStateListener {
    public final WebViewWrapper wrapper;
    public final int role;

    public ContainerNetworkListener(WebViewWrapper wrapper, int role) {
        this.wrapper = wrapper;
        this.role = role;
    }

    @Override
    public void onNetworkChanged(NetworkUtils.NetworkType type) {
        update(type);
    }

    @Override
    public void onNetworkLost() {
        update(NetworkUtils.NetworkType.NETWORK_NO);
    }

    private void update(NetworkUtils.NetworkType type) {
        // Only the default branch reads connected; roles 0 and 1 ignore it.
        boolean connected = type != NetworkUtils.NetworkType.NETWORK_NO;
        switch (role) {
            case 0:
                // Role 0 ignores the passed type and asks CloudAppUtils whether the network is
                // validated. On a validated network pages load normally; otherwise cached copies
                // are used when present, even stale ones.
                wrapper.getWebSettings().setCacheMode(CloudAppUtils.isNetworkValidated(wrapper.getContext())
                        ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
                break;
            case 1:
                wrapper.dispatchEvent(SupportEvents.onNetChange, type.name());
                break;
            // Every role other than 0 or 1 lands here, so wrapper must be a DefaultWebViewWrapper
            // or the cast throws ClassCastException.
            default:
                ((DefaultWebViewWrapper) wrapper).noNetLayout.setVisibility(connected ? View.GONE : View.VISIBLE);
        }
    }
}
