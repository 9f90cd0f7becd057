/*
 * Holds one decoded barcode row: its index, its values and two points marking where the row starts
 * and ends on the horizontal line at height y. Equality and hashing use only the index.
 */
package unnamed;

public final class BarcodeRow {
	public final int index;
	public final int[] values;
	public final Point2F[] points;

	public BarcodeRow(int index, int startX, int endX, int y, int[] values) {
		float f = y;
		this.index = index;
		this.values = values;
		this.points = new Point2F[]{new Point2F(startX, f), new Point2F(endX, f)};
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof BarcodeRow)) {
			return false;
		}
		BarcodeRow that = (BarcodeRow) obj;
		return this.index == that.index;
	}

	@Override
	public final int hashCode() {
		return this.index;
	}
}
