/*
 * Configuration that passes Constants.AttributeSet2 to BaseConfig and adds nothing else.
 */
package unnamed;

public final class DefaultConfig extends BaseConfig {
    public DefaultConfig() {
        super(Constants.AttributeSet2);
    }
}
