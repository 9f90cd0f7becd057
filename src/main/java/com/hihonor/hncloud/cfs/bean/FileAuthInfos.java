/*
 * Wraps a list of FilePrepareResList groups, each pairing file items with their own AuthInfo map;
 * the field and accessors use the concrete ArrayList type.
 */
package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FileAuthInfos implements Serializable {
    private ArrayList<FilePrepareResList> fileAuthInfos;

    public ArrayList<FilePrepareResList> getFileAuthInfos() {
        return this.fileAuthInfos;
    }

    public void setFileAuthInfos(ArrayList<FilePrepareResList> fileAuthInfos) {
        this.fileAuthInfos = fileAuthInfos;
    }
}
