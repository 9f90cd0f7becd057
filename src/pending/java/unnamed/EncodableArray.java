/*
 * Array-backed ASN.1 encodable built either from an EncodedSequence, wrapping each element as an
 * EncodableElement, or from an EncodableElement array. It encodes as a DefiniteSequence over the
 * array and iterates the same elements.
 */
package unnamed;

import java.util.Iterator;

import org.bouncycastle.asn1.ASN1Encodable;

public final class EncodableArray extends EncodableBase implements Iterable
{
    public final ASN1Encodable[] elements;
    
    public EncodableArray(EncodedSequence sequence) {
        // The array is sized from the sequence first, and each index is then filled in order.
        this.elements = new ASN1Encodable[sequence.size()];
        int i = 0;
        while (i != this.elements.length) {
            ASN1Encodable asn1Encodable = sequence.getObjectAt(i);
            // Elements already of that type are kept. Others are converted through
            // EncodedSequence.getInstance, and null entries stay null.
            if(asn1Encodable instanceof EncodableElement) {
            	this.elements[i] = (EncodableElement)asn1Encodable;
            }else {
            	this.elements[i] = asn1Encodable != null ? new EncodableElement(EncodedSequence.getInstance(asn1Encodable)) : null;     	
            }
            i++;
        }
    }
    
    
    @Override
    public final EncodedPrimitive toASN1Primitive() {
    	return new DefiniteSequence(this.elements);
    }

    @Override
    public final Iterator iterator() {
    	return new ArrayIterator(this.elements);
    }    
    
    public EncodableArray(final EncodableElement[] source) {
        this.elements = new ASN1Encodable[source.length];
        // A new array gets the references, so later changes to the source array don't show up
        // here; the elements themselves are shared.
        System.arraycopy(source, 0, this.elements, 0, source.length);
    }
}
