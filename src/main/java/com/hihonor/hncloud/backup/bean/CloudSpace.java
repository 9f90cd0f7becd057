/*
 * Tracks the cloud quota for a backup: server usage, the size freed by cleaning backup records,
 * and an increase size. Available space is limit minus used plus the record size. checkSpace
 * refreshes usage from the network once when a request exceeds that space, and then fails with a
 * CException if the space is still short.
 */
package com.hihonor.hncloud.backup.bean;

import com.hihonor.hncloud.backup.net.BackupNetRepository;
import com.hihonor.hncloud.base.bean.UpgradeBean;
import com.hihonor.hncloud.base.bean.Usage;
import com.hihonor.hncloud.base.common.AccountSpUtil;
import com.hihonor.hncloud.base.exception.CException;
import com.hihonor.hncloud.base.utils.GsonUtil;

import java.io.Serializable;

import unnamed.AnalyticsManager;
import unnamed.ContextHolder;
import unnamed.ShareCloudTools;

public class CloudSpace implements Serializable {
    /**
     * 云空间
     */
    private Usage usage;
    /**
     * 备份清理数据大小
     */
    private long cloudRecordSize;
    /**
     * 云上备份增大空间
     */
    private long cloudIncreasedSize;

    /**
     * If the need fits, nothing is fetched. Otherwise usage is refreshed, cached as JSON under
     * cloud_space_size and its limit is reported to analytics; a CException from the fetch is
     * logged and swallowed. The check is then repeated on whatever usage is held, throwing code
     * 11020 if the space is still short.
     */
    public void checkSpace(long need) throws CException {
        if (need > getCloudAvailableSize()) {
            try {
                UpgradeBean response =
                        BackupNetRepository.getUpgradeInfo("usage");
                // Only a response that carries usage replaces the held values; otherwise the old
                // usage stays and decides the second check.
                if (null != response && null != response.getUsage()) {
                    setUsage(response.getUsage());
                    AccountSpUtil.putString(
                            ContextHolder.appContext,
                            "cloud_space_size",
                            GsonUtil.GsonString(response));
                    AnalyticsManager.getInstance().setCloudLimit(response.getUsage().getLimit());
                    ShareCloudTools.logInfo("CloudSpace", "refreshCloudSpace.");
                }
            } catch (CException e) {
                ShareCloudTools.logError("CloudSpace", "refreshCloudSpace: " + e);
            }
            if (need > getCloudAvailableSize()) {
                throw new CException(
                        11020, "cloud space not enough");
            }
        }
    }

    public long getCloudAvailableSize() {
        Usage curUsage = usage;
        // Without usage the quota part is 0, so only cloudRecordSize counts. With limit 100, used
        // 90 and record size 30 the result is 40.
        long available = curUsage != null ? curUsage.getLimit() - curUsage.getUsed() : 0;
        return available + cloudRecordSize;
    }

    public long getCloudIncreasedSize() {
        return cloudIncreasedSize;
    }

    public long getCloudRecordSize() {
        return cloudRecordSize;
    }

    public Usage getUsage() {
        return usage;
    }

    public void setCloudIncreasedSize(long cloudIncreasedSize) {
        this.cloudIncreasedSize = cloudIncreasedSize;
    }

    public void setCloudRecordSize(long cloudRecordSize) {
        this.cloudRecordSize = cloudRecordSize;
    }

    public void setUsage(Usage usage) {
        this.usage = usage;
    }

    public void setUsed(long used) {
        // Adds to the current used amount rather than replacing it, so a negative value lowers it;
        // with no usage held, the call does nothing.
        if (usage != null) {
            usage.setUsed(usage.getUsed() + used);
        }
    }
}
