/*
 * Mutable UI model of overall progress. setState folds incoming status codes into five display
 * states: 0 READY, 1 RUNNING, 2 SUCCESS, 3 FAIL, 4 PAUSE. toString prints these by name.
 */
package unnamed;

public final class OverallProgressUiModel {
    public int errorCode;
    public boolean paused;
    public long size;
    public long endTime;
    public float progress;
    /**
     * Starts at 0, which toString shows as READY.
     */
    public int state = 0;
    public String moduleName;

    @Override
    public final String toString() {
        // Any state outside 1 to 4 prints as READY.
        int i = this.state;
        String str = "READY";
        if (i == 1) {
            str = "RUNNING";
        } else if (i == 2) {
            str = "SUCCESS";
        } else if (i == 3) {
            str = "FAIL";
        } else if (i == 4) {
            str = "PAUSE";
        }
        // The text leaves out paused and endTime.
        return DataClassSupport.appendAndBuild(new StringBuilder("OverallProgressUiModel(mState=").append(str)
                .append(", errorCode=").append(this.errorCode).append(", mProgress=").append(this.progress)
                .append(", mSize=").append(this.size).append(", mModuleName="), this.moduleName, ")");
    }

    /**
     * Codes 0 and 1 map to READY, 2 to RUNNING, codes accepted by isStatus5Or8OrStatus9 to
     * SUCCESS, 6 to FAIL, 4 to PAUSE, and any other code to READY. For example, setState(6) stores
     * 3.
     */
    public final void setState(int i) {
        if (i == 0 || i == 1) {
            this.state = 0;
        } else if (i == 2) {
            this.state = 1;
        } else if (ApplicationDataHelper.isStatus5Or8OrStatus9(i)) {
            this.state = 2;
        } else if (i == 6) {
            this.state = 3;
        } else if (i == 4) {
            this.state = 4;
        } else {
            this.state = 0;
        }
    }
}
