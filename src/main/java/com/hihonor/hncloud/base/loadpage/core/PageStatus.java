package com.hihonor.hncloud.base.loadpage.core;

/**
 * 页面加载状态管理
 */
public enum PageStatus {
    //加载数据
    GET_DATA_LOADING,
    //空数据
    EMPTY_DATA,
    //加载失败
    GET_DATA_FAIL,

    //网络异常
    GET_BAD_NETWORK,
    //有数据
    NOT_EMPTY_DATA,
    /**
     * Declaration order fixes ordinal(); add new constants after this one.
     */
    CHECK_DATA;
}
