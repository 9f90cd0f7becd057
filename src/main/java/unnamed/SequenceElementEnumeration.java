/*
 * Walks the elements array of one Asn1Sequence in order, starting at index zero.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;


public final class SequenceElementEnumeration implements Enumeration {

	public final Asn1Sequence sequence;
	public int index;

	public SequenceElementEnumeration(Asn1Sequence asn1Sequence) {
		this.sequence = asn1Sequence;
		this.index = 0;
	}

	@Override
	public final boolean hasMoreElements() {
		return this.index < this.sequence.elements.length;
	}

	@Override
	public final Object nextElement() {
		// Bounds are checked against the array on every call. With three elements, calls return
		// elements 0, 1 and 2, and a fourth call throws NoSuchElementException instead of
		// returning null.
		int i = this.index;
		Asn1Encodable[] elements = this.sequence.elements;
		if (i < elements.length) {
			this.index = i + 1;
			return elements[i];
		} else {
			throw new NoSuchElementException();
		}
	}
}
