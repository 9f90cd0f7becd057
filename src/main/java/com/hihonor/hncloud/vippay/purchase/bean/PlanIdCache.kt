package com.hihonor.hncloud.vippay.purchase.bean

/**
 * 缓存新老套餐id的对应关系
 * @param oldPlanId 旧的套餐id
 * @param targetPlanId 续费id
 * @param modifyTimeMillis 更新时间
 */
data class PlanIdCache(val oldPlanId: String?, val targetPlanId: String?, val modifyTimeMillis: Long)
