/*
 * Supplies a header map that names a strategy or library version, built by
 * StringBuilderHelper.mapOf from one key and one version string. The kind fixed at construction
 * picks the entry: 0 gives the brotli strategy version, 1 the lite version, and any other value
 * the DNS strategy version.
 */
package unnamed;

import java.util.HashMap;

public final class StrategyVersions implements MapProvider {
    public final int kind;

    public
    StrategyVersions(Object owner, int i) {
        this.kind = i;
    }

    @Override
    public final HashMap getHeaderMap() {
        switch (kind) {
            case 0:
                return StringBuilderHelper.mapOf("brotli_strategy_version", "1.0.1");
            case 1:
                return StringBuilderHelper.mapOf("lite_version", "1.9.0");
            default:
                return StringBuilderHelper.mapOf("dns_strategy_version", "1.9.0");
        }
    }
}
