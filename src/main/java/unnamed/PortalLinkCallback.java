package unnamed;

import android.content.Context;

/** Click on the portal link of SpanStringClickUtil.setPortalLink. */
public interface PortalLinkCallback {
    void onClick(Context context, String url);
}
