/*
 * Builds the 256-byte VMPC permutation from the key and IV using three key-schedule passes: key,
 * then IV, then key again. It then resets the keystream index.
 */
package unnamed;

/**
 * VMPC stream cipher with the KSA3 key schedule.
 */
public final class VmpcKsa3Cipher
	extends BaseStreamCipher
{
	@Override
	public final void setKey(
			byte[] keyBytes,
			byte[] ivBytes)
	{
		byte temp;
		pos = 0;
		permutation = new byte[256];

		// The permutation starts as the identity before any mixing.
		for (int i = 0; i < 256; i++)
		{
			permutation[i] = (byte) (i);
		}

		// 768 is three times 256, so each slot is visited as i three times per pass. Key bytes
		// repeat cyclically through i % keyBytes.length, so an empty key or IV throws
		// ArithmeticException.
		for (int i = 0; i < 768; i++)
		{
			// Masking with 0xff keeps every index in 0 to 255, even when the byte sums are
			// negative.
			pos = permutation[(pos + permutation[(i & 0xff)] + keyBytes[(i % keyBytes.length)]) & 0xff];
			temp = permutation[(i & 0xff)];
			permutation[(i & 0xff)] = permutation[pos & 0xff];
			permutation[(pos & 0xff)] = temp;
		}

		for (int i = 0; i < 768; i++)
		{
			pos = permutation[(pos + permutation[(i & 0xff)] + ivBytes[(i % ivBytes.length)]) & 0xff];
			temp = permutation[(i & 0xff)];
			permutation[(i & 0xff)] = permutation[pos & 0xff];
			permutation[(pos & 0xff)] = temp;
		}

		for (int i = 0; i < 768; i++)
		{
			pos = permutation[(pos + permutation[(i & 0xff)] + keyBytes[(i % keyBytes.length)]) & 0xff];
			temp = permutation[(i & 0xff)];
			permutation[(i & 0xff)] = permutation[pos & 0xff];
			permutation[(pos & 0xff)] = temp;
		}

		index = 0;
	}

	@Override
	public final String getAlgorithmName()
	{
		return "VMPC-KSA3";
	}
}
