package unnamed;

/**
 * 任务回调类
 */
public interface TaskCallback extends BaseCallback {
}
