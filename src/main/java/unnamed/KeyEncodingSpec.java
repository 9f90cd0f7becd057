/*
 * Key spec whose format name comes from the first byte of the encoded key.
 */
package unnamed;

import java.security.spec.EncodedKeySpec;

public final class KeyEncodingSpec extends EncodedKeySpec {
	
	public final String format;

	public KeyEncodingSpec(byte[] encoded) {
		super(encoded);
		// Byte 48 gives ASN.1 and byte 111 gives OpenSSH. Any other byte throws. An empty array
		// fails at this read with an index exception.
		byte b = encoded[0];
		String str = "OpenSSH";
		if (b == 48) {
			str = "ASN.1";
		} else if (b != 111) {
			throw new IllegalArgumentException("unknown byte encoding");
		}
		this.format = str;
	}

	@Override
	public final String getFormat() {
		return this.format;
	}
}
