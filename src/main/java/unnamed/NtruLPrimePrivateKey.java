package unnamed;

/**
 * Every array goes through ByteUtils2.copyBytes when it is stored, and again each time a getter
 * returns it.
 */
public final class NtruLPrimePrivateKey extends CryptoBase {
	
	public final byte[] key;
	public final byte[] salt;
	public final byte[] iv;
	public final byte[] mac;

	public NtruLPrimePrivateKey(NtruLPrimeParameters level, byte[] key, byte[] salt, byte[] iv, byte[] mac) {
		super(level, true);
		this.key = ByteUtils2.copyOf(key);
		this.salt = ByteUtils2.copyOf(salt);
		this.iv = ByteUtils2.copyOf(iv);
		this.mac = ByteUtils2.copyOf(mac);
	}

	/**
	 * Each getter returns the result of copyBytes, never the stored field.
	 */
	public final byte[] getKey() {
		byte[] bytes = this.key;
		return ByteUtils2.copyOf(bytes);
	}

	public final byte[] getMac() {
		byte[] bytes = this.mac;
		return ByteUtils2.copyOf(bytes);
	}

	public final byte[] getSalt() {
		byte[] bytes = this.salt;
		return ByteUtils2.copyOf(bytes);
	}

	public final byte[] getIv() {
		byte[] bytes = this.iv;
		return ByteUtils2.copyOf(bytes);
	}
}
