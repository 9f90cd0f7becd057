package unnamed;

public final class DefaultConfig extends BaseConfig {

    /**
     * Uses ConfigConstants.DEFAULT_CONFIG and adds nothing else.
     */
    public DefaultConfig() {
        super(ConfigConstants.DEFAULT_CONFIG);

    }
}
