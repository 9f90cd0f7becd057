package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * 将 app 的 主 looper 对应的 handler 作为一个静态成员持有 <br>
 * 主要使用在获取主 looper 的 handler 较多, 或者使用在其他地方获取不到的地方.
 */
public abstract class MainHandlerHolder {
    /**
     * Built once at class load, so posts from any thread run on the main thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());
}
