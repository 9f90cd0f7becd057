/*
 * Gson-mapped response that keeps, under the "online_apps" key, a map from string keys to
 * OnlineApps entries, each with a download URL and a numeric version code.
 */
package com.hihonor.hncloud.backup.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

@Keep
public class AppOnlineResult implements Serializable {
    @SerializedName("online_apps")
    public Map<String, OnlineApps> onlineApps;

    public static class OnlineApps implements Serializable {
        @SerializedName("downloadUrl")
        private String downloadUrl;
        @SerializedName("versionCode")
        private long versionCode;

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public long getVersionCode() {
            return versionCode;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setVersionCode(long versionCode) {
            this.versionCode = versionCode;
        }
    }
}
