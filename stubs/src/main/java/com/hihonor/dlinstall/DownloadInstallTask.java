// Stand-in for the app-market SDK task: what to download and install. start, pause and cancel go
// to the tree's DownloadClient, which talks to the market.
package com.hihonor.dlinstall;

import android.content.Context;

import com.hihonor.dlinstall.ability.syncapp.AdAppReport;
import com.hihonor.dlinstall.report.DlInstallReportConfig;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadInstallTask {
    private final Context context;
    private final String pkgName;
    private boolean wifiRequired;
    private String apkSign;
    private DlInstallReportConfig reportConfig;

    private DownloadInstallTask(Builder b) {
        context = b.context;
        pkgName = b.pkgName;
        wifiRequired = b.wifiRequired;
        apkSign = b.apkSign;
        reportConfig = b.reportConfig;
    }

    private void client(String method) {
        try {
            Class<?> c = Class.forName("com.hihonor.dlinstall.DownloadClient");
            c.getMethod(method, DownloadInstallTask.class).invoke(c.getMethod("getInstance").invoke(null), this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method, e);
        }
    }

    public void start() { client("startDownloadInstall"); }
    public void pause() { client("pauseDownloadInstall"); }
    public void cancel() { client("cancelDownloadInstall"); }

    public Context getContext() { return context; }
    public String getPkgName() { return pkgName; }
    public boolean isWifiRequired() { return wifiRequired; }
    public String getApkSign() { return apkSign; }
    public DlInstallReportConfig getReportConfig() { return reportConfig; }
    public AdAppReport getAdAppReport() { return null; }
    public String getCallerApkVer() { return null; }
    public String getRequestId() { return null; }
    public int getChannel() { return 0; }
    public String getSubChannel() { return null; }
    public String getSceneType() { return null; }
    public int getLauncherInstallType() { return 0; }
    public String getExtraData() { return null; }
    public boolean isUseDialogTip() { return false; }
    public String getPartner() { return null; }
    public String getAuthSign() { return null; }
    public String getReferrer() { return null; }
    public String getTs() { return null; }
    public String getVersion() { return null; }
    public long getClickTime() { return 0; }
    public ConcurrentHashMap<String, String> getExtDpParams() { return null; }
    public ConcurrentHashMap<String, String> getExtCallbackParams() { return null; }
    public String getTitle() { return null; }
    public String getSignV2() { return null; }
    public String getSignMapJson() { return null; }

    @Override
    public String toString() {
        return "DownloadInstallTask{" + pkgName + "}";
    }

    public static class Builder {
        private final Context context;
        private final String pkgName;
        private boolean wifiRequired;
        private String apkSign;
        private DlInstallReportConfig reportConfig;

        Builder(Context context, String pkgName) {
            this.context = context;
            this.pkgName = pkgName;
        }

        public Builder setWifiRequired(boolean v) { wifiRequired = v; return this; }
        public Builder setApkSign(String v) { apkSign = v; return this; }
        public Builder setReportConfig(DlInstallReportConfig v) { reportConfig = v; return this; }
        public DownloadInstallTask build() { return new DownloadInstallTask(this); }
    }
}
