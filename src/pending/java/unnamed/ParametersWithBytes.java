package unnamed;

/**
 * Pairs a parameter set with a byte array, kept as the same array instance.
 */
public final class ParametersWithBytes implements ax {
    public final ax parameters;
    public final byte[] bytes;

    public ParametersWithBytes(ax parameters, byte[] bArr) {
        this.parameters = parameters;
        this.bytes = bArr;
    }
}
