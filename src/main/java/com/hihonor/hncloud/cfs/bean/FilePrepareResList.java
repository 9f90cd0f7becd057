/*
 * Pairs a list of FilePrepareResItem entries with one integer-keyed AuthInfo map shared by all of
 * them; FileAuthInfos holds a list of these groups.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FilePrepareResList implements Serializable {
    private Map<Integer, AuthInfo> authInfoMap;
    private List<FilePrepareResItem> files;

    public Map<Integer, AuthInfo> getAuthInfoMap() {
        return this.authInfoMap;
    }

    public List<FilePrepareResItem> getFiles() {
        return this.files;
    }

    public void setAuthInfoMap(Map<Integer, AuthInfo> authInfoMap) {
        this.authInfoMap = authInfoMap;
    }

    public void setFiles(List<FilePrepareResItem> files) {
        this.files = files;
    }
}
