/*
 * Interface for a byte-wise hash: update feeds input, doFinal writes output.
 */
package unnamed;

	public interface Digest
	{
	     String getAlgorithmName();

	     int getDigestSize();

	     void update(byte in);

	    void update(byte[] in, int inOff, int len);

	     int doFinal(byte[] out, int outOff);

	     void reset();
	}
