// Stand-in for the Honor hm plugin library's DownloadPluginListener (served by no registry).
package com.hihonor.hm.plugin.service.download;

public interface DownloadPluginListener {
}
