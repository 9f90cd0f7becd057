/*
 * ASN.1 sequence of GeneralName entries. getInstance or the sequence constructor converts each
 * element through GeneralName.getInstance, and toASN1Primitive encodes the array as a DER
 * sequence. The array constructor stores a copy of the array, but the name objects inside it are
 * shared.
 */
package unnamed;

public final class GeneralNames extends Asn1ObjectBase {

    public final GeneralName[] names;

    public GeneralNames(Asn1Sequence asn1Sequence) {
        this.names = new GeneralName[asn1Sequence.size()];
        for (int i = 0; i != asn1Sequence.size(); i++) {
            this.names[i] = GeneralName.getInstance(asn1Sequence.getObjectAt(i));
        }
    }

    /**
     * Shallow copy: later writes to the caller's array do not affect this object, but the elements
     * are the same instances.
     */
    public static GeneralName[] cloneNames(GeneralName[] generalNames) {
        GeneralName[] copy = new GeneralName[generalNames.length];
        System.arraycopy(generalNames, 0, copy, 0, generalNames.length);
        return copy;
    }

    /**
     * Returns the argument itself if it is already GeneralNames, and null for null; anything else
     * goes through Asn1Sequence.getInstance.
     */
    public static GeneralNames getInstance(Object obj) {
        if (obj instanceof GeneralNames) {
            return (GeneralNames) obj;
        }
        if (obj != null) {
            return new GeneralNames(Asn1Sequence.getInstance(obj));
        }
        return null;
    }

    @Override
    public final Asn1Primitive toASN1Primitive() {
        return new DerSequence(this.names);
    }

    /**
     * Two names give a "GeneralNames:" line followed by two lines, each indented four spaces.
     */
    @Override
    public final String toString() {
        StringBuffer stringBuffer = new StringBuffer("GeneralNames:");
        String str = StringUtils3.lineSeparator;
        stringBuffer.append(str);
        int i = 0;
        while (true) {
            GeneralName[] generalNames = this.names;
            if (i == generalNames.length) {
                return stringBuffer.toString();
            }
            stringBuffer.append("    ");
            stringBuffer.append(generalNames[i]);
            stringBuffer.append(str);
            i++;
        }
    }

    public GeneralNames(GeneralName generalName) {
        this.names = new GeneralName[]{generalName};
    }

    public GeneralNames(GeneralName[] generalNames) {
        this.names = cloneNames(generalNames);
    }
}
