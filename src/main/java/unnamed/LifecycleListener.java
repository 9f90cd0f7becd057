package unnamed;

/**
 * 生命周期监听器
 */
public interface LifecycleListener {
    /**
     * 生命周期开始
     */
    void onStart();

    /**
     * 生命周期停止
     */
    void onStop();

    /**
     * destroy
     */
    void onDestroy();
}
