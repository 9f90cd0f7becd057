/*
 * ASN.1 body of a certificate holding a serial number, signature algorithm, validity start and
 * end, subject public key info and an optional unique id string. It can be parsed from a sequence
 * or built directly from values. It encodes back to a DER sequence in the same element order, so
 * parsing and encoding round-trip the same positions.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Date;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class TbsCertificate2 extends Asn1ObjectBase {
	
	public final BigInteger serialNumber;
	public final AlgorithmIdentifier signature;
	public final Asn1Time startDate;
	public final Asn1Time endDate;
	public final gy1 subjectPublicKeyInfo;
	public final String uniqueId;

	public TbsCertificate2(Asn1Sequence asn1Sequence) {
		// Fields are read by fixed position: 0 is the serial, 1 the algorithm, 2 and 3 the
		// validity times, and 4 the key info.
		this.serialNumber = Asn1Integer.getInstance(asn1Sequence.getObjectAt(0)).getValue();
		this.signature = AlgorithmIdentifier.getInstance(asn1Sequence.getObjectAt(1));
		this.startDate = Asn1Time.getInstance(asn1Sequence.getObjectAt(2));
		this.endDate = Asn1Time.getInstance(asn1Sequence.getObjectAt(3));
		Asn1Encodable objectAt = asn1Sequence.getObjectAt(4);
		// Element 4 is used as is when it is already a gy1 and otherwise wrapped from its
		// sequence. A null element leaves the field null.
		this.subjectPublicKeyInfo = objectAt instanceof gy1 ? (gy1) objectAt : objectAt != null ? new gy1(Asn1Sequence.getInstance(objectAt)) : null;
		// The unique id is read only when the sequence has exactly six elements. With five, or
		// with seven or more, it stays null.
		this.uniqueId = asn1Sequence.size() == 6 ? DerString.getInstance(asn1Sequence.getObjectAt(5)).getString() : null;
	}

	/**
	 * Returns an existing instance unchanged, parses any other non-null value as a sequence, and
	 * maps null to null.
	 */
	public static TbsCertificate2 getInstance(Object obj) {
		if (obj instanceof TbsCertificate2) {
			return (TbsCertificate2) obj;
		} else if (obj != null) {
			return new TbsCertificate2(Asn1Sequence.getInstance(obj));
		} else {
			return null;
		}
	}

	@Override
	public final Asn1Primitive toASN1Primitive() {
		a0 elements = new a0(6);
		elements.addElement(new Asn1Integer(this.serialNumber));
		elements.addElement(this.signature);
		elements.addElement(this.startDate);
		elements.addElement(this.endDate);
		elements.addElement(this.subjectPublicKeyInfo);
		String str = this.uniqueId;
		// The unique id is written only when set, so an instance from the value constructor
		// encodes five elements.
		if (str != null) {
			elements.addElement(new DerString(str));
		}
		DerSequence derSequence = new DerSequence(elements, 0);
		derSequence.cachedLength = -1;
		return derSequence;
	}

	public TbsCertificate2(AlgorithmIdentifier algorithmIdentifier, Date date, Date date2, gy1 subjectPublicKeyInfo) {
		// Instances built from values always get serial number 1 and no unique id. The dates are
		// wrapped in Asn1TimeValue.
		this.serialNumber = BigInteger.valueOf(1);
		this.signature = algorithmIdentifier;
		this.startDate = new Asn1TimeValue(date);
		this.endDate = new Asn1TimeValue(date2);
		this.subjectPublicKeyInfo = subjectPublicKeyInfo;
		this.uniqueId = null;
	}
}
