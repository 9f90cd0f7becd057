/*
 * Builds a DER bit string from a DirStackView's bytes and pad-bit count.
 */
package unnamed;

import org.bouncycastle.asn1.DERBitString;

public final class DerBitStringAdapter extends DERBitString {

    public DerBitStringAdapter(DirStackView dirStackView) {
        super(dirStackView.getBytes(), dirStackView.getPadBits(), 0);
    }
}
