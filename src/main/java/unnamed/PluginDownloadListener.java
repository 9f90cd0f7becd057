/*
 * Empty DownloadPluginListener implementation that adds no behaviour of its own.
 */
package unnamed;

import com.hihonor.hm.plugin.service.download.DownloadPluginListener;

public final class PluginDownloadListener implements DownloadPluginListener {

}
