/*
 * Plain counter holder for a structured-data upload comparison: a data category, local E-Tag and
 * id counts, and counts of added, modified and deleted records.
 */
package com.hihonor.hncloud.spm.bean.result;

/**
 * 结构化数据上传比较结果结构类
 *
 */
public class UploadCompareResult {

    /**
     * With no SerializedName annotations, any Gson mapping uses these field names directly as JSON
     * keys.
     */
    private String dataCategory;

    private int localETagNum;
    private int localIdNum;

    /**
     * All counts are primitive ints that start at 0, and no setter checks for negative values.
     */
    private int addedNum;
    private int modifiedNum;
    private int deletedNum;

    public int getAddedNum() {
        return addedNum;
    }

    public String getDataCategory() {
        return dataCategory;
    }

    public int getDeletedNum() {
        return deletedNum;
    }

    public int getLocalETagNum() {
        return localETagNum;
    }

    public int getLocalIdNum() {
        return localIdNum;
    }

    public int getModifiedNum() {
        return modifiedNum;
    }

    public void setAddedNum(int addedNum) {
        this.addedNum = addedNum;
    }

    public void setDataCategory(String dataCategory) {
        this.dataCategory = dataCategory;
    }

    public void setDeletedNum(int deletedNum) {
        this.deletedNum = deletedNum;
    }

    public void setLocalETagNum(int localETagNum) {
        this.localETagNum = localETagNum;
    }

    public void setLocalIdNum(int localIdNum) {
        this.localIdNum = localIdNum;
    }

    public void setModifiedNum(int modifiedNum) {
        this.modifiedNum = modifiedNum;
    }
}
