package unnamed;

import android.os.Handler;

/**
 * 导入数据模块回调接口类
 *
 */
public interface ImportCallback {
    /**
     * 导入数据结束
     *
     */
    void onImportFinished(Handler.Callback callback, Object data);

    /**
     * 导入数据失败
     *
     */
    void onImportFailed(Handler.Callback callback, Object data);

    /**
     * 导入部分数据失败
     *
     */
    void onSomeEventsImportFailed(Handler.Callback callback, Object data);

    /**
     * 导入中
     *
     */
    void onImportParsed(Handler.Callback callback, Object data, int parsedCount, int totalCount);

    /**
     * 内存占用异常
     *
     */
    void onMemoryFullException(Handler.Callback callback, Object data);
}
