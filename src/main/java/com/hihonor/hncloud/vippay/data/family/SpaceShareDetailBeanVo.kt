package com.hihonor.hncloud.vippay.data.family

/**
 * 空间共享界面  数据模型
 */
data class SpaceShareDetailBeanVo(var spaceInfoBean: SpaceInfoBean,
                                  var spaceMemberBeanList: MutableList<SpaceMemberBeanVo>,
                                  val state: Byte,
                                  //是否可以添加共享成员
                                  var canAddShareMember: Boolean = false)
