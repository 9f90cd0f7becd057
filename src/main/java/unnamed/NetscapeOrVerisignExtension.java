/*
 * Rebuilds another extension's bytes as a string extension, and toString labels it as a revocation
 * URL when kind is 0 or as the CZAG extension for any other kind.
 */
package unnamed;

import org.bouncycastle.util.Strings;

public final class NetscapeOrVerisignExtension extends Extension {
    public final int kind;

    public NetscapeOrVerisignExtension(Extension extension, int i) {
        super(Strings.fromByteArray(extension.a), false);
        this.kind = i;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "NetscapeRevocationURL: ".concat(Strings.fromByteArray(this.a));
            default:
                return "VerisignCzagExtension: ".concat(Strings.fromByteArray(this.a));
        }
    }
}
