package com.hihonor.android.backup.service.tarhelp;

import java.util.List;

/**
 * Create a Class for one tar task, Include module name, path, isTwin and isSdcard.
 */
public class TarTaskInfo {
    private String moduleName;

    private List<String> path;

    private boolean isTwin;

    private boolean isSdcard;

    private int taskId;

    /**
     * Constructor method.
     * @param taskId task id
     * @param moduleName module name
     * @param path path
     * @param isTwin is twin boolean value
     * @param isSdcard is sd boolean value
     */
    public TarTaskInfo(int taskId, String moduleName, List<String> path, boolean isTwin, boolean isSdcard) {
        this.taskId = taskId;
        this.moduleName = moduleName;
        // The list is kept by reference, not copied, and setPath replaces it the same way.
        this.path = path;
        this.isTwin = isTwin;
        this.isSdcard = isSdcard;
    }

    public String getModuleName() {
        return moduleName;
    }

    public List<String> getPath() {
        return path;
    }

    public int getTaskId() {
        return taskId;
    }

    public boolean isSdcard() {
        return isSdcard;
    }

    public boolean isTwin() {
        return isTwin;
    }

    /**
     * Only moduleName and path can change after construction. taskId, isTwin and isSdcard keep the
     * values passed to the constructor.
     */
    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }
}
