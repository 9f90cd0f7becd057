/*
 * Each get call builds a new ChecksumStream over getInputStream, passing the CRC32, size and
 * offset these fields hold at that moment.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public final class ChecksumStreamFactory extends ObjectPoolBase {
	
	public CRC32 checksum;
	public long offset;
	public long size;

	@Override
	public final ChecksumStream get() throws IOException {
		return new ChecksumStream(getInputStream(), this.checksum, this.size, this.offset);
	}
}
