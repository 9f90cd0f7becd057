/*
 * Wraps one string and renders it between angle brackets, so text abc prints as <abc>.
 */
package unnamed;

public final class BracketedString {
	
	public final String text;

	public BracketedString(String text) {
		this.text = text;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("<");
		String str = this.text;
		sb.append(str);
		sb.append(">");
		return sb.toString();
	}
}
