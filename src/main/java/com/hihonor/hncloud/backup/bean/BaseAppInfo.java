/*
 * Abstract base for app entries that adds two fields excluded from Room by @Ignore, a percentage
 * and a package name, while subclasses supply the rest. toString is final and delegates to
 * dumpProperties, so subclasses change the printed text only by overriding dumpProperties.
 */
package com.hihonor.hncloud.backup.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Ignore;

import java.io.Serializable;

@Keep
public abstract class BaseAppInfo implements Serializable {
    @Ignore
    private float appPercent;
    @Ignore
    private String pkgName;

    public String getPkgName() {
        // Falls back to the subclass's app id when no package name is set: pkgName null and app id
        // "x" gives "x".
        return TextUtils.isEmpty(pkgName) ? getAppId() : pkgName;
    }

    public abstract String getAppId();

    public float getAppPercent() {
        return appPercent;
    }

    public abstract int getCount();

    public abstract String getDisplayName();

    public abstract String getParent();

    public abstract float getProgress();

    public abstract long getSize();

    public abstract String getSnapshotPath();

    public abstract int getStage();

    public abstract int getStatus();

    public void setAppPercent(float value) {
        appPercent = value;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String dumpProperties() {
        // Prints the raw field, so an unset pkgName shows as "null" even though getPkgName would
        // fall back to the app id.
        return "pkgName=" + pkgName;
    }

    @NonNull
    @Override
    public final String toString() {
        return "BaseAppInfo(" + dumpProperties() + ")";
    }
}
