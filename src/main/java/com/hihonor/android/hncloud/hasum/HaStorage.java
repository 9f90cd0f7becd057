package com.hihonor.android.hncloud.hasum;

import java.util.Map;

/**
 * Store of aggregated statistics points, grouped by syncNo until clear or clearAll drops them.
 */
public interface HaStorage {
    /**
     * 添加打点数据
     * @param   syncNo  : 一次同步内的唯一标识
     * @param   content  : 打点的json数据
     * @return  void
    */
    void add(String syncNo, String content);

    /**
     * 清空syncNo事务的数据
     * @param   syncNo
     * @return  void
    */
    void clear(String syncNo);

    /**
     * 清空所有的打点数据
     * @return  void
    */
    void clearAll();

    /**
     * 获取syncNo事务的所有打点数据
     * @param   syncNo
     * @return  java.util.Map<java.lang.String,java.lang.Object>
    */
    Map<String, Object> getAllPoint(String syncNo);
}
