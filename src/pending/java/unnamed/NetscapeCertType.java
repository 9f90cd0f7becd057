package unnamed;

import org.bouncycastle.asn1.DERBitString;

public final class NetscapeCertType extends DERBitString
{
  /**
   * Basic constructor.
   *
   * @param sourceIn the bit string whose bytes and pad bits are copied.
   */
  public NetscapeCertType(BitStringSource sourceIn)
  {
    // Copies the source's bytes and pad bits into the bit string.
    super(sourceIn.getBytes(), sourceIn.getPadBits(), 0);
  }

  @Override
  public final String toString()
  {
    // The hex value is printed without leading zeros.
    return "NetscapeCertType: 0x" + Integer.toHexString(this.v());
  }
}
