/*
 * Names the states a page of loaded data can be in: loading, empty page, fetch failure, network
 * error, or data present.
 */
package com.hihonor.hncloud.backup.bean;

public enum DataStatus {
    /**
     * 获取数据中
     */
    GET_DATA_LOADING,

    /**
     * 当前页空数据
     */
    EMPTY_DATA_CURRENT_PAGE,

    /**
     * 获取数据失败
     */
    GET_DATA_FAIL,
    /**
     * 网络错误
     */
    GET_BAD_NETWORK,

    NOT_EMPTY_DATA

}
