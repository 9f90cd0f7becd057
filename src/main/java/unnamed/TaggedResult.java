/*
 * One class stands for two result shapes chosen by the final kind tag and sharing three fields.
 * Kind 0 is an address record of domain, ip and ttl; kind 1 is a byte-size result of value, units
 * and rounded byte count.
 */
package unnamed;

public final class TaggedResult {
   public final int kind;
   public String domainOrValue;
   public String ipOrUnits;
   public long ttlOrRoundedBytes;

   /**
    * Address form: its three public, mutable fields stay null or 0 until the caller assigns them.
    */
   public TaggedResult() {
      this.kind = 0;
   }

   @Override
   public final String toString() {
      switch(this.kind) {
         case 0:
            StringBuilder addressBuilder = new StringBuilder("Address{domain='");
            addressBuilder.append(this.domainOrValue);
            addressBuilder.append("', ip=");
            addressBuilder.append(this.ipOrUnits);
            addressBuilder.append(", ttl=");
            return CodeUtils.appendLongAndChar(addressBuilder, this.ttlOrRoundedBytes, '}');
         // Any non-zero kind prints the bytes form, and only the three-argument constructor
         // produces kind 1.
         default:
            StringBuilder bytesBuilder = new StringBuilder("BytesResult{value='");
            bytesBuilder.append(this.domainOrValue);
            bytesBuilder.append("', units='");
            bytesBuilder.append(this.ipOrUnits);
            bytesBuilder.append("', roundedBytes=");
            return CodeUtils.appendLongAndChar(bytesBuilder, this.ttlOrRoundedBytes, '}');
      }
   }

   public TaggedResult(String value, String units, long roundedBytes) {
      // For example ("1.5", "MB", 1572864) prints BytesResult{value='1.5', units='MB',
      // roundedBytes=1572864}.
      this.kind = 1;
      this.domainOrValue = value;
      this.ipOrUnits = units;
      this.ttlOrRoundedBytes = roundedBytes;
   }
}
