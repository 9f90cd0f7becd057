package com.hihonor.android.support.net.knowledge;

import java.io.Serializable;
import java.util.List;

/**
 * The type Base resp.
 *
 */
public class BaseResp<T> implements Serializable {
    private String returnCode;
    private String returnMessage;
    /**
     * Java serialization of this object also needs every element of rList to be serializable.
     */
    private List<T> rList;
    /**
     * Absent numeric fields stay 0, so a zero total cannot be told apart from a missing one.
     */
    private int totalPage;
    private int curPage;
    private int pageSize;
    private int totalCount;

    /**
     * Gets cur page.
     *
     * @return the cur page
     */
    public int getCurPage() {
        return curPage;
    }

    /**
     * Gets page size.
     *
     * @return the page size
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Gets return code.
     *
     * @return the return code
     */
    public String getReturnCode() {
        return returnCode;
    }

    /**
     * Gets return message.
     *
     * @return the return message
     */
    public String getReturnMessage() {
        return returnMessage;
    }

    /**
     * Gets total count.
     *
     * @return the total count
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Gets total page.
     *
     * @return the total page
     */
    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Get r list list.
     *
     * @return the list
     */
    public List<T> getrList() {
        return rList;
    }

    /**
     * Sets cur page.
     *
     * @param curPage the cur page
     */
    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    /**
     * Sets page size.
     *
     * @param pageSize the page size
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Sets return code.
     *
     * @param returnCode the return code
     */
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Sets return message.
     *
     * @param returnMessage the return message
     */
    public void setReturnMessage(String returnMessage) {
        this.returnMessage = returnMessage;
    }

    /**
     * Sets total count.
     *
     * @param totalCount the total count
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Sets total page.
     *
     * @param totalPage the total page
     */
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Set r list.
     *
     * @param rList the r list
     */
    public void setrList(List<T> rList) {
        this.rList = rList;
    }

    @Override
    public String toString() {
        // Numeric fields are quoted like strings in this output, for example totalPage='3'.
        return "BaseResp{" + "returnCode='" + returnCode + '\'' + ", returnMessage='" + returnMessage + '\''
                + ", rList=" + rList + ", totalPage='" + totalPage + '\'' + ", curPage='" + curPage + '\''
                + ", pageSize='" + pageSize + '\'' + ", totalCount='" + totalCount + '\'' + '}';
    }
}
