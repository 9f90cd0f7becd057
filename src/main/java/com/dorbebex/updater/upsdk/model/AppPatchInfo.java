/*
 * Holds the details of one patch: its path, size, MD5 and signature strings, source and target
 * version codes and download URL. Accessors store and return values with no checks. AppInfo.clone
 * relies on clone here to keep patch details separate between copies.
 */
package com.dorbebex.updater.upsdk.model;

import com.dorbebex.updater.upsdk.util.Logger2;

import org.jetbrains.annotations.NotNull;

public class AppPatchInfo implements Cloneable {
    private String patchPath;

    private long patchSize;

    private String patchMd5;

    private String sourceVersionCode;

    private String targetVersionCode;

    private String patchSign;

    private String patchUrl;

    @Override

    @NotNull
    public AppPatchInfo clone() {
        try {
            // A shallow copy is enough because every field is a String or a long, so nothing
            // mutable is shared.
            return (AppPatchInfo)super.clone();
        } catch (Throwable e) {
            Logger2.error(getClass().getSimpleName(), "clone error");
            // On failure a blank instance with null strings and zero size is returned instead of
            // an exception.
            return new AppPatchInfo();
        }
    }

    public String getPatchPath() {
        return this.patchPath;
    }

    public long getPatchSize() {
        return this.patchSize;
    }

    public String getPatchMd5() {
        return this.patchMd5;
    }

    public String getPatchSign() {
        return this.patchSign;
    }

    public String getSourceVersionCode() {
        return this.sourceVersionCode;
    }

    public String getPatchUrl() {
        return this.patchUrl;
    }

    public String getTargetVersionCode() {
        return this.targetVersionCode;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the path, size and the two version codes only; MD5, signature and URL are left
        // out.
        return "AppPatchInfo{patchPath='" + this.patchPath + '\'' + ", patchSize=" + this.patchSize + ", sourceVersionCode='" + this.sourceVersionCode + '\'' + ", targetVersionCode='" + this.targetVersionCode + '\'' + '}';
    }

    public void setPatchPath(String patchPath) {
        this.patchPath = patchPath;
    }

    public void setPatchMd5(String patchMd5) {
        this.patchMd5 = patchMd5;
    }

    public void setPatchSign(String patchSign) {
        this.patchSign = patchSign;
    }

    public void setSourceVersionCode(String sourceVersionCode) {
        this.sourceVersionCode = sourceVersionCode;
    }

    public void setPatchUrl(String patchUrl) {
        this.patchUrl = patchUrl;
    }

    public void setTargetVersionCode(String targetVersionCode) {
        this.targetVersionCode = targetVersionCode;
    }

    public void setPatchSize(long patchSize) {
        this.patchSize = patchSize;
    }
}
