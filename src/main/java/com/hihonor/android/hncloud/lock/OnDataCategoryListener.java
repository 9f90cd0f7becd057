package com.hihonor.android.hncloud.lock;

/**
 * 结束数据分类锁回调接口
 */
public interface OnDataCategoryListener {
    /**
     * 结束数据分类
     *
     * @param resultCode 结果码
     */
    void onDataCategoryEnd(int resultCode);
}
