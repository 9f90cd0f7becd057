// Stand-in for the Honor hm plugin service (served by no registry). There is no plugin store here: no plugin is
// installed, downloads and version queries get no answer, and asking for the store's root fails as an
// unavailable service does.
package com.hihonor.hm.plugin.service;

import com.hihonor.hm.plugin.service.download.DownloadPluginListener;

public final class PluginService {
    private PluginService() {
    }

    public static String getPluginRootPath() {
        throw new IllegalStateException("plugin service unavailable");
    }

    public static String getPluginAbsPath(String pluginId) {
        return null;
    }

    public static void downloadPluginById(String pluginId, DownloadPluginListener listener) {
    }

    public static void getLatestPluginVersionById(String pluginId, Object callback) {
    }
}
