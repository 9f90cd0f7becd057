package com.hihonor.hncloud.vippay.data.bean;

/**
 * Data state
 */
public enum DataStatus {
    // Getting data status
    GET_DATA_LOADING,
    // The current page data is empty
    EMPTY_DATA_CURRENT_PAGE,
    // Failed to obtain data
    GET_DATA_FAIL,
    // Bad network status
    GET_BAD_NETWORK,
    // Data is not empty
    NOT_EMPTY_DATA;
}
