// Stand-in for the app-market SDK's report URLs per download stage.
package com.hihonor.dlinstall.report;

import java.util.ArrayList;
import java.util.List;

public class DlInstallReportConfig {
    private final List<String> downloadStart = new ArrayList<>();
    private final List<String> downloadSuccess = new ArrayList<>();
    private final List<String> downloadFail = new ArrayList<>();
    private final List<String> installStart = new ArrayList<>();
    private final List<String> installSuccess = new ArrayList<>();
    private final List<String> installFail = new ArrayList<>();
    private final List<String> commons = new ArrayList<>();
    private final List<String> click = new ArrayList<>();
    private final List<String> dpSuccess = new ArrayList<>();

    public List<String> getDownloadStartReportUrlList() { return downloadStart; }
    public List<String> getDownloadSuccessReportUrlList() { return downloadSuccess; }
    public List<String> getDownloadFailReportUrlList() { return downloadFail; }
    public List<String> getInstallStartReportUrlList() { return installStart; }
    public List<String> getInstallSuccessReportUrlList() { return installSuccess; }
    public List<String> getInstallFailReportUrlList() { return installFail; }
    public List<String> getCommonsReportUrlList() { return commons; }
    public List<String> getClickReportUrlList() { return click; }
    public List<String> getDpSuccessReportUrlList() { return dpSuccess; }

    public static class Builder {
        private final DlInstallReportConfig c = new DlInstallReportConfig();

        public Builder addDownloadStartReportUrl(String url) { c.downloadStart.add(url); return this; }
        public Builder addDownloadFailReportUrl(String url) { c.downloadFail.add(url); return this; }
        public DlInstallReportConfig build() { return c; }
    }
}
