/*
 * Extends the base packet bytes with a sequence number, timestamp and checksum copied from fixed
 * header data.
 */
package unnamed;

public final class FixedHeaderPacket extends BaseCounter {
    public final int sequenceNumber;
    public final int timestamp;
    public final int checksum;

    public FixedHeaderPacket(FixedHeaderData fixedHeaderData) {
        super(fixedHeaderData);
        this.sequenceNumber = fixedHeaderData.sequenceNumber;
        this.timestamp = fixedHeaderData.timestamp;
        this.checksum = fixedHeaderData.checksum;
    }

    @Override
    public final byte[] toByteArray() {
        byte[] bArrA = super.toByteArray();
        // The three fields are written at offsets 16, 20 and 24 of the array that the base class
        // produced.
        CommonUtils.putInt(this.sequenceNumber, 16, bArrA);
        CommonUtils.putInt(this.timestamp, 20, bArrA);
        CommonUtils.putInt(this.checksum, 24, bArrA);
        return bArrA;
    }
}
