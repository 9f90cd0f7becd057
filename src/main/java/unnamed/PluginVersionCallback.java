package unnamed;

/** Handed to the plugin service for getPluginInfo's latest-version query; the service calls nothing on it. */
public final class PluginVersionCallback {
}
