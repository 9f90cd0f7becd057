/*
 * Plain mutable holder for step progress, size, state, error, retry and scheduling values.
 * intervalSeconds and period start at -1, and the Integer and Boolean fields start null, so they
 * need null checks before unboxing.
 */
package unnamed;

/**
 * 进度状态
 *
 */
public final class ProgressState {
    /**
     * 当前进度
     */
    public int progress;

    /**
     * 进度最大值
     */
    public Integer maxCount;

    /**
     * 当前大小
     */
    public int size;

    /**
     * 当前步骤索引
     */
    public int stepIndex;

    /**
     * 当前步骤状态
     */
    public int state;

    /**
     * 当前步骤失败错误码
     */
    public int errorCode;

    /**
     * 错误重试次数
     */
    public int retryCount;
    
    /**
     * 错误信息
     */
    public String message;
    
    /**
     * 是否开始
     */
    public Boolean started;

    /**
     * 是否完成
     */
    public Boolean finished;

    /**
     * 是否取消
     */
    public Boolean cancelled;
    public long intervalSeconds = -1;
    public int period = -1;
    public int extraDelay;
    public String limitTimeStrategy;
}
