package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The plans, orders and shared-space service (VipApi), built once on the shared Retrofit client; icon loading.
 */
public final class CloudGroupManager {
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
}
