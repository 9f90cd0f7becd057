package unnamed;

/**
 * The local recommendation configuration, read from the asset local_recommend_config.json.
 */
public class RecommendConfig {
    /**
     * One recommendation rule of the configuration.
     */
    public static class RecommendRule {
    }
}
