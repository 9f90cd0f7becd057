/*
 * Tracks release through a volatile flag, so a flag set on one thread is seen by checkReleased on
 * any other.
 */
package unnamed;

public final class ReleasableResource extends VerifierResult {

	public volatile boolean released = false;

	@Override
	public final void checkReleased() {
		if (released) {
			throw new IllegalStateException("Already released");
		}
	}
}
