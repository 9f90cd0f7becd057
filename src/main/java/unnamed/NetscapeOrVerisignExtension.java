package unnamed;

public final class NetscapeOrVerisignExtension extends Extension {
    public final int kind;

    public NetscapeOrVerisignExtension(Extension extension, int i) {
        super(StringUtils3.toLatin1String(extension.a), false);
        this.kind = i;
    }

    @Override
    public final String toString() {
        // Kind 0 prints with the Netscape revocation URL label, and any other kind with the
        // Verisign label.
        switch (this.kind) {
            case 0:
                return "NetscapeRevocationURL: ".concat(StringUtils3.toLatin1String(this.a));
            default:
                return "VerisignCzagExtension: ".concat(StringUtils3.toLatin1String(this.a));
        }
    }
}
