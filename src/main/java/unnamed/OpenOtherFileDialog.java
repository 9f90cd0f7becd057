/*
 * File-operation state that carries one Uri. Two instances are equal when their uris are equal,
 * and the hash and string forms come from the uri alone.
 */
package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class OpenOtherFileDialog implements FileOperationState {
	
	public final Uri uri;

	public OpenOtherFileDialog(Uri uri) {
		this.uri = uri;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof OpenOtherFileDialog)) {
			return false;
		}
		Uri uri = this.uri;
		OpenOtherFileDialog dialog = (OpenOtherFileDialog) obj;
		if (!Intrinsics.areEqual(uri, dialog.uri)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// A null uri makes this throw NullPointerException, so instances are expected to carry a
		// non-null uri.
		return this.uri.hashCode();
	}

	@Override
	public final String toString() {
		return "OpenOtherFileDialog(uri=" + this.uri + ")";
	}
}
