/*
 * Holds one member of a shared space for the member list and defines how members sort. Members who
 * have joined come before those who have not. Joined members are ordered by updatedTime, earliest
 * first. Ties, and members who have not joined, are ordered by display name using Chinese-locale
 * collation.
 */
package com.hihonor.hncloud.vippay.data.family

import java.text.Collator
import java.util.Locale

class SpaceMemberBeanVo : Comparable<SpaceMemberBeanVo> {

    /** 是否共享： true-已共享； false-未共享  */
    var isShare: Boolean = false

    // 是否为组长
    var isGrouper: Boolean = false

    /**是否加入组  */
    var isJoin: Boolean = false
    /** 成员是否是我自己： false-不是自己； true-是自己  */
    var isMe = false

    /** 成员userid  */
    var userId: Long = 0
    /** 成员手机号  */
    var mobileAccount: String? = null

    /** 成员昵称，为空或空白时返回成员手机号  */
    var userName: String? = null
        get() {
            // Falls back to mobileAccount when the nickname is null or only whitespace, so sorting
            // and display use the phone number in that case.
            val name = field
            return if (name == null || name.isBlank()) {
                mobileAccount
            } else name
        }
    // 成员头像
    var avatarUrl: String? = null
    // 成员已用空间
    var used: Long = 0
    // 成员已用空间的展示文本
    var usedStr: String = ""
    //成员加入的时间 和排序相关
    var updatedTime: Long = Long.MAX_VALUE

    override fun compareTo(other: SpaceMemberBeanVo): Int {
        // Collator compares names by Chinese locale rules rather than by raw character codes.
        val comparator = Collator.getInstance(Locale.CHINA)
        //两个都加入了优先按updatedTime排序，然后其次是按照名称排序
        if(isJoin && other.isJoin) {
            // Only the sign of the difference is used, so updatedTime 100 against 200 gives -1 and
            // the member who joined earlier sorts first.
            if (updatedTime - other.updatedTime > 0) {
                return 1
            }

            if (updatedTime - other.updatedTime < 0) {
                return -1
            }
            //updatedTime相同 按照名称排序
           return comparator.compare(userName?:"", other.userName?:"")
        }

        //只有自己加入 自己就排在第一位
         if(isJoin){
             // A joined member sorts ahead of a member who has not joined, whatever their names.
             return -1
         }
        //只有他人加入 第一位就是他人
        if(other.isJoin){
            return 1
        }

        //成员都没有加入的情况 根据用户名称排序

        return comparator.compare(userName?:"", other.userName?:"")
    }


}
