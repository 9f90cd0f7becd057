package unnamed;

/**
 * Page state of the backup and restore progress screens: state 0 ready, 1 running, 2 success,
 * 3 fail, 4 pause; uiState is the restore screens' copy of it.
 */
public final class BackupUiModel {
    public int state;
    public int uiState;
    public float progress;
    public int errorCode;
    public long finishTime;
    public long dataSize;
    public boolean reconfirm;

    public final void setUiState(int uiState) {
        this.uiState = uiState;
    }

    @Override
    public final String toString() {
        return "BackupUiModel(state=" + state + ", uiState=" + uiState + ", progress=" + progress + ", errorCode="
                + errorCode + ", finishTime=" + finishTime + ", dataSize=" + dataSize + ", reconfirm=" + reconfirm + ")";
    }
}
