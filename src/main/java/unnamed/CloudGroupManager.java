/*
 * Lazily creates one shared VipApi service from the Retrofit holder, returned by all three
 * getters, and reset clears it so the next call rebuilds it. Also loads icons with Glide, mirrors
 * drawables for right-to-left layouts, names the network state and reads an exact byte count from
 * a stream.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * The plans, orders and shared-space service (VipApi), built once on the shared Retrofit client; icon loading.
 */
public final class CloudGroupManager {
    /**
     * Guarded by the class lock in getInstance and reset; null before first use and after reset.
     */
    private static VipApi api;

    public static synchronized VipApi getInstance() {
        if (api == null) {
            api = (VipApi) RetrofitServiceHolder.createService(VipApi.class);
        }
        return api;
    }

    public static synchronized void reset() {
        api = null;
    }

    public static VipApi getService() {
        return getInstance();
    }

    public static VipApi getApi() {
        return getInstance();
    }

    public static void loadImage(ImageView view, String url, int errorResId) {
        Glide.with(view).load(url).error(errorResId).into(view);
    }

    public static void loadDeviceIcon(ImageView view, String url, int errorResId) {
        loadImage(view, url, errorResId);
    }

    /** The icon is drawn mirrored in a right-to-left layout. */
    public static void setAutoMirrored(ImageView view) {
        Drawable d = view.getDrawable();
        if (d != null) {
            d.setAutoMirrored(true);
        }
    }

    /** The network as reported with request timings: WIFI, MOBILE, OTHER or NONE. */
    public static String getNetworkType(Context context) {
        // Only states 1, 0 and 3 get names; every other state reports NONE.
        switch (NetworkUtils.getNetworkState(context)) {
            case 1: return "WIFI";
            case 0: return "MOBILE";
            case 3: return "OTHER";
            default: return "NONE";
        }
    }

    public static void readFully(InputStream in, byte[] buf, int off, int len) throws IOException {
        // read may return fewer bytes than asked, so loop until len reaches zero; a -1 first
        // throws EOFException with buf partly filled.
        while (len > 0) {
            int n = in.read(buf, off, len);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }
}
