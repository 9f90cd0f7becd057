/*
 * Holds two upload flags, needUploadProgress and needUploadFinish, which are both false after the
 * no-argument constructor and are set by the two-argument constructor or the setters.
 */
package com.hihonor.android.hncloud.bean;

public class Configuration {
    private boolean needUploadProgress;

    private boolean needUploadFinish;

    public boolean isNeedUploadFinish() {
        return needUploadFinish;
    }

    public boolean isNeedUploadProgress() {
        return needUploadProgress;
    }

    public void setNeedUploadFinish(boolean needUploadFinish) {
        this.needUploadFinish = needUploadFinish;
    }

    public void setNeedUploadProgress(boolean needUploadProgress) {
        this.needUploadProgress = needUploadProgress;
    }

    /**
     * For new Configuration(true, false) this prints Configuration{needUploadProgress:true,
     * needUploadFinish:false}.
     */
    @Override
    public String toString() {
        return "Configuration{"
                + "needUploadProgress:" + needUploadProgress
                + ", needUploadFinish:" + needUploadFinish
                + '}';
    }

    /**
     * Configuration
     *
     */
    public Configuration() {
    }

    /**
     * Configuration
     *
     */
    public Configuration(boolean needUploadProgress, boolean needUploadFinish) {
        // Argument order is progress first, then finish; swapping them at a call site compiles
        // silently because both are boolean.
        this.needUploadProgress = needUploadProgress;
        this.needUploadFinish = needUploadFinish;
    }
}
