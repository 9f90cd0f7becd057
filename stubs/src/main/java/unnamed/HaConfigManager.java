// Stand-in for the analytics SDK's config holder.
package unnamed;

public final class HaConfigManager {
    public static final HaConfigManager instance = new HaConfigManager();
    public final HaConfig config = new HaConfig();
}
