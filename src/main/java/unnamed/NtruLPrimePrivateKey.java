/*
 * Private key for an NtruLPrime parameter set that stores key, salt, IV and MAC byte arrays. The
 * constructor passes each array through ByteUtils2.copyOf on the way in, and each getter does the
 * same on the way out. The superclass is given the parameter set and a flag of true.
 */
package unnamed;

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

	public final byte[] getKey() {
		return ByteUtils2.copyOf(this.key);
	}

	public final byte[] getMac() {
		return ByteUtils2.copyOf(this.mac);
	}

	public final byte[] getSalt() {
		return ByteUtils2.copyOf(this.salt);
	}

	public final byte[] getIv() {
		return ByteUtils2.copyOf(this.iv);
	}
}
