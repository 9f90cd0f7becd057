package com.hihonor.hncloud.backup;

/** Settings of the Retrofit file downloads; with enableRange a download resumes from the bytes already saved. */
public final class RetrofitFileDownloadHelper {
    public static final RetrofitFileDownloadHelper INSTANCE = new RetrofitFileDownloadHelper();
    public volatile boolean enableRange;

    public void setEnableRange(boolean enableRange) {
        this.enableRange = enableRange;
    }
}
