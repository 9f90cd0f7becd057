/*
 * Mutable holder for a notification's state: status, progress, pause reason, a failed-item flag
 * and backup type, plus an error message and a completion flag. toString prints only the first
 * five fields.
 */
package unnamed;

public final class NotificationInfo {
	
	public int status;
	public float progress;
	public int pauseReasonCode;
	public boolean hasFailedItem;
	public int backupType;
	public String errorMessage;
	public boolean completed;

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder("NotificationInfo{status is ");
		builder.append(this.status);
		builder.append("', progress is ");
		builder.append(this.progress);
		builder.append("', pauseReasonCode is ");
		builder.append(this.pauseReasonCode);
		builder.append("', hasFailedItem is ");
		builder.append(this.hasFailedItem);
		builder.append("', backupType is ");
		builder.append(this.backupType);
		builder.append("}");
		return builder.toString();
	}
}
