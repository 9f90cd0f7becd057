package unnamed;

/**
 * Pairs a parameter set with a byte array, kept as the same array instance.
 */
public final class q22 implements ax {
    public final ax a;
    public final byte[] b;

    public q22(ax parameters, byte[] bArr) {
        this.a = parameters;
        this.b = bArr;
    }
}
