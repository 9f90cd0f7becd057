// Stand-in for the object-storage SDK's transfer settings. The stand-in always uploads in one part.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long divisionForUpload, sliceSizeForUpload;

    private TransferConfig(Builder b) {
        divisionForUpload = b.division;
        sliceSizeForUpload = b.slice;
    }

    public static class Builder {
        private long division = 5242880, slice = 5242880;

        public Builder setDivisionForUpload(long v) { division = v; return this; }
        public Builder setSliceSizeForUpload(long v) { slice = v; return this; }
        public TransferConfig build() { return new TransferConfig(this); }
    }
}
