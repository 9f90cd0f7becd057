/*
 * Holds the description of one app update: package and app names, version code and name, APK and
 * icon addresses, size, flags and channel fields, plus optional patch details in an AppPatchInfo.
 * Every field is read and written through plain accessors with no checks. clone gives a copy whose
 * patch details are separate from the original's, and toString prints most fields for logging.
 */
package com.dorbebex.updater.upsdk.model;

import com.dorbebex.updater.upsdk.util.Logger2;

import org.jetbrains.annotations.NotNull;

public class AppInfo implements Cloneable
{

    /**
     * Defaults to "apk" for each new instance, including the blank one that clone falls back to.
     */
    private String contentType = "apk";

    /**
     * Starts true; only setWarnForIcon changes it.
     */
    private boolean warnForIcon = true;

    private String ignoreVerCode;

    private boolean inAppMarket;

    private boolean fromSystemUpdater;

    private boolean fromAppMarket;

    /**
     * No method in this class assigns it, so a constructed instance reports false.
     */
    private boolean directRemind;

    /**
     * Null when the update carries no patch; the only field that clone copies deeply.
     */
    private AppPatchInfo patchInfo;

    private String pkgName;

    private String appName;

    /**
     * versionCode, forced and needUpdate are held as strings; nothing here parses or checks them.
     */
    private String versionCode;

    private String versionName;

    private long apkSize;

    private String apkName;

    private String iconName;

    private String iconAddr;

    private String apkAddr;

    private String forced;

    private String needUpdate;

    private long updateTime;

    private String desc;

    private int appSourceType;

    private int downloadType;

    private String appType;

    private String pkgChannel;

    private String subChannel;

    private String fileHash;

    @Override
    @NotNull
    public AppInfo clone()
    {
        try
        {
            // Object.clone copies every field by value. Strings and primitives are then safe to
            // share, being immutable or copied, but patchInfo would be shared, so it is replaced
            // by its own clone.
            AppInfo appInfo = (AppInfo) super.clone();
            if (patchInfo != null)
            {
                appInfo.setPatchInfo(patchInfo.clone());
            }
            return appInfo;
        }
        catch (Throwable e)
        {
            // On failure the caller gets a blank AppInfo holding only the defaults (contentType
            // "apk", warnForIcon true) instead of an exception.
            Logger2.error(this.getClass().getSimpleName(), "clone error");
            return new AppInfo();
        }
    }

    public String getApkAddr()
    {
        return apkAddr;
    }

    public String getApkName()
    {
        return apkName;
    }

    public long getApkSize()
    {
        return apkSize;
    }

    public String getAppName()
    {
        return appName;
    }

    public int getAppSourceType()
    {
        return appSourceType;
    }

    public String getAppType()
    {
        return appType;
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getDesc()
    {
        return desc;
    }

    public int getDownloadType()
    {
        return downloadType;
    }

    public String getForced()
    {
        return forced;
    }

    public String getIconAddr()
    {
        return iconAddr;
    }

    public String getIconName()
    {
        return iconName;
    }

    public String getIgnoreVerCode()
    {
        return ignoreVerCode;
    }

    public String getNeedUpdate()
    {
        return needUpdate;
    }

    public AppPatchInfo getPatchInfo()
    {
        return patchInfo;
    }

    public String getPkgChannel()
    {
        return pkgChannel;
    }

    public String getPkgName()
    {
        return pkgName;
    }

    public String getFileHash() {
        return this.fileHash;
    }

    public String getSubChannel()
    {
        return subChannel;
    }

    @NotNull
    @Override
    public String toString()
    {
        // Leaves out fromSystemUpdater, fromAppMarket, directRemind, patchInfo and fileHash; null
        // fields print as "null".
        return "AppInfo{" + "pkgName='" + pkgName + '\'' + ", appName='" + appName + '\'' + ", versionCode='"
                + versionCode + '\'' + ", versionName='" + versionName + '\'' + ", apkSize=" + apkSize + ", apkName='"
                + apkName + '\'' + ", iconName='" + iconName + '\'' + ", iconAddr='" + iconAddr + '\'' + ", apkAddr='"
                + apkAddr + '\'' + ", forced='" + forced + '\'' + ", needUpdate='" + needUpdate + '\''
                + ", updateTime=" + updateTime + ", desc='" + desc + '\'' + ", ignoreVerCode='" + ignoreVerCode + '\'' + ", contentType='"
                + contentType + '\'' + ", warnForIcon=" + warnForIcon + ", inAppMarket=" + inAppMarket
                + ", appSourceType=" + appSourceType + ", downloadType=" + downloadType + ", appType='" + appType + '\''+ ", pkgChannel='" + pkgChannel + '\'' + ", subChannel='" + subChannel + '\'' +
                '}';
    }

    public long getUpdateTime()
    {
        return updateTime;
    }

    public String getVersionCode()
    {
        return versionCode;
    }

    public String getVersionName()
    {
        return versionName;
    }

    public boolean isInAppMarket()
    {
        return inAppMarket;
    }

    public boolean isDirectRemind()
    {
        return directRemind;
    }

    /**
     * fromSystemUpdater and fromAppMarket can be set but have no getters in this class, and
     * toString does not print them.
     */
    public void setFromSystemUpdater(boolean fromSystemUpdater)
    {
        this.fromSystemUpdater = fromSystemUpdater;
    }

    public void setFromAppMarket(boolean fromAppMarket)
    {
        this.fromAppMarket = fromAppMarket;
    }

    public boolean isWarnForIcon()
    {
        return warnForIcon;
    }

    public void setApkAddr(String apkAddr)
    {
        this.apkAddr = apkAddr;
    }

    public void setApkName(String apkName)
    {
        this.apkName = apkName;
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public void setAppType(String appType)
    {
        this.appType = appType;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setForced(String forced)
    {
        this.forced = forced;
    }

    public void setIconAddr(String iconAddr)
    {
        this.iconAddr = iconAddr;
    }

    public void setIconName(String iconName)
    {
        this.iconName = iconName;
    }

    public void setIgnoreVerCode(String ignoreVerCode)
    {
        this.ignoreVerCode = ignoreVerCode;
    }

    public void setNeedUpdate(String needUpdate)
    {
        this.needUpdate = needUpdate;
    }

    public void setPkgChannel(String pkgChannel)
    {
        this.pkgChannel = pkgChannel;
    }

    public void setPkgName(String pkgName)
    {
        this.pkgName = pkgName;
    }

    public void setFileHash(String fileHash)
    {
        this.fileHash = fileHash;
    }

    public void setSubChannel(String subChannel)
    {
        this.subChannel = subChannel;
    }


    public void setVersionCode(String versionCode)
    {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName)
    {
        this.versionName = versionName;
    }

    public void setApkSize(long apkSize)
    {
        this.apkSize = apkSize;
    }

    public void setDownloadType(int downloadType)
    {
        this.downloadType = downloadType;
    }

    public void setAppSourceType(int appSourceType)
    {
        this.appSourceType = appSourceType;
    }

    public void setUpdateTime(long updateTime)
    {
        this.updateTime = updateTime;
    }

    public void setInAppMarket(boolean inAppMarket)
    {
        this.inAppMarket = inAppMarket;
    }

    public void setWarnForIcon(boolean warnForIcon)
    {
        this.warnForIcon = warnForIcon;
    }

    /**
     * Stores the given object itself; only clone separates patch details between copies.
     */
    public void setPatchInfo(AppPatchInfo patchInfo)
    {
        this.patchInfo = patchInfo;
    }
}
