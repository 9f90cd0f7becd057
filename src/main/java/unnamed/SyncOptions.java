package unnamed;

import java.util.ArrayList;
import java.util.Map;

/**
 * 同步配置选项
 */
public final class SyncOptions {
    /**
     * 是否启用同步
     */
    public boolean enabled;

    /**
     * 是否异步执行
     */
    public final boolean async = true;

    /**
     * 同步超时时间
     */
    public long timeoutSeconds = 60;

    /**
     * 上次同步时间戳
     */
    public long lastTime;

    /**
     * 包含的分类名称
     */
    public String[] includeNames;

    /**
     * 排除的分类名称
     */
    public String[] excludeNames;

    /**
     * 待同步数据项
     */
    public final ArrayList pendingItems = new ArrayList();

    /**
     * 额外扩展数据
     */
    public Map extras;

    /** HTTP DNS settings: hosts to resolve (and ahead of use), cache age and refresh, backup IPs per host. */
    public String[] hosts;
    public String[] preResolveHosts;
    public long cacheMaxAge;
    public boolean cacheEnabled;
    public long refreshMinutes;
    public boolean httpDnsEnabled;
    public Map alternateHostIps;
}
