package com.hihonor.hncloud.cfs.bean;

import java.io.Serializable;
import java.util.List;

/** Body of the batch file-info request: the cloud paths of the files. */
public class PackFiles implements Serializable {
    List<String> files;

    public List<String> getFiles() {
        return this.files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
